/*
 * Binds ConcentrateActivity's top bar, Chronometer and start button to its fields by id, and
 * routes clicks on the start button to the activity's onClick. The click goes through
 * DebouncingOnClickListener, which ignores repeat clicks that arrive in quick succession. unbind
 * is empty, so neither the fields nor the listener are cleared.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.Chronometer;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tai.mengzhu.circle.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ConcentrateActivity_ViewBinding implements Unbinder {
    @UiThread
    public ConcentrateActivity_ViewBinding(ConcentrateActivity activity, View view) {
        // The same view serves as the start_zz field and as the click source, so it is found once
        // and then cast.
        View startButton = Utils.findRequiredView(view, R.id.start_zz, "field 'start_zz' and method 'onClick'");
        activity.start_zz = Utils.castView(startButton, R.id.start_zz, "field 'start_zz'", QMUIAlphaTextView.class);
        startButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        activity.time = Utils.findRequiredViewAsType(view, R.id.time, "field 'time'", Chronometer.class);
        activity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
    }
}
