/*
 * Checks the app's entry under Robolectric: the manifest must declare exactly one launcher
 * activity, MainActivity; the running Application must be App; and each of six buttons must show
 * some text and start the tool screen paired with it by index in the two arrays.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import tai.mengzhu.circle.activty.AddBjActvity2;
import tai.mengzhu.circle.activty.AngleActivity;
import tai.mengzhu.circle.activty.ConcentrateActivity;
import tai.mengzhu.circle.activty.KongJianActivity;
import tai.mengzhu.circle.activty.MagnifierActivity;
import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.activty.MirrorActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensEachTool() {
        // setPackage limits the query to this app, so launcher activities of other packages are
        // not counted.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        assertEquals(1, found.size());
        assertEquals(MainActivity.class.getName(), found.get(0).activityInfo.name);

        // setup runs create, start and resume, so initView has wired the buttons before they are
        // clicked.
        Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        int[] buttons = {R.id.btn_note, R.id.btn_focus, R.id.btn_private, R.id.btn_angle, R.id.btn_magnifier, R.id.btn_mirror};
        Class<?>[] screens = {AddBjActvity2.class, ConcentrateActivity.class, KongJianActivity.class, AngleActivity.class,
                MagnifierActivity.class, MirrorActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            Button button = main.findViewById(buttons[i]);
            assertTrue(button.getText().length() > 0);
            button.performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads only what
            // its own click started.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
