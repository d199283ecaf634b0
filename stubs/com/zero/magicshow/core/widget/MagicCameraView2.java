package com.zero.magicshow.core.widget;

import android.content.Context;

import com.zero.magicshow.a.b.c;
import com.zero.magicshow.common.base.MagicBaseView;

/**
 * Stand-in for MagicShow's camera preview (not rebuilt here): it keeps the camera facing, which
 * o() switches, and the beauty level, which m() takes from c.b.
 */
public class MagicCameraView2 extends MagicBaseView {
    private boolean frontCamera = true;
    private int beautyLevel;

    public MagicCameraView2(Context context) {
        super(context);
    }

    public void o() {
        frontCamera = !frontCamera;
    }

    public void m() {
        beautyLevel = c.b;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public int getBeautyLevel() {
        return beautyLevel;
    }
}
