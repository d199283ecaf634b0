/*
 * Connects each launcher button to an explicit Intent for its tool screen; the screen has no other
 * logic.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.base.BaseActivity;

/**
 * The launcher: one button per tool.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        opens(R.id.btn_note, AddBjActvity2.class);
        opens(R.id.btn_focus, ConcentrateActivity.class);
        opens(R.id.btn_private, KongJianActivity.class);
        opens(R.id.btn_angle, AngleActivity.class);
        opens(R.id.btn_magnifier, MagnifierActivity.class);
        opens(R.id.btn_mirror, MirrorActivity.class);
    }

    private void opens(int buttonId, Class<?> screen) {
        // Runs from initView after the layout is set; an id missing from activity_main makes
        // findViewById return null and this call throw.
        findViewById(buttonId).setOnClickListener(v -> startActivity(new Intent(this, screen)));
    }
}
