/*
 * Reads the display height in pixels once, at construction, from the activity's default display,
 * and keeps it for later reads.
 */
package com.norlano.scf.view.wheelview;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸信息（px），滚轮按屏幕高度确定文字大小
 */
public class ScreenInfo {

    private int height;

    public ScreenInfo(Activity activity) {
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        height = metric.heightPixels;
    }

    public int getHeight() {
        return height;
    }
}
