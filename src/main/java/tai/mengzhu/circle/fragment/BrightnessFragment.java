/*
 * Drives the mirror activity's window brightness from a seek bar, not the system setting.
 * setListeners seeds the bar from the system brightness, scaled from 0-255 to 0-100. After that,
 * each progress change writes progress/100 to the window's screenBrightness. Views are looked up
 * through an id-to-View map that is cleared when the view is destroyed.
 */
package tai.mengzhu.circle.fragment;

import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import tai.mengzhu.circle.R;

import java.util.HashMap;

import tai.mengzhu.circle.activty.MirrorActivity;
import tai.mengzhu.circle.base.BaseFragment;

public final class BrightnessFragment extends BaseFragment {
    private final MirrorActivity mirrorActivity;

    private HashMap viewCache;

    public BrightnessFragment(MirrorActivity activity) {
        this.mirrorActivity = activity;
    }

    /**
     * Returns a float so the division in setListeners is done in floating point rather than
     * integer division. Any failure reading the setting, such as a missing value, falls back to 0,
     * so the bar starts at zero.
     */
    private final float getSystemBrightness() {
        int brightness;
        try {
            brightness = Settings.System.getInt(this.mirrorActivity.getContentResolver(), "screen_brightness");
        } catch (Exception e) {
            e.printStackTrace();
            brightness = 0;
        }
        return brightness;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brightness;
    }

    @Override
    protected void setListeners() {
        SeekBar seekBar = (SeekBar) findViewCached(R.id.sb_brightness);
        // system brightness (0-255) mapped to a 0-100 progress
        seekBar.setProgress((int) (getSystemBrightness() / 255 * 100));
        // The listener is attached after the initial setProgress, so seeding the bar does not
        // overwrite the window brightness.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                Window window = mirrorActivity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                // Progress 50 becomes 0.5f. This only affects this activity's window while it is
                // shown.
                attributes.screenBrightness = progress / 100.0F;
                window.setAttributes(attributes);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {}

            @Override
            public void onStopTrackingTouch(SeekBar bar) {}
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the id map so views from the destroyed layout are not reused.
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
