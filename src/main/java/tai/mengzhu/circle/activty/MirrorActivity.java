/*
 * Mirror screen: once the camera permission is held, initCamera puts a MagicCameraView2 into
 * fl_camera, and five mode buttons drive it, three of them opening settings panels in fl_mirror. A
 * button click only stores the view in lastClickedView and calls showAd. onLoadData later reads
 * that field, toggles the button, swaps in the matching fragment and clears the other panel
 * buttons. Each panel fragment is created on first use and then reused. setBeautyLevel and
 * setFilter are the public entry points that pass values on to the camera view.
 */
package tai.mengzhu.circle.activty;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentTransaction;

import tai.mengzhu.circle.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.quexin.pickmedialib.util.permission.PermissionHelper;
import com.zero.magicshow.a.b.c;
import com.zero.magicshow.b.b.c.b;
import com.zero.magicshow.common.base.MagicBaseView;
import com.zero.magicshow.core.widget.MagicCameraView2;

import permissions.core.util.PermissionUtils;

import java.util.HashMap;

import tai.mengzhu.circle.R.id;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.base.BaseActivity;
import tai.mengzhu.circle.base.BaseFragment;
import tai.mengzhu.circle.fragment.BeautyLevelFragment;
import tai.mengzhu.circle.fragment.BrightnessFragment;
import tai.mengzhu.circle.fragment.FilterMirrorFragment;

public final class MirrorActivity extends AdActivity implements View.OnClickListener {
  /**
   * The mode button clicked last; onLoadData chooses its action from it.
   */
  private View lastClickedView;
  /**
   * Fragment now shown in fl_mirror; it is hidden when a different one is shown.
   */
  private BaseFragment currentFragment;
  private BeautyLevelFragment beautyFragment;
  private BrightnessFragment brightnessFragment;
  private FilterMirrorFragment filterFragment;
  private HashMap viewCache;
  private MagicCameraView2 cameraView;

  @SuppressLint({"ClickableViewAccessibility"})
  private final void initCamera() {
    QMUIEmptyView emptyView = (QMUIEmptyView)this.findCachedView(id.empty_view);
    emptyView.hide();
    c.a = this;
    ((FrameLayout)this.findCachedView(id.fl_camera)).removeAllViews();
    // fl_camera was emptied just before, so calling this again leaves only one camera view in it.
    MagicCameraView2 view = new MagicCameraView2(this);
    this.cameraView = view;
    cameraView.setZOrderOnTop(false);
    // The listener returns false, so the camera view does not consume touches through it.
    cameraView.setOnTouchListener(NoOpTouchListener.INSTANCE);

    FrameLayout cameraContainer = (FrameLayout)findCachedView(id.fl_camera);
    cameraContainer.addView(this.cameraView);
  }

  private final void setupModeButtons() {
    this.findCachedView(id.cb_mirror1).setOnClickListener(this);
    this.findCachedView(id.cb_mirror2).setOnClickListener(this);
    this.findCachedView(id.cb_mirror3).setOnClickListener(this);
    this.findCachedView(id.cb_mirror4).setOnClickListener(this);
    // cb_mirror4 gets the listener as well, but onLoadData has no branch for it.
    this.findCachedView(id.cb_mirror5).setOnClickListener(this);
  }

  /**
   * A fragment is added the first time and shown again later, and the previous panel is hidden in
   * the same transaction. The container becomes visible 100 ms after commit, which undoes the GONE
   * that onLoadData sets when a panel is closed.
   */
  private final void showFragment(BaseFragment fragment) {
    FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
    if (fragment.isAdded())
      transaction.show(fragment);
    else
      transaction.add(R.id.fl_mirror, fragment);

    if (this.currentFragment != null && this.currentFragment != fragment) {
      BaseFragment previous = this.currentFragment;
      transaction.hide(previous);
    }

    this.currentFragment = fragment;
    transaction.commit();
    ((FrameLayout)this.findCachedView(id.fl_mirror)).postDelayed(new Runnable() {
      @Override
      public final void run() {
        FrameLayout container = (FrameLayout)MirrorActivity.this.findCachedView(id.fl_mirror);
        container.setVisibility(View.VISIBLE);
      }
    }, 100L);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_mirror;
  }

  @Override
  protected void initView() {
    if (PermissionUtils.isGranted(this, "android.permission.CAMERA")) {
      this.initCamera();
    } else {
      ((QMUIEmptyView)this.findCachedView(id.empty_view)).show(false, "未授予照相机权限，无法访问本地使用镜子功能", "", "去授权", new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
          BaseActivity activity = MirrorActivity.this.activity;
          PermissionHelper.request(activity, "镜子功能", new PermissionHelper.Callback() {
            @Override
            public void onDenied() {
              PermissionHelper.Callback.DefaultImpls.onDenied(this);
            }

            @Override
            public void onGranted() {
              ((QMUIEmptyView)MirrorActivity.this.findCachedView(id.empty_view)).show(true, "正在加载...", null, null, null);
              MirrorActivity.this.initCamera();
            }
          }, "android.permission.CAMERA");
        }
      });
    }

    this.setupModeButtons();
    this.showBannerAd((FrameLayout)this.findCachedView(id.bannerView), (FrameLayout)this.findCachedView(id.bannerView2));
    this.findCachedView(id.iv_mirror_back).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        MirrorActivity.this.finish();
      }
    });
  }

  @Override
  protected boolean shouldShowAd() {
    return false;
  }

  @Override
  protected void onLoadData() {
    super.onLoadData();
    // Example: tapping an unselected cb_mirror1 selects it, shows the beauty panel and clears
    // cb_mirror2 and cb_mirror5. Tapping it again unselects it and falls through to hide
    // fl_mirror.
    if (this.lastClickedView == this.findCachedView(id.cb_mirror1)) {
      ImageButton beautyButton = (QMUIAlphaImageButton)this.findCachedView(id.cb_mirror1);
      beautyButton.setSelected(!beautyButton.isSelected());
      if (beautyButton.isSelected()) {
        if (this.beautyFragment == null) {
          this.beautyFragment = new BeautyLevelFragment(this);
        }

        this.showFragment(this.beautyFragment);
        this.findCachedView(id.cb_mirror2).setSelected(false);
        this.findCachedView(id.cb_mirror5).setSelected(false);
        return;
      }
    } else if (this.lastClickedView == this.findCachedView(id.cb_mirror2)) {
      ImageButton brightnessButton = (QMUIAlphaImageButton)this.findCachedView(id.cb_mirror2);
      brightnessButton.setSelected(!brightnessButton.isSelected());
      if (brightnessButton.isSelected()) {
        if (this.brightnessFragment == null) {
          this.brightnessFragment = new BrightnessFragment(this);
        }

        this.showFragment(this.brightnessFragment);
        this.findCachedView(id.cb_mirror1).setSelected(false);
        this.findCachedView(id.cb_mirror5).setSelected(false);
        return;
      }
    } else if (this.lastClickedView == this.findCachedView(id.cb_mirror3)) {
      // cb_mirror3 has no panel: it calls o() on the camera view and leaves the selection states
      // and fl_mirror unchanged.
      MagicCameraView2 view = this.cameraView;
      if (view != null) {
        view.o();
      }
      return;
    } else if (this.lastClickedView == this.findCachedView(id.cb_mirror5)) {
      ImageButton filterButton = (QMUIAlphaImageButton)this.findCachedView(id.cb_mirror5);
      filterButton.setSelected(!filterButton.isSelected());
      if (filterButton.isSelected()) {
        if (this.filterFragment == null) {
          this.filterFragment = new FilterMirrorFragment(this);
        }

        this.showFragment(this.filterFragment);
        this.findCachedView(id.cb_mirror1).setSelected(false);
        this.findCachedView(id.cb_mirror2).setSelected(false);
        // Opening the filter panel also clears cb_mirror3's selection, which only this branch
        // does.
        if (!this.findCachedView(id.cb_mirror3).isSelected()) {
          return;
        }

        this.findCachedView(id.cb_mirror3).setSelected(false);
        return;
      }
    } else {
      // Any other view, cb_mirror4 included, ends here without a change.
      return;
    }

    // Reached only when a panel button was just unselected. The container is hidden, but the
    // fragment stays added and can be shown again.
    FrameLayout container = (FrameLayout)this.findCachedView(id.fl_mirror);
    container.setVisibility(View.GONE);
  }

  /**
   * Looks each id up once and keeps the view in viewCache; a null result is looked up again on the
   * next call.
   */
  public View findCachedView(int viewId) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View)this.viewCache.get(viewId);
    if (view == null) {
      view = this.findViewById(viewId);
      this.viewCache.put(viewId, view);
    }

    return view;
  }

  /**
   * cameraView is only assigned in initCamera, so before the camera permission is granted there is
   * no view to apply the level or filter to, and the panels change nothing.
   */
  public final void setBeautyLevel(int level) {
    // The level is stored in c.b even when no camera view exists yet.
    c.b = level;
    MagicCameraView2 view = this.cameraView;
    if (view != null) {
      view.m();
    }
  }

  public final void setFilter(b type) {
    MagicBaseView filterView = this.cameraView;
    if (filterView != null) {
      filterView.setFilter(type);
    }
  }

  /**
   * A click only records the source and calls showAd. The mode change itself happens in
   * onLoadData.
   */
  @Override
  public void onClick(View v) {
    // onLoadData reads this field to decide which mode to apply.
    this.lastClickedView = v;
    this.showAd();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
