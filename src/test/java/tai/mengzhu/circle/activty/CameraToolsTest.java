/*
 * Robolectric tests of the protractor's camera toggle and of the magnifier. Cameras are read from
 * private fields with ReflectionHelpers: the CameraController singleton's for the protractor and
 * the activity's for the magnifier. Surfaces are created by calling their holder callbacks
 * directly. The Magnifier helper prepares the camera parameters before building the screen and
 * wraps its taps, touches and torch icon, so tests drive the controls and then read the values the
 * screen wrote into those parameters.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.qmuiteam.qmui.widget.QMUIEmptyView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.Ui;
import tai.mengzhu.circle.view.MagnifierView;
import tai.mengzhu.circle.view.ruler.camera.CameraController;

@RunWith(RobolectricTestRunner.class)
public class CameraToolsTest {

    private static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * The system creates the surface of a shown SurfaceView and tells its callbacks.
     */
    private static void createSurface(SurfaceView view) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        // Copies the callbacks first, so one that changes the callback list while running cannot
        // disturb the loop.
        for (SurfaceHolder.Callback callback : holder.getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
            callback.surfaceCreated(holder);
        }
    }

    private static int icon(ImageButton button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    private static ShadowCamera angleCamera() {
        Camera camera = ReflectionHelpers.getField(CameraController.getInstance(), "camera");
        return camera == null ? null : shadowOf(camera);
    }

    /**
     * The on state: a selected toggle with the open icon and a visible surface, then, once the
     * surface exists, a previewing camera turned 90 degrees, in auto focus, with a 320-pixel-wide
     * preview and an autofocus request.
     */
    private static void assertPreviewOn(AngleActivity screen) {
        ImageButton toggle = screen.findViewById(R.id.qib_camera);
        assertTrue(toggle.isSelected());
        assertEquals(R.mipmap.ic_camera_open, icon(toggle));
        SurfaceView surface = screen.findViewById(R.id.surface);
        assertEquals(View.VISIBLE, surface.getVisibility());
        createSurface(surface);

        ShadowCamera camera = angleCamera();
        assertTrue(camera.isPreviewing());
        assertEquals(90, camera.getDisplayOrientation());
        Camera.Parameters parameters = ReflectionHelpers.<Camera>getField(CameraController.getInstance(), "camera").getParameters();
        assertEquals(Camera.Parameters.FOCUS_MODE_AUTO, parameters.getFocusMode());
        assertEquals(320, parameters.getPreviewSize().width);
        assertTrue(camera.hasRequestedAutoFocus());
        // Firing the focus result leaves a message on the main looper, which shows the result is
        // handed on to a handler instead of being handled inline.
        camera.invokeAutoFocusCallback(true, null);
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void theProtractorCameraTurnsOnAndOff() {
        grantCamera();
        // setup runs create, start and resume, so the toggle is tapped on a resumed screen.
        ActivityController<AngleActivity> controller = Robolectric.buildActivity(AngleActivity.class).setup();
        AngleActivity screen = controller.get();
        screen.findViewById(R.id.qib_camera).performClick();
        assertPreviewOn(screen);

        // Read before turning the camera off, so the released camera can still be checked
        // afterwards.
        ShadowCamera camera = angleCamera();
        screen.findViewById(R.id.qib_camera).performClick();
        assertFalse(screen.findViewById(R.id.qib_camera).isSelected());
        assertEquals(R.mipmap.ic_camera_close, icon(screen.findViewById(R.id.qib_camera)));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.surface).getVisibility());
        assertTrue(camera.isReleased());

        // Turning it on again opens a new camera, so it is read again; pausing the screen must
        // release that one as well.
        screen.findViewById(R.id.qib_camera).performClick();
        camera = angleCamera();
        controller.pause();
        assertTrue(camera.isReleased());
    }

    @Test
    public void theProtractorAsksForTheCamera() throws Exception {
        // Without a grant the first tap leaves the toggle off and requests CAMERA alone; granting
        // must then turn the preview on with no further tap.
        AngleActivity screen = Robolectric.buildActivity(AngleActivity.class).setup().get();
        screen.findViewById(R.id.qib_camera).performClick();
        assertFalse(screen.findViewById(R.id.qib_camera).isSelected());
        assertEquals(Arrays.asList(Manifest.permission.CAMERA),
                Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions));
        Ui.answerPermissions(screen, true);
        assertPreviewOn(screen);

        // a camera released while previewing previews again once reopened
        CameraController.getInstance().releaseCamera();
        CameraController.getInstance().openCamera(((SurfaceView) screen.findViewById(R.id.surface)).getHolder());
        assertTrue(angleCamera().isPreviewing());
    }

    /**
     * Wraps a MagnifierActivity and its controls. The tests rely on the parameters read here being
     * the same object that every camera Robolectric opens later uses, so values the screen sets
     * show up in it.
     */
    private static class Magnifier {
        final ActivityController<MagnifierActivity> controller;
        final MagnifierActivity screen;
        final Camera.Parameters parameters;

        /**
         * The device's camera reports a maximum zoom of 25.
         */
        Magnifier(boolean granted) {
            // A camera is opened and released only to reach those parameters before the screen
            // opens its own.
            Camera device = Camera.open();
            parameters = device.getParameters();
            parameters.set("max-zoom", 25);
            device.release();
            if (granted) {
                grantCamera();
            }
            controller = Robolectric.buildActivity(MagnifierActivity.class).setup();
            screen = controller.get();
        }

        ShadowCamera camera() {
            return shadowOf(ReflectionHelpers.<Camera>getField(screen, "camera"));
        }

        MagnifierView view() {
            FrameLayout container = screen.findViewById(R.id.fl_magnifier);
            assertEquals(1, container.getChildCount());
            return (MagnifierView) container.getChildAt(0);
        }

        void tap(int id, int times) {
            for (int i = 0; i < times; i++) {
                screen.findViewById(id).performClick();
            }
        }

        void touch(int id, int action) {
            long now = SystemClock.uptimeMillis();
            // A bare event at (0, 0) with the given action goes through dispatchTouchEvent, so the
            // control's touch listener sees it as a real press, move or release.
            screen.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0, 0, 0));
        }

        int torchLevel() {
            // The tests read level 2 as torch off and 1 as torch on.
            return ((ImageButton) screen.findViewById(R.id.iv_magnifier2)).getDrawable().getLevel();
        }
    }

    @Test
    public void theMagnifierShowsThePreviewAndZooms() {
        Magnifier magnifier = new Magnifier(true);
        assertFalse(((QMUIEmptyView) magnifier.screen.findViewById(R.id.empty_view)).isShowing());
        createSurface(magnifier.view());
        assertTrue(magnifier.camera().isPreviewing());

        // From 0, one tap reaches 2, so each tap moves two steps; thirteen more would reach 28 but
        // stop at the max-zoom of 25, and thirteen taps out would reach -1 but stop at 0.
        magnifier.tap(R.id.iv_zoom_in, 1);
        assertEquals(2, magnifier.parameters.getZoom());
        magnifier.tap(R.id.iv_zoom_in, 13);
        assertEquals(25, magnifier.parameters.getZoom());
        magnifier.tap(R.id.iv_zoom_out, 13);
        assertEquals(0, magnifier.parameters.getZoom());
    }

    @Test
    public void theMagnifierTorchSwitches() throws Exception {
        Magnifier magnifier = new Magnifier(true);
        // a camera with no flash unit lists no flash modes: the tap changes nothing
        magnifier.tap(R.id.iv_magnifier2, 1);
        // The sleep and idle give any worker thread time to post; level 2 shows nothing switched.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, magnifier.torchLevel());

        // Once off and torch are listed, each tap alternates the flash mode, and the test waits
        // for the icon level to follow.
        magnifier.parameters.set("flash-mode-values", "off,torch");
        magnifier.tap(R.id.iv_magnifier2, 1);
        Ui.waitUntil(() -> magnifier.torchLevel() == 1);
        assertEquals("torch", magnifier.parameters.getFlashMode());
        magnifier.tap(R.id.iv_magnifier2, 1);
        Ui.waitUntil(() -> magnifier.torchLevel() == 2);
        assertEquals("off", magnifier.parameters.getFlashMode());
    }

    @Test
    public void theMagnifierFreesTheCameraWhileStopped() {
        Magnifier magnifier = new Magnifier(true);
        ShadowCamera first = magnifier.camera();
        // Pausing and stopping must release the camera; restarting must open a fresh one, read
        // again through camera(), that previews once its new surface is created.
        magnifier.controller.pause().stop();
        assertTrue(first.isReleased());
        magnifier.controller.restart().resume();
        createSurface(magnifier.view());
        assertTrue(magnifier.camera().isPreviewing());
        assertFalse(magnifier.camera().isReleased());
    }

    @Test
    public void theMagnifierRotates() throws Exception {
        Magnifier magnifier = new Magnifier(true);
        // A press and quick release turns the display from 90 to 180 and puts 180 into the
        // parameters' rotation; two more right taps give 270 and then 0, so 360 wraps, and a left
        // tap from 0 gives 270.
        magnifier.touch(R.id.iv_rotate_right, MotionEvent.ACTION_DOWN);
        magnifier.touch(R.id.iv_rotate_right, MotionEvent.ACTION_UP);
        assertEquals(180, magnifier.camera().getDisplayOrientation());
        assertEquals(180, shadowOf(magnifier.parameters).getRotation());
        magnifier.touch(R.id.iv_rotate_right, MotionEvent.ACTION_DOWN);
        magnifier.touch(R.id.iv_rotate_right, MotionEvent.ACTION_UP);
        magnifier.touch(R.id.iv_rotate_right, MotionEvent.ACTION_DOWN);
        magnifier.touch(R.id.iv_rotate_right, MotionEvent.ACTION_UP);
        assertEquals(0, magnifier.camera().getDisplayOrientation());
        magnifier.touch(R.id.iv_rotate_left, MotionEvent.ACTION_DOWN);
        magnifier.touch(R.id.iv_rotate_left, MotionEvent.ACTION_UP);
        assertEquals(270, magnifier.camera().getDisplayOrientation());

        magnifier.touch(R.id.iv_rotate_left, MotionEvent.ACTION_DOWN);
        // The 520 ms wait makes the press a hold, so moves turn the view itself rather than the
        // camera, and the release leaves the display orientation at 270.
        Thread.sleep(520);
        // a hold turns the view by 5 degrees a move; below 0 it wraps to 360
        magnifier.touch(R.id.iv_rotate_left, MotionEvent.ACTION_MOVE);
        magnifier.touch(R.id.iv_rotate_left, MotionEvent.ACTION_MOVE);
        assertEquals(355f, magnifier.view().getRotation(), 0f);
        magnifier.touch(R.id.iv_rotate_left, MotionEvent.ACTION_UP);
        assertEquals(270, magnifier.camera().getDisplayOrientation());
    }

    @Test
    public void aFrozenMagnifierIgnoresZoomTorchAndRotation() throws Exception {
        Magnifier magnifier = new Magnifier(true);
        createSurface(magnifier.view());
        // Freezing stops the preview and swaps the button background; a surface created while
        // frozen must not restart it, which MagnifierView's frozen check provides.
        magnifier.tap(R.id.iv_freeze, 1);
        assertFalse(magnifier.camera().isPreviewing());
        View freeze = magnifier.screen.findViewById(R.id.iv_freeze);
        assertEquals(R.mipmap.ic_magnifier3_1, shadowOf(freeze.getBackground()).getCreatedFromResId());
        createSurface(magnifier.view());
        assertFalse(magnifier.camera().isPreviewing());

        // While frozen, zoom, torch and rotation inputs must leave zoom at 0, the torch level at 2
        // and the orientation at 90; the sleep lets any worker thread post first.
        magnifier.tap(R.id.iv_zoom_in, 1);
        magnifier.tap(R.id.iv_magnifier2, 1);
        magnifier.touch(R.id.iv_rotate_right, MotionEvent.ACTION_DOWN);
        magnifier.touch(R.id.iv_rotate_right, MotionEvent.ACTION_UP);
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, magnifier.parameters.getZoom());
        assertEquals(2, magnifier.torchLevel());
        assertEquals(90, magnifier.camera().getDisplayOrientation());

        // Unfreezing restarts the preview and brings back the normal icon.
        magnifier.tap(R.id.iv_freeze, 1);
        assertTrue(magnifier.camera().isPreviewing());
        assertEquals(R.mipmap.ic_magnifier3, shadowOf(freeze.getBackground()).getCreatedFromResId());
    }

    @Test
    public void theMagnifierAsksForTheCamera() {
        // Without permission the screen shows its prompt and no MagnifierView; tapping 去授权 and
        // granting must add the view, which previews once its surface exists.
        Magnifier magnifier = new Magnifier(false);
        View emptyView = magnifier.screen.findViewById(R.id.empty_view);
        assertTrue(Ui.texts(emptyView).contains("未授予照相机权限，无法访问本地使用放大镜功能！"));
        assertEquals(0, ((FrameLayout) magnifier.screen.findViewById(R.id.fl_magnifier)).getChildCount());
        Ui.click(emptyView, "去授权");
        Ui.answerPermissions(magnifier.screen, true);
        createSurface(magnifier.view());
        assertTrue(magnifier.camera().isPreviewing());
    }
}
