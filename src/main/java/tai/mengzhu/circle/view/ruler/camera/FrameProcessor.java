/*
 * Forwards the frame bytes as the message object, with width and height read from the camera's
 * parameters as each frame arrives, so a preview size changed later is reported as it now is; once
 * the handler is cleared after a frame, each further frame needs a new setHandler.
 */
package tai.mengzhu.circle.view.ruler.camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * Hands a preview frame (data, with the preview width and height as arg1 and arg2) to the handler
 * and id given by setHandler. Unless keepCallback is set, a handler gets one frame only.
 */
public class FrameProcessor implements Camera.PreviewCallback {
    private final boolean keepCallback;
    private Handler handler;
    private int what;

    public FrameProcessor(CameraConfig config, boolean keepCallback) {
        this.keepCallback = keepCallback;
    }

    public void setHandler(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (handler != null) {
            Camera.Size size = camera.getParameters().getPreviewSize();
            handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
            if (!keepCallback) {
                handler = null;
            }
        }
    }
}
