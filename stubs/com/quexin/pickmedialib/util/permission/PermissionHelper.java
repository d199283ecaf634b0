package com.quexin.pickmedialib.util.permission;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import permissions.core.util.PermissionUtils;

/**
 * Stand-in for the media picker library's permission request (not served by a registry). When all
 * are granted, onGranted runs at once; otherwise the system asks the user, and onGranted or
 * onDenied runs on the answer. The reason names the feature that needs them.
 */
public class PermissionHelper {
    private static final AtomicInteger nextKey = new AtomicInteger();

    public interface Callback {
        void onGranted();

        void onDenied();

        final class DefaultImpls {
            /**
             * The default answer to a refusal: nothing.
             */
            public static void onDenied(Callback callback) {
            }
        }
    }

    public static void request(ComponentActivity activity, String reason, Callback callback, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= PermissionUtils.isGranted(activity, permission);
        }
        if (granted) {
            callback.onGranted();
            return;
        }
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(activity.getActivityResultRegistry().register("permission:" + reason + nextKey.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher.get().unregister();
                    if (!result.isEmpty() && !result.containsValue(false)) {
                        callback.onGranted();
                    } else {
                        callback.onDenied();
                    }
                }));
        launcher.get().launch(permissions);
    }
}
