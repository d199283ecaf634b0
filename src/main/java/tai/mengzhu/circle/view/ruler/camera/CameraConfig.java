/*
 * Two steps that must run in order: initParameters picks, from the supported sizes, the one whose
 * pixel count is nearest the screen's, and setParameters writes it, auto focus where offered, and
 * a 90-degree display turn into the camera.
 */
package tai.mengzhu.circle.view.ruler.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * Chooses the preview size nearest to the screen's (portrait screen, landscape sensor) and applies
 * it with auto focus, turned for a portrait display.
 */
public class CameraConfig {
    private final Context context;
    private Camera.Size previewSize;

    public CameraConfig(Context context) {
        this.context = context;
    }

    public void initParameters(Camera camera) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = Math.max(metrics.widthPixels, metrics.heightPixels);
        int height = Math.min(metrics.widthPixels, metrics.heightPixels);
        List<Camera.Size> sizes = camera.getParameters().getSupportedPreviewSizes();
        if (sizes == null) {
            return;
        }
        long best = Long.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // Only areas are compared, so orientation and aspect ratio do not count: on a
            // 1920x1080 screen, 1280x720 (off by 1152000) beats 640x480 (off by 1766400). Ties
            // keep the first listed size.
            long diff = Math.abs((long) size.width * size.height - (long) width * height);
            if (diff < best) {
                best = diff;
                previewSize = size;
            }
        }
    }

    public void setParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        // Null when initParameters was not run or no sizes were offered; the camera then keeps its
        // current preview size.
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setParameters(parameters);
        camera.setDisplayOrientation(90);
    }
}
