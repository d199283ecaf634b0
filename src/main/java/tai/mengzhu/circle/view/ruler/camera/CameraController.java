/*
 * Keeps one shared wrapper around the legacy android.hardware.Camera for the process. init creates
 * it once, and getInstance returns null until then. openCamera opens the default camera, binds the
 * surface, applies CameraConfig and starts the preview, which in turn requests auto-focus.
 * stopPreview and releaseCamera undo this, and the previewing flag keeps start, stop and focus
 * calls in the right state.
 */
package tai.mengzhu.circle.view.ruler.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import java.io.IOException;

public class CameraController {

    private static CameraController instance;

    /**
     * Always true here, so stopPreview never clears the preview callback. The same value is passed
     * to FrameProcessor.
     */
    private final boolean keepPreviewCallback;
    // camera parameters
    private final CameraConfig config;

    private final FrameProcessor frameProcessor;

    private final AutoFocusCallback autoFocusCallback;
    // camera instance
    private Camera camera;
    // parameters initialized
    private boolean initialized;

    private boolean previewing;

    private CameraController(Context context) {
        config = new CameraConfig(context);
        keepPreviewCallback = true;

        frameProcessor = new FrameProcessor(config, keepPreviewCallback);
        autoFocusCallback = new AutoFocusCallback();
    }

    public static CameraController getInstance() {
        return instance;
    }

    public static void init(Context context) {
        // Only the first context is used; later calls do nothing.
        if (instance == null){
            instance = new CameraController(context);
        }
    }

    public void releaseCamera() {
        if (camera != null) {
            CameraHelper.beforeRelease();
            camera.release();
            camera = null;
            // Reset so a reopened camera can start its preview again; otherwise startPreview's
            // guard would skip it.
            previewing = false;
        }
    }

    public void openCamera(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open returns null when the device has no back-facing camera, and that case is
            // reported as an IOException.
            camera = Camera.open();

            if (camera == null) {
                throw new IOException();
            }

            camera.setPreviewDisplay(holder);

            if (!initialized) {
                initialized = true;
                config.initParameters(camera);
            }
            config.setParameters(camera);

            CameraHelper.afterOpen();
            startPreview();
        }
    }

    public void requestAutoFocus(Handler handler, int requestID) {
        // Skipped unless the camera is open and previewing, since auto-focus is only requested
        // during preview.
        if (camera != null && previewing) {
            autoFocusCallback.setHandler(handler, requestID);
            camera.autoFocus(autoFocusCallback);
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
            // Uses request id 100, and the main-looper handler only prints whatever message it
            // receives.
            requestAutoFocus(new Handler(Looper.getMainLooper()){
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    System.out.println(msg);
                }
            }, 100);
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            if (!keepPreviewCallback) {
                camera.setPreviewCallback(null);
            }
            camera.stopPreview();
            // Handlers are dropped on every stop. startPreview supplies a new auto-focus handler
            // but none for the frame processor.
            frameProcessor.setHandler(null, 0);
            autoFocusCallback.setHandler(null, 0);
            previewing = false;
        }
    }

}
