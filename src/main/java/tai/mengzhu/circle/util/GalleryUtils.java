/*
 * Starts an asynchronous scan of one path, letting the scanner infer the MIME type, with no
 * callback for when it ends.
 */
package tai.mengzhu.circle.util;

import android.content.Context;
import android.media.MediaScannerConnection;

public class GalleryUtils {

    /**
     * Asks the media scanner to index a new file, so that the gallery shows it.
     */
    public static void notifyGallery(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
