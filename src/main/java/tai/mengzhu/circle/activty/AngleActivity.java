/*
 * Shows a live camera preview on a SurfaceView, switched on and off by a camera button, through
 * the shared CameraController. The button first checks the camera permission and asks for it if it
 * is missing. Switching on releases any open camera, shows the surface, and opens the camera at
 * once if the surface exists, or else once surfaceCreated fires, as tracked by surfaceReady.
 * Switching off hides the surface and releases the camera; the camera is also released on pause,
 * and the preview is stopped on destroy. Views are looked up once and kept in a map by
 * findCachedView.
 */
package tai.mengzhu.circle.activty;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;

import tai.mengzhu.circle.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.quexin.pickmedialib.util.permission.PermissionHelper;

import permissions.core.util.PermissionUtils;

import java.util.HashMap;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.base.BaseActivity;
import tai.mengzhu.circle.view.ruler.camera.CameraController;

public final class AngleActivity extends AdActivity implements SurfaceHolder.Callback {

    private boolean surfaceReady;
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_angle;
    }

    @Override
    protected void initView() {
        // CameraController is initialized with this activity before any button can reach
        // getInstance.
        CameraController.init(this);
        // Becomes true only in surfaceCreated and false again in surfaceDestroyed.
        this.surfaceReady = false;
        this.findCachedView(R.id.qib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AngleActivity.this.finish();
            }
        });
        this.findCachedView(R.id.qib_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (PermissionUtils.isGranted(AngleActivity.this.activity, "android.permission.CAMERA")) {
                    ImageButton qib_camera = (QMUIAlphaImageButton) AngleActivity.this.findCachedView(R.id.qib_camera);
                    // The button's selected state records whether the preview is on, so each click
                    // flips it.
                    if (qib_camera.isSelected()) {
                        qib_camera.setSelected(false);
                        qib_camera.setImageResource(R.mipmap.ic_camera_close);
                        SurfaceView surface = (SurfaceView) AngleActivity.this.findCachedView(R.id.surface);
                        if (surface != null) {
                            surface.setVisibility(View.INVISIBLE);
                        }

                        AngleActivity.this.releaseCamera();
                    } else {
                        qib_camera.setSelected(true);
                        qib_camera.setImageResource(R.mipmap.ic_camera_open);
                        // Any camera still open is released before the new preview is opened.
                        AngleActivity.this.releaseCamera();
                        SurfaceView surface = (SurfaceView) AngleActivity.this.findCachedView(R.id.surface);
                        if (surface != null) {
                            surface.setVisibility(View.VISIBLE);
                        }

                        AngleActivity.this.startPreviewOnSurface();
                    }
                } else {
                    BaseActivity activity = AngleActivity.this.activity;
                    PermissionHelper.request(activity, "量角器功能", new PermissionHelper.Callback() {
                        @Override
                        public void onDenied() {
                            // Denial falls back to the callback's default handling, and the button
                            // stays unselected.
                            PermissionHelper.Callback.DefaultImpls.onDenied(this);
                        }

                        @Override
                        public void onGranted() {
                            ImageButton qib_camera = (QMUIAlphaImageButton) AngleActivity.this.findCachedView(R.id.qib_camera);
                            qib_camera.setSelected(true);
                            qib_camera.setImageResource(R.mipmap.ic_camera_open);
                            AngleActivity.this.releaseCamera();
                            SurfaceView surface = (SurfaceView) AngleActivity.this.findCachedView(R.id.surface);
                            if (surface != null) {
                                surface.setVisibility(View.VISIBLE);
                            }

                            AngleActivity.this.startPreviewOnSurface();
                        }
                    }, "android.permission.CAMERA");
                }

            }
        });
    }

    /**
     * When the camera cannot be opened, the user is told and the toggle is turned back off, which
     * hides the surface and releases the camera.
     */
    private void openCamera(SurfaceHolder holder) {
        try {
            CameraController.getInstance().openCamera(holder);
        } catch (Exception e) {
            e.printStackTrace();
            this.showNormalTip("相机打开失败");
            this.findCachedView(R.id.qib_camera).performClick();
        }

    }

    private void startPreviewOnSurface() {
        SurfaceHolder surfaceHolder = ((SurfaceView) this.findCachedView(R.id.surface)).getHolder();
        // With a live surface the camera opens now; otherwise this activity is registered so that
        // surfaceCreated opens it.
        if (this.surfaceReady) {
            this.openCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }

    }

    private void releaseCamera() {
        CameraController.getInstance().stopPreview();
        CameraController.getInstance().releaseCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag stops a second open while the same surface is already marked ready.
        if (!this.surfaceReady) {
            this.surfaceReady = true;
            this.openCamera(holder);
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next switch-on wait for a fresh surface.
        this.surfaceReady = false;
    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Ids are boxed as map keys, and a null result is looked up again on the next call instead
        // of being served from the map.
        View v = (View) this.viewCache.get(id);
        if (v == null) {
            v = this.findViewById(id);
            this.viewCache.put(id, v);
        }

        return v;
    }

    @Override
    protected void onDestroy() {
        CameraController.getInstance().stopPreview();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is freed whenever the screen leaves the foreground, whatever the button's
        // state.
        this.releaseCamera();
    }
}
