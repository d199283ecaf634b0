package com.zero.magicshow.common.base;

import android.content.Context;
import android.view.SurfaceView;

import com.zero.magicshow.b.b.c.b;

/**
 * Stand-in for MagicShow's filtered preview view. The GL renderer is not rebuilt: this plain
 * SurfaceView keeps the filter that it is given.
 */
public class MagicBaseView extends SurfaceView {
    private b filter = b.NONE;

    public MagicBaseView(Context context) {
        super(context);
    }

    public void setFilter(b type) {
        filter = type;
    }

    public b getFilter() {
        return filter;
    }
}
