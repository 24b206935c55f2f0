/*
 * Stand-in for com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout (SwipeToLoadLayout is not served).
 * Base of a footer placed in a SwipeToLoadLayout: a FrameLayout that receives the swipe events.
 * Every hook does nothing here; subclasses show the state.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeLoadMoreFooterLayout extends FrameLayout implements SwipeLoadMoreTrigger, SwipeTrigger {

    public SwipeLoadMoreFooterLayout(Context context) {
        this(context, null);
    }

    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onSwipe(int y, boolean isComplete) {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void complete() {
    }

    @Override
    public void onReset() {
    }
}
