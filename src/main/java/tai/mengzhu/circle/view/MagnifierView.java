/*
 * Registers itself as its own surface callback; each surface creation attaches the given camera to
 * it and starts the preview unless frozen. Size changes and destruction leave the camera alone, so
 * stopping and releasing it is the owner's task.
 */
package tai.mengzhu.circle.view;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows the preview of the camera it is given. While frozen, a new surface keeps the preview
 * stopped.
 */
public class MagnifierView extends SurfaceView implements SurfaceHolder.Callback {
    private final Camera camera;
    private boolean frozen;

    public MagnifierView(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        camera.setDisplayOrientation(90);
        getHolder().addCallback(this);
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            if (!frozen) {
                camera.startPreview();
            }
        } catch (IOException | RuntimeException e) {
            // Failures to attach or start are printed and swallowed, so the view stays blank
            // rather than throwing.
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
