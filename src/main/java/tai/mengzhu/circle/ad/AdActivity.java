/*
 * Gives screens the ad hooks without any ads behind them: a subclass calls showAd where an ad
 * would play and puts its loading in onLoadData, which showAd then runs at once on the caller's
 * thread.
 */
package tai.mengzhu.circle.ad;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import tai.mengzhu.circle.base.BaseActivity;

/**
 * There is no ad network: showAd goes straight on to onLoadData, and banners leave their
 * containers empty.
 */
public abstract class AdActivity extends BaseActivity {

    protected void showAd() {
        onLoadData();
    }

    /**
     * Runs after the ad that showAd would show.
     */
    protected void onLoadData() {
    }

    protected boolean shouldShowAd() {
        return true;
    }

    protected void showBannerAd(FrameLayout container) {
    }

    protected void showBannerAd(FrameLayout container, ViewGroup container2) {
    }
}
