/*
 * Stores the running Application in a static field at process start and initializes LitePal so
 * database models work; the folder helpers build paths under the internal files directory and
 * create each folder before returning its path.
 */
package tai.mengzhu.circle;

import android.app.Application;

import org.litepal.LitePal;

import java.io.File;

/**
 * The application: sets up the database and gives the folders of the private space.
 */
public class App extends Application {
    private static App context;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        LitePal.initialize(this);
    }

    /**
     * The video vault, created on first use. Ends in "/" so that callers can append a file name.
     */
    public static String getAlbumPath() {
        return getFolder("album") + "/";
    }

    /**
     * Where ImgPreviewActivity copies the images it saves.
     */
    public String getSaveDir() {
        return getFolder("save");
    }

    /**
     * A folder of the app's private storage, created on first use.
     */
    public static String getFolder(String name) {
        // Needs context, which is set in onCreate; mkdirs on an existing folder returns false, and
        // that result is ignored.
        File dir = new File(context.getFilesDir(), name);
        dir.mkdirs();
        return dir.getPath();
    }
}
