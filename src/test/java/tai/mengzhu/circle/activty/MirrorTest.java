/*
 * Exercises the mirror screen's camera permission flow and its settings panels under Robolectric.
 * `open` grants the camera permission before setup so the camera view exists at once, and `camera`
 * asserts the frame holds exactly that one view. `tap` clicks a panel button and advances the main
 * looper past the panel delay, and `panelShown` reads the shared panel container. The tests check
 * beauty level, window brightness, filter choice and the front/back switch.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.zero.magicshow.b.b.c.b;
import com.zero.magicshow.core.widget.MagicCameraView2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.Ui;

@RunWith(RobolectricTestRunner.class)
public class MirrorTest {

    private static MirrorActivity open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(MirrorActivity.class).setup().get();
    }

    /**
     * Fails if the camera view is missing or duplicated, so every later cast and getter runs on a
     * single view.
     */
    private static MagicCameraView2 camera(MirrorActivity screen) {
        FrameLayout container = screen.findViewById(R.id.fl_camera);
        assertEquals(1, container.getChildCount());
        return (MagicCameraView2) container.getChildAt(0);
    }

    /**
     * Taps a panel button and waits out the panel's 100 ms delay.
     */
    private static void tap(MirrorActivity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static boolean panelShown(MirrorActivity screen) {
        return screen.findViewById(R.id.fl_mirror).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theMirrorAsksForTheCamera() {
        // Built without granting the permission, so the screen shows its empty view and no camera.
        MirrorActivity screen = Robolectric.buildActivity(MirrorActivity.class).setup().get();
        View emptyView = screen.findViewById(R.id.empty_view);
        assertTrue(Ui.texts(emptyView).contains("未授予照相机权限，无法访问本地使用镜子功能"));
        assertEquals(0, ((FrameLayout) screen.findViewById(R.id.fl_camera)).getChildCount());
        // with no camera yet, the camera switch and the panels change nothing
        tap(screen, R.id.cb_mirror3);
        tap(screen, R.id.cb_mirror1);
        ((RadioGroup) screen.findViewById(R.id.rg_beauty_level)).check(R.id.rb_beauty_level4);
        // Clicking the grant button and granting the request must add the camera view, which
        // `camera(screen)` then asserts.
        Ui.click(emptyView, "去授权");
        Ui.answerPermissions(screen, true);
        camera(screen);
    }

    @Test
    public void theBeautyPanelSetsTheLevel() {
        MirrorActivity screen = open();
        tap(screen, R.id.cb_mirror1);
        assertTrue(panelShown(screen));
        assertTrue(screen.findViewById(R.id.cb_mirror1).isSelected());
        ((RadioGroup) screen.findViewById(R.id.rg_beauty_level)).check(R.id.rb_beauty_level4);
        // The fourth radio button maps to level 3, so levels count from zero.
        assertEquals(3, camera(screen).getBeautyLevel());

        // Tapping the same button again closes the panel.
        tap(screen, R.id.cb_mirror1);
        assertFalse(panelShown(screen));
    }

    @Test
    public void theBrightnessPanelSetsThisWindowsBrightness() {
        // System brightness runs from 0 to 255, so 128 is about half, which the seek bar shows as
        // 50 on its 0 to 100 scale.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "screen_brightness", 128);
        MirrorActivity screen = open();
        tap(screen, R.id.cb_mirror1);
        tap(screen, R.id.cb_mirror2);
        // Opening the brightness panel deselects the beauty button.
        assertFalse(screen.findViewById(R.id.cb_mirror1).isSelected());
        SeekBar seekBar = screen.findViewById(R.id.sb_brightness);
        assertEquals(50, seekBar.getProgress());
        seekBar.setProgress(75);
        // Only this window's brightness changes: progress 75 divided by 100 gives 0.75.
        assertEquals(0.75f, screen.getWindow().getAttributes().screenBrightness, 0f);
    }

    @Test
    public void theFilterPanelSetsTheFilterAndTheCameraSwitches() {
        MirrorActivity screen = open();
        tap(screen, R.id.cb_mirror2);
        tap(screen, R.id.cb_mirror5);
        assertFalse(screen.findViewById(R.id.cb_mirror2).isSelected());
        RadioGroup filters = screen.findViewById(R.id.rg_filter);
        filters.check(filters.getChildAt(2).getId());
        // The radio child at index 2 must select the constant of b at the same index.
        assertEquals(b.values()[2], camera(screen).getFilter());

        // The camera starts as the front camera, and cb_mirror3 switches it.
        assertTrue(camera(screen).isFrontCamera());
        tap(screen, R.id.cb_mirror3);
        assertFalse(camera(screen).isFrontCamera());
    }
}
