package com.zero.magicshow.a.b;

import android.content.Context;

/**
 * Stand-in for MagicShow's shared settings (not rebuilt here): the context the renderer works in
 * and the beauty level that MagicCameraView2.m() applies.
 */
public class c {
    public static Context a;
    public static int b;
}
