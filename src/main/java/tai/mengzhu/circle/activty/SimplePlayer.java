/*
 * Opened through start, which puts the title and file path into Intent extras; initView reads them
 * back, titles the QMUI top bar, makes its back button finish, and hands the path to a VideoView
 * with the platform MediaController, starting playback at once.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.MediaController;
import android.widget.VideoView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.base.BaseActivity;

/**
 * Plays one video file under the given title.
 */
public class SimplePlayer extends BaseActivity {

    public static void start(Context context, String title, String path) {
        // The keys "title" and "path" must match the ones initView reads.
        context.startActivity(new Intent(context, SimplePlayer.class).putExtra("title", title).putExtra("path", path));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_player;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle(getIntent().getStringExtra("title"));
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        VideoView video = findViewById(R.id.video);
        video.setMediaController(new MediaController(this));
        video.setVideoPath(getIntent().getStringExtra("path"));
        video.start();
    }
}
