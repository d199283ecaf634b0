/*
 * setHandler arms one delivery: onAutoFocus sends the result and drops the handler, so a focus
 * result arriving before the next setHandler is discarded.
 */
package tai.mengzhu.circle.view.ruler.camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * Reports each autofocus result (obj = Boolean success) once to the handler and id given by
 * setHandler.
 */
public class AutoFocusCallback implements Camera.AutoFocusCallback {
    private Handler handler;
    private int what;

    public void setHandler(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (handler != null) {
            handler.obtainMessage(what, success).sendToTarget();
            handler = null;
        }
    }
}
