/*
 * Two static hooks that only write a debug line to the Android log under the tag CameraHelper;
 * they change no camera state.
 */
package tai.mengzhu.circle.view.ruler.camera;

import android.util.Log;

/**
 * Hooks around the camera's life in CameraController: they log when the device is taken and let
 * go.
 */
public class CameraHelper {
    private static final String TAG = "CameraHelper";

    public static void afterOpen() {
        Log.d(TAG, "camera opened");
    }

    public static void beforeRelease() {
        Log.d(TAG, "camera released");
    }
}
