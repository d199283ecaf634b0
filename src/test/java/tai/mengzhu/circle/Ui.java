/*
 * Test helpers that read and drive screens as a user would: views are searched depth-first in
 * child order, and each action idles the main looper afterwards, so callbacks, dialog dismissals
 * and results posted by worker threads have run before a test asserts.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What a user sees and taps: texts on screen and in dialogs, and waiting for the app's worker
 * threads.
 */
public final class Ui {

    public static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree; nothing below it is read.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                found.add(((TextView) view).getText().toString());
            } else if (view instanceof QMUIQQFaceView) {
                // QMUIQQFaceView is not a TextView, so it is read on its own; a null text becomes
                // "null".
                found.add(String.valueOf(((QMUIQQFaceView) view).getText()));
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    found.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return found;
    }

    public static String title(QMUITopBarLayout topBar) {
        return String.valueOf(topBar.getTopBar().getTitleView().getText());
    }

    /**
     * Texts of the dialogs still showing, the newest first.
     */
    public static List<String> dialogTexts() {
        // Idling first runs dismissals already queued, so isShowing is current.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> found = new ArrayList<>();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Reversed order puts later dialogs first; the shown list can still hold dismissed
        // dialogs, which isShowing filters out.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                found.addAll(texts(shown.get(i).getWindow().getDecorView()));
            }
        }
        return found;
    }

    /**
     * Taps a view and lets the main looper run, which also lets ButterKnife's debouncing take the
     * next tap.
     */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View root, String text) {
        View view = find(root, text);
        assertTrue("no view shows " + text, view != null);
        tap(view);
    }

    private static View find(View view, String text) {
        // contentEquals needs the exact characters, so partial labels never match; hidden views
        // are searched too, and the first match depth-first wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Answers the app's last permission request as the system does after the user's choice.
     */
    public static void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Every requested permission gets the same answer; with no earlier request, request is
        // null and this throws.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Granting also records the permissions on the application, so the screen's later
        // permission checks agree; a denial changes nothing there.
        if (grant) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, as worker threads post their results back.
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 passes of 10 ms, about five seconds, each idling the looper so posted
        // results run; the final assert fails if the condition never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private Ui() {
    }
}
