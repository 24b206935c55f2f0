/*
 * ImageView that draws through a matrix so the user can pinch, drag, fling and double-tap to zoom.
 * outerMatrix holds the user's zoom and pan relative to the fit-center placement. applyMatrix
 * combines the fit-center transform with outerMatrix into drawMatrix, clamps the translation so no
 * gap shows beside a larger image, and passes the result to setImageMatrix. Gesture callbacks and
 * computeScroll only edit outerMatrix and then call applyMatrix. The pinching flag and
 * canScrollHorizontally tell a containing pager whether to leave the gesture alone.
 */
package com.norlano.scf.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;
import android.widget.OverScroller;

/**
 * 可双指缩放、拖动的图片控件。图片先按 FIT_CENTER 放进控件（缩放 1 倍），
 * 双指缩放范围 1~4 倍，双击在 1 倍和 2 倍之间切换，放大后可拖动和惯性滑动。
 * 放大后还能向某一方向拖动时 canScrollHorizontally 返回 true，ViewPager 便不会抢走手势。
 */
public class PinchImageView extends ImageView {

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * 在 FIT_CENTER 基础上的缩放与平移
     */
    private final Matrix outerMatrix = new Matrix();
    /**
     * Fit-center transform, then outerMatrix, then the padding offset; applyMatrix rebuilds it on
     * every call.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Scratch objects reused to avoid allocation. getImageBound returns tempRect itself, so the
     * next call overwrites that result.
     */
    private final RectF tempRect = new RectF();
    private final float[] tempValues = new float[9];

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private OverScroller scroller;
    /**
     * Scroller position at the previous frame. computeScroll translates by the difference from it,
     * so a fling starts from 0, 0 rather than from the image position.
     */
    private int lastFlingX;
    private int lastFlingY;
    private boolean pinching = false;

    public PinchImageView(Context context) {
        super(context);
        initView(context);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PinchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Calls super because the override below ignores every scale type.
        super.setScaleType(ScaleType.MATRIX);
        scroller = new OverScroller(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                pinching = true;
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = getCurrentScale();
                // Clamp the target scale, then post-scale by the ratio so the total lands on it.
                // At 3.5x with a factor of 1.5, the target 5.25 is clamped to 4 and the applied
                // factor is 4 / 3.5 ≈ 1.14.
                float target = current * detector.getScaleFactor();
                if (target > MAX_SCALE) {
                    target = MAX_SCALE;
                } else if (target < 1f) {
                    target = 1f;
                }
                float factor = target / current;
                // Scaling around the focus keeps the point between the fingers fixed on screen.
                outerMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                pinching = false;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any running fling.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!pinching && getCurrentScale() > 1f) {
                    // GestureDetector reports distance as old position minus new, so negating it
                    // moves the image with the finger.
                    outerMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!pinching && getCurrentScale() > 1f) {
                    lastFlingX = 0;
                    lastFlingY = 0;
                    // The scroller is unbounded because applyMatrix does the clamping;
                    // computeScroll stops the fling once both axes are clamped.
                    scroller.fling(0, 0, (int) velocityX, (int) velocityY,
                            Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
                    postInvalidateOnAnimation();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // 1.01 leaves room for float error after zooming back to 1x. Above it, the tap
                // resets to fit-center; otherwise it zooms 2x around the tapped point.
                if (getCurrentScale() > 1.01f) {
                    outerMatrix.reset();
                } else {
                    outerMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    /**
     * 回到初始状态（不缩放、不平移），复用控件显示新图片前调用
     */
    public void reset() {
        scroller.forceFinished(true);
        pinching = false;
        outerMatrix.reset();
        applyMatrix();
    }

    /**
     * 当前在 FIT_CENTER 基础上的缩放倍数
     */
    private float getCurrentScale() {
        outerMatrix.getValues(tempValues);
        return tempValues[Matrix.MSCALE_X];
    }

    /**
     * 正在双指缩放
     */
    public boolean isPinching() {
        return pinching;
    }

    /**
     * Ignored, so XML attributes or callers cannot replace the MATRIX type set in initView.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        // 始终用矩阵绘制
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        applyMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a drawable, touches fall back to normal ImageView handling.
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            // Applies only the movement since the last frame: scroller x values of 0, 30 and 55
            // translate by 30 and then 25.
            outerMatrix.postTranslate(x - lastFlingX, y - lastFlingY);
            lastFlingX = x;
            lastFlingY = y;
            // The fling ends once applyMatrix reports that both axes were clamped.
            if (applyMatrix()) {
                postInvalidateOnAnimation();
            } else {
                scroller.forceFinished(true);
            }
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // While a pinch is running, report scrollable so a parent pager does not take the gesture.
        if (pinching) {
            return true;
        }
        if (getDrawable() == null || getCurrentScale() <= 1.01f) {
            return false;
        }
        RectF rect = getImageBound();
        if (direction > 0) {
            // 手指向左拖，看右边是否还有未显示的部分
            return rect.right > getWidth() + 0.5f;
        } else {
            return rect.left < -0.5f;
        }
    }

    /**
     * 图片当前在控件中的位置
     */
    private RectF getImageBound() {
        Drawable d = getDrawable();
        // Maps the drawable's own bounds through drawMatrix. Inside applyMatrix this happens
        // before the padding offset is added; elsewhere the rect includes that offset.
        tempRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(tempRect);
        return tempRect;
    }

    /**
     * 计算 FIT_CENTER 矩阵，叠加外部缩放平移，并把平移限制在图片不露出空白的范围内。
     * 返回是否至少有一个方向的平移未被限制（惯性滑动据此判断是否继续）
     */
    private boolean applyMatrix() {
        if (outerMatrix == null) {
            // 父类构造中设置图片时字段尚未初始化，尺寸确定后再计算
            return false;
        }
        Drawable d = getDrawable();
        // vw and vh are the content area inside the padding. The matrix is computed in this space
        // and the padding offset is added last.
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d == null || vw <= 0 || vh <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            drawMatrix.reset();
            setImageMatrix(drawMatrix);
            return false;
        }
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        tempRect.set(0, 0, dw, dh);
        drawMatrix.setRectToRect(tempRect, new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        drawMatrix.postConcat(outerMatrix);

        // 限制平移：图片比控件宽时不露出两侧空白，比控件窄时居中
        RectF bound = getImageBound();
        float dx = 0;
        float dy = 0;
        // Per axis, an image narrower than the view is centered, and a wider one is pulled so its
        // edge meets the view edge. With vw 1000 and an image 2000 wide whose left is at 100, dx
        // is -100.
        if (bound.width() <= vw) {
            dx = (vw - bound.width()) / 2f - bound.left;
        } else if (bound.left > 0) {
            dx = -bound.left;
        } else if (bound.right < vw) {
            dx = vw - bound.right;
        }
        if (bound.height() <= vh) {
            dy = (vh - bound.height()) / 2f - bound.top;
        } else if (bound.top > 0) {
            dy = -bound.top;
        } else if (bound.bottom < vh) {
            dy = vh - bound.bottom;
        }
        if (dx != 0 || dy != 0) {
            // The correction also goes into outerMatrix, so the next gesture starts from the
            // clamped position.
            outerMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
        drawMatrix.postTranslate(getPaddingLeft(), getPaddingTop());
        setImageMatrix(drawMatrix);
        // True while at least one axis needed less than half a pixel of correction; a fling that
        // hits edges on both axes gets false.
        return Math.abs(dx) < 0.5f || Math.abs(dy) < 0.5f;
    }
}
