/*
 * Times focus sessions with a Chronometer, started and stopped by the start_zz button. Starting
 * resets the base to now and begins counting. Stopping computes the elapsed milliseconds, saves a
 * DataTimeModel with today's month and day and that length, posts FocusSessionSavedEvent, and then
 * stops and resets the clock. Leaving the screen while counting stops the clock without saving.
 */
package tai.mengzhu.circle.activty;

import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;

import butterknife.BindView;
import butterknife.OnClick;

import tai.mengzhu.circle.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;

import tai.mengzhu.circle.event.FocusSessionSavedEvent;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.entity.DataTimeModel;

public class ConcentrateActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.time)
    Chronometer time;
    @BindView(R.id.start_zz)

    QMUIAlphaTextView start_zz;
    /**
     * Flipped on each click, and true means a session is being timed.
     */
    private boolean running = false;

    @Override
    protected int getLayoutId() {
        return R.layout.concentrate;
    }

    @Override
    protected void initView() {

        topBar.setTitle("专注");

        topBar.addLeftBackImageButton().setOnClickListener(view -> onCloseClick(view));
    }

    /**
     * No ids are given here; the binding class wires start_zz's clicks to this method.
     */
    @OnClick
    public void onClick(View view) {
        running=!running;
        if (running) {
            start_zz.setText("暂停专注");
            time.setBase(SystemClock.elapsedRealtime());
            time.start();
        } else {
            // Elapsed time is now minus the start base, for example a base of 10,000 ms and a
            // current time of 70,000 ms save 60,000 ms.
            long elapsed = SystemClock.elapsedRealtime() - time.getBase();
            DataTimeModel model = new DataTimeModel();
            // The pattern has no year, so sessions on the same day of different years share one
            // date string.
            model.Date = new SimpleDateFormat("MM-dd").format(new Date());
            model.time = elapsed;
            model.save();
            EventBus.getDefault().post(new FocusSessionSavedEvent());
            start_zz.setText("开始专注");

            time.stop();
            // The base is reset so the stopped display shows zero.
            time.setBase(SystemClock.elapsedRealtime());

        }
    }


    private void onCloseClick(View v) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        time.stop();
        time.setBase(SystemClock.elapsedRealtime());
    }
}
