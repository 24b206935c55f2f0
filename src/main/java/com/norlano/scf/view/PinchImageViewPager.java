/*
 * ViewPager that leaves gestures to the current page's PinchImageView when that image is pinching,
 * when more than one finger is down, or when the image can still pan in the drag direction. It
 * stores x on each intercept call to find the direction of each move. Both touch handlers catch
 * IllegalArgumentException from ViewPager's own handling and treat the event as not handled.
 */
package com.norlano.scf.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 与 PinchImageView 配合的 ViewPager。当前页的图片（setMainPinchImageView 传入）正在双指缩放时，
 * 或放大后还能朝手指方向拖动时，不拦截手势，交给图片处理；图片拖到边缘后再翻页。
 */
public class PinchImageViewPager extends ViewPager {

    /**
     * Null until it is set; while null, the pager intercepts like a plain ViewPager.
     */
    private PinchImageView mainPinchImageView;
    private float lastX;

    public PinchImageViewPager(Context context) {
        super(context);
    }

    public PinchImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置当前页的图片控件，由 PagerAdapter.setPrimaryItem 调用
     */
    public void setMainPinchImageView(PinchImageView pinchImageView) {
        this.mainPinchImageView = pinchImageView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mainPinchImageView != null) {
            if (ev.getPointerCount() > 1 || mainPinchImageView.isPinching()) {
                return false;
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = ev.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Direction comes from the step since the last intercept call. For example, x
                    // going from 300 to 310 gives dx 10, which asks whether the image can scroll
                    // toward its left side.
                    float dx = ev.getX() - lastX;
                    lastX = ev.getX();
                    // 手指右移 dx>0，图片要能向左滚动（direction<0）
                    if (dx != 0 && mainPinchImageView.canScrollHorizontally(dx > 0 ? -1 : 1)) {
                        return false;
                    }
                    break;
                default:
                    break;
            }
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // 多指操作时 ViewPager 可能取不到手指下标
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
