/*
 * Draws five stars in a row: the first starCount are filled in the highlight color and the rest in
 * grey. onMeasure sizes the row from the height spec. onDraw takes the star size from the actual
 * height, shrinks it to fit the width, and rebuilds one shared Path for each star with buildStar.
 */
package com.norlano.scf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 评分星星（共 5 颗），setStar 设置点亮的颗数，点亮的为橙色，其余为灰色。
 * 星星大小随控件高度，高度为 wrap_content 时每颗 14dp，间距 4dp。
 */
public class RatingBarView extends View {

    private static final int STAR_COUNT = 5;

    /**
     * Number of lit stars, kept in 0..5 by setStar.
     */
    private int starCount = 0;
    private Paint paint;
    private Path starPath = new Path();
    private int starColor = Color.rgb(255, 158, 5);
    private int emptyColor = Color.rgb(226, 225, 225);

    public RatingBarView(Context context) {
        super(context);
        initView();
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RatingBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 设置点亮的星星颗数，小于 0 按 0、大于 5 按 5
     */
    public void setStar(int star) {
        if (star < 0) {
            star = 0;
        } else if (star > STAR_COUNT) {
            star = STAR_COUNT;
        }
        this.starCount = star;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int starSize;
        if (heightMode == MeasureSpec.EXACTLY) {
            // With EXACTLY, the height minus padding is the star size; otherwise the size is 14
            // dp, capped by an AT_MOST limit.
            starSize = heightSize - getPaddingTop() - getPaddingBottom();
        } else {
            starSize = dipToPx(14);
            if (heightMode == MeasureSpec.AT_MOST) {
                starSize = Math.min(starSize, heightSize - getPaddingTop() - getPaddingBottom());
            }
        }
        // Padding larger than the height would make the size negative.
        if (starSize < 0) {
            starSize = 0;
        }
        // Width for five stars and four 4 dp gaps: at density 2 this is 28 * 5 + 8 * 4 = 172 px,
        // plus padding.
        int width = starSize * STAR_COUNT + dipToPx(4) * (STAR_COUNT - 1)
                + getPaddingLeft() + getPaddingRight();
        int height = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float starSize = getHeight() - getPaddingTop() - getPaddingBottom();
        float gap = dipToPx(4);
        // 宽度不够时缩小星星
        float maxSize = (getWidth() - getPaddingLeft() - getPaddingRight() - gap * (STAR_COUNT - 1)) / STAR_COUNT;
        if (starSize > maxSize) {
            starSize = maxSize;
        }
        if (starSize <= 0) {
            return;
        }
        // Centers the shrunken stars vertically in the content area.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - starSize) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + gap);
            paint.setColor(i < starCount ? starColor : emptyColor);
            // starPath is shared; each star is drawn before the next buildStar call resets it.
            buildStar(left + starSize / 2f, top + starSize / 2f, starSize / 2f);
            canvas.drawPath(starPath, paint);
        }
    }

    /**
     * 五角星路径，外接圆半径 r，内圆半径约 0.4r
     */
    private void buildStar(float cx, float cy, float r) {
        starPath.reset();
        float inner = r * 0.4f;
        // Ten points alternate between the outer and inner radius every 36 degrees, starting at
        // -90 so that, with screen y growing downward, the first tip points up.
        for (int i = 0; i < 10; i++) {
            double angle = Math.toRadians(-90 + i * 36);
            float radius = (i % 2 == 0) ? r : inner;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    private int dipToPx(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
