/*
 * Stand-in for com.baoyz.swipemenulistview.SwipeMenuItem (SwipeMenuListView is not served).
 * One button of a row's swipe menu: background (a drawable or color resource), width in px, title
 * with its size (sp) and color.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.Color;

public class SwipeMenuItem {

    private final Context context;
    private int backgroundResId;
    private int width;
    private String title;
    private int titleSize = 14;
    private int titleColor = Color.WHITE;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** A drawable or color resource id. */
    public void setBackground(int resId) {
        this.backgroundResId = resId;
    }

    public int getBackground() {
        return backgroundResId;
    }

    /** Width in px; 0 wraps the title. */
    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /** Title size in sp. */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleColor() {
        return titleColor;
    }
}
