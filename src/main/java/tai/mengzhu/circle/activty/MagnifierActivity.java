/*
 * Camera magnifier screen: once the camera permission is held, initCamera opens the default camera
 * and places a MagnifierView on it, and the buttons then zoom, toggle the torch, freeze the
 * preview or rotate. The controls share the camera and cameraParameters fields. They change the
 * one Parameters object and write it back with setParameters, so every setting made so far goes
 * out with each later write. Zoom, flash and rotation do nothing while camera is null or frozen is
 * set. onStop releases the camera but keeps cameraParameters, which onRestart applies to a newly
 * opened camera.
 */
package tai.mengzhu.circle.activty;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import tai.mengzhu.circle.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.quexin.pickmedialib.util.permission.PermissionHelper;

import permissions.core.util.PermissionUtils;

import java.util.Calendar;
import java.util.HashMap;

import tai.mengzhu.circle.R.id;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.base.BaseActivity;
import tai.mengzhu.circle.view.MagnifierView;

public final class MagnifierActivity extends AdActivity implements View.OnTouchListener {
  private Camera camera;
  /**
   * Kept after the camera is released so onRestart can apply zoom, flash mode and rotation again;
   * a new object replaces it only in initCamera.
   */
  private Camera.Parameters cameraParameters;
  private MagnifierView magnifierView;
  /**
   * Highest zoom index the camera reports, read in initCamera; zoomLevel is kept within
   * 0..maxZoom.
   */
  private int maxZoom;
  /**
   * Display orientation in degrees, stepped by rotateCamera through 0, 90, 180 and 270.
   */
  private int orientation = 90;
  /**
   * Rotation of the preview view in degrees, kept within 0..360 by rotateMagnifierView.
   */
  private float viewRotation;
  private int zoomLevel;
  /**
   * Time in milliseconds of the last ACTION_DOWN on a rotate button; onTouch uses it to tell a tap
   * from a hold.
   */
  private long lastTouchTime;
  /**
   * True while the freeze button has stopped the preview; zoom, flash and rotation do nothing
   * then.
   */
  private boolean frozen;
  /**
   * Created on first use by findCachedView and maps a view id to its view.
   */
  private HashMap viewCache;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_magnifier;
  }

  @Override
  protected void initView() {
    showBannerAd((FrameLayout)this.findCachedView(id.bannerView), (ViewGroup)this.findViewById(R.id.bannerView2));
    this.findCachedView(id.iv_magnifier_back).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        MagnifierActivity.this.finish();
      }
    });
    this.findCachedView(id.iv_magnifier2).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        MagnifierActivity.this.toggleFlash();
      }
    });
    this.findCachedView(id.iv_zoom_out).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // The bound is checked before calling adjustZoom, which clamps the level as well.
        if (MagnifierActivity.this.zoomLevel > 0) {
          MagnifierActivity.this.adjustZoom(false);
        }

      }
    });
    this.findCachedView(id.iv_zoom_in).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        if (MagnifierActivity.this.zoomLevel < MagnifierActivity.this.maxZoom) {
          MagnifierActivity.this.adjustZoom(true);
        }

      }
    });
    this.findCachedView(id.iv_freeze).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // Freezing stops the preview so the last frame stays on screen, and unfreezing restarts
        // it. The icon, the flag and MagnifierView are updated even when there is no camera.
        if (MagnifierActivity.this.frozen) {
          Camera previewCamera = MagnifierActivity.this.camera;
          if (previewCamera != null) {
            previewCamera.startPreview();
          }

          MagnifierActivity.this.findCachedView(id.iv_freeze).setBackgroundResource(R.mipmap.ic_magnifier3);
          MagnifierActivity.this.frozen = false;
        } else {
          Camera previewCamera = MagnifierActivity.this.camera;
          if (previewCamera != null) {
            previewCamera.stopPreview();
          }

          MagnifierActivity.this.findCachedView(id.iv_freeze).setBackgroundResource(R.mipmap.ic_magnifier3_1);
          MagnifierActivity.this.frozen = true;
        }

        MagnifierView view = MagnifierActivity.this.magnifierView;
        if (view != null) {
          view.setFrozen(MagnifierActivity.this.frozen);
        }

      }
    });
    // Both rotate buttons share onTouch, which tells them apart by comparing the view with
    // iv_rotate_right.
    this.findCachedView(id.iv_rotate_right).setOnTouchListener(this);
    this.findCachedView(id.iv_rotate_left).setOnTouchListener(this);
    ((QMUIAlphaImageButton)this.findCachedView(id.iv_magnifier2)).setImageLevel(2);
    // If PermissionUtils.isGranted returns true the camera opens at once. Otherwise the empty view offers a request,
    // and the camera opens only from onGranted.
    if (PermissionUtils.isGranted(this, "android.permission.CAMERA")) {
      this.initCamera();
    } else {
      ((QMUIEmptyView)this.findCachedView(id.empty_view)).show(false, "未授予照相机权限，无法访问本地使用放大镜功能！", "", "去授权", new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
          BaseActivity activity = MagnifierActivity.this.activity;
          PermissionHelper.request(activity, "放大镜功能", new PermissionHelper.Callback() {
            @Override
            public void onDenied() {
              PermissionHelper.Callback.DefaultImpls.onDenied(this);
            }

            @Override
            public void onGranted() {
              ((QMUIEmptyView)MagnifierActivity.this.findCachedView(id.empty_view)).show(true, "正在加载...", null, null, null);
              // initCamera hides the empty view again, which was just switched to its loading
              // state.
              MagnifierActivity.this.initCamera();
            }
          }, "android.permission.CAMERA");
        }
      });
    }

  }

  @Override
  protected boolean shouldShowAd() {
    return false;
  }

  /**
   * The first call for an id looks the view up, and later calls get it from viewCache. A null
   * result is stored too, but get then returns null, so that id is looked up again next time.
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

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // onStop has normally released the camera and set it to null already, so this release runs
    // only if the camera is still held.
    Camera current = this.camera;
    if (current != null) {
      current.release();
    }

    this.camera = null;
  }

  /**
   * Leaving the screen frees the camera for other apps; onRestart opens it again.
   */
  @Override
  protected void onStop() {
    super.onStop();
    Camera current = this.camera;
    if (current != null) {
      current.release();
    }

    this.camera = null;
  }

  /**
   * Only a camera that was open before onStop is opened again, with the zoom, torch and rotations
   * it had. The stopped preview went with the old camera, so a frozen screen comes back live.
   */
  @Override
  protected void onRestart() {
    super.onRestart();
    Camera.Parameters kept = this.cameraParameters;
    if (kept != null) {
      // The click runs before initCamera, while camera is still null, so it only resets the freeze
      // icon and the frozen flag.
      if (this.frozen) {
        this.findCachedView(id.iv_freeze).performClick();
      }
      this.initCamera();
      // If the camera cannot be opened again, the kept parameters stay in cameraParameters for a
      // later restart.
      if (this.camera != null) {
        this.camera.setParameters(kept);
        // initCamera replaced cameraParameters with the new camera's defaults, so the kept object
        // becomes the shared one again.
        this.cameraParameters = kept;
        this.camera.setDisplayOrientation(this.orientation);
        this.magnifierView.setRotation(this.viewRotation);
      }
    }
  }

  // A short tap rotates the camera output by 90 degrees, holding rotates the preview view in 5 degree steps.
  @Override
  @SuppressLint({"ClickableViewAccessibility"})
  public boolean onTouch(View v, MotionEvent event) {
    // With no camera the event is still consumed, but the button is not marked pressed.
    if (this.camera == null) {
      return true;
    } else {
      boolean clockwise = v == this.findCachedView(id.iv_rotate_right);
      Calendar now;
      switch(event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        v.setPressed(true);
        now = Calendar.getInstance();
        this.lastTouchTime = now.getTimeInMillis();
        break;
      case MotionEvent.ACTION_UP:
        v.setPressed(false);
        now = Calendar.getInstance();
        // Example: a press at 1000 ms and release at 1300 ms is a tap and turns the camera output
        // 90 degrees; a release at 1600 ms is not.
        if (now.getTimeInMillis() - this.lastTouchTime < 500L) {
          this.rotateCamera(clockwise);
        }
        break;
      case MotionEvent.ACTION_MOVE:
        now = Calendar.getInstance();
        // Each move event that arrives more than 500 ms after the press turns the view another 5
        // degrees, so turning goes on while the finger keeps moving.
        if (now.getTimeInMillis() - this.lastTouchTime > 500L) {
          this.rotateMagnifierView(clockwise);
        }
        break;
      default:
        break;
      }

      // Returning true keeps the gesture on this button, so its move and up events are delivered
      // here.
      return true;
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (hasFocus && !this.frozen) {
      // The camera is focused whenever the window regains focus, but a stopped preview cannot be.
      try {
        Camera current = this.camera;
        if (current != null) {
          current.autoFocus(null);
        }
      } catch (Exception focusError) {
        focusError.printStackTrace();

        // The failed camera is released and initCamera opens a new one. initCamera builds a fresh
        // MagnifierView and reads fresh default parameters, so earlier zoom and torch settings are
        // not applied to it.
        try {
          Camera broken = this.camera;
          if (broken != null) {
            broken.release();
          }

          this.camera = null;
          this.initCamera();
          Camera reopened = this.camera;
          if (reopened != null) {
            reopened.autoFocus(null);
          }
        } catch (Exception retryError) {
          retryError.printStackTrace();
        }
      }
    }

  }

  /**
   * If opening fails, camera stays null and every control does nothing. The container is emptied
   * before the new MagnifierView is added, so opening again never stacks two previews.
   */
  private final void initCamera() {
    QMUIEmptyView emptyView = (QMUIEmptyView)this.findCachedView(id.empty_view);
    emptyView.hide();
    this.camera = this.openCamera();
    if (this.camera != null) {
      this.magnifierView = new MagnifierView(this, this.camera);
      ((FrameLayout)this.findCachedView(id.fl_magnifier)).removeAllViews();
      ((FrameLayout)this.findCachedView(id.fl_magnifier)).addView(this.magnifierView);
      this.cameraParameters = this.camera.getParameters();
      this.maxZoom = this.cameraParameters.getMaxZoom();
    }

  }

  private final void toggleFlash() {
    // A camera without a flash unit lists no torch mode, and setting one would throw.
    if (this.camera != null && !this.frozen && this.cameraParameters.getSupportedFlashModes() != null
        && this.cameraParameters.getSupportedFlashModes().contains("torch")) {
      // Flash switching runs on a worker thread; the button icon is updated on the UI thread afterwards.
      new Thread(new Runnable() {
        @Override
        public void run() {
          QMUIAlphaImageButton flashButton = (QMUIAlphaImageButton)MagnifierActivity.this.findCachedView(id.iv_magnifier2);
          Drawable drawable = flashButton.getDrawable();
          // Icon level 1 means the torch is on. initView starts the icon at level 2, meaning off,
          // and the icon flips after each switch.
          final boolean torchOn = drawable.getLevel() == 1;
          // This is the shared Parameters object, so the flash mode set here is also sent with
          // every later zoom or rotation write.
          Camera.Parameters parameters = MagnifierActivity.this.cameraParameters;
          if (torchOn) {
            if (parameters != null) {
              parameters.setFlashMode("off");
            }

            Camera activeCamera = MagnifierActivity.this.camera;
            if (activeCamera != null) {
              activeCamera.setParameters(MagnifierActivity.this.cameraParameters);
            }
          } else {
            if (parameters != null) {
              parameters.setFlashMode("torch");
            }

            Camera activeCamera = MagnifierActivity.this.camera;
            if (activeCamera != null) {
              activeCamera.setParameters(MagnifierActivity.this.cameraParameters);
            }
          }

          // autoFocus with a null callback starts a focus pass without waiting for its result.
          Camera focusCamera = MagnifierActivity.this.camera;
          if (focusCamera != null) {
            focusCamera.autoFocus(null);
          }

          // View changes have to run on the UI thread, so only the icon update is posted back to
          // it.
          MagnifierActivity.this.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
              if (torchOn) {
                ((QMUIAlphaImageButton)MagnifierActivity.this.findCachedView(id.iv_magnifier2)).setImageLevel(2);
              } else {
                ((QMUIAlphaImageButton)MagnifierActivity.this.findCachedView(id.iv_magnifier2)).setImageLevel(1);
              }

            }
          });
        }
      }).start();
    }

  }

  /**
   * The step is a tenth of maxZoom, using integer division, and at least 1. For example, maxZoom 30
   * gives steps of 3 and maxZoom 5 steps of 1, clamped to 0..maxZoom.
   */
  private final void adjustZoom(boolean increase) {
    if (this.camera != null && !this.frozen) {
      if (increase) {
        // Example: with maxZoom 30 and zoomLevel 28, adding 3 gives 31, which is clamped to 30.
        this.zoomLevel += Math.max(1, this.maxZoom / 10);
        if (this.zoomLevel > this.maxZoom) {
          this.zoomLevel = this.maxZoom;
        }
      } else {
        this.zoomLevel -= Math.max(1, this.maxZoom / 10);
        if (this.zoomLevel < 0) {
          this.zoomLevel = 0;
        }
      }

      Camera.Parameters parameters = this.cameraParameters;
      if (parameters != null) {
        parameters.setZoom(this.zoomLevel);
      }

      Camera current = this.camera;
      if (current != null) {
        current.setParameters(this.cameraParameters);
      }

      Camera focusCamera = this.camera;
      if (focusCamera != null) {
        focusCamera.autoFocus(null);
      }
    }

  }

  private final void rotateMagnifierView(boolean clockwise) {
    if (this.camera != null && !this.frozen) {
      if (clockwise) {
        // Clockwise from 360 gives 365, which wraps to 0. Counterclockwise from 0 gives -5, which
        // wraps to 360, so both 0 and 360 can occur.
        this.viewRotation += 5;
        if (this.viewRotation > 360) {
          this.viewRotation = 0.0F;
        }
      } else {
        this.viewRotation -= 5;
        if (this.viewRotation < 0) {
          this.viewRotation = 360.0F;
        }
      }

      MagnifierView view = this.magnifierView;
      if (view != null) {
        view.setRotation(this.viewRotation);
      }
    }

  }

  private final void rotateCamera(boolean clockwise) {
    Camera current = this.camera;
    if (current != null && !this.frozen) {
      if (clockwise) {
        // From 270, adding 90 gives 360, which wraps to 0; from 0, subtracting 90 wraps to 270.
        // Starting at 90, the value stays a multiple of 90 within 0..270.
        this.orientation += 90;
        if (this.orientation > 270) {
          this.orientation = 0;
        }
      } else {
        this.orientation -= 90;
        if (this.orientation < 0) {
          this.orientation = 270;
        }
      }

      if (current != null) {
        // setDisplayOrientation turns the preview on screen, while setRotation on the parameters
        // sets the rotation recorded for JPEG pictures; both use the same angle.
        current.setDisplayOrientation(this.orientation);
      }

      Camera.Parameters parameters = this.cameraParameters;
      if (parameters != null) {
        parameters.setRotation(this.orientation);
      }

      Camera updated = this.camera;
      if (updated != null) {
        updated.setParameters(this.cameraParameters);
      }
    }

  }

  private final Camera openCamera() {
    Camera opened;

    try {
      // Camera.open with no argument opens the first back-facing camera and returns null if there
      // is none. If the camera is busy or the permission is missing it throws, and the catch turns
      // that into null as well.
      opened = Camera.open();
    } catch (Exception e) {
      e.printStackTrace();
      opened = null;
    }

    return opened;
  }
}
