/*
 * Draws a rounded grey track, a gradient bar covering currentCount/maxCount of it, and the current
 * amount with a "t" suffix. setTextCurrent stores both values and invalidates. onDraw does the
 * math on each draw, clamping the ratio to 0..1 and widening a short bar so the label fits.
 * onMeasure uses a height of 12 dp and, when the width is unconstrained, a width of 100 dp.
 */
package com.norlano.scf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 团购进度条：灰色圆角底条上画出 当前量/最大量 比例的渐变色进度，
 * 进度末端标出当前量（如 "120t"）。当前量超过最大量时画满。
 */
public class SpringProgressView extends View {

    /**
     * Stored as floats so the ratio divides without integer truncation.
     */
    private float maxCount = 0;
    private float currentCount = 0;

    private Paint mPaint;
    private Paint textPaint;
    private RectF rectF = new RectF();
    private int startColor = Color.rgb(255, 210, 127);
    private int endColor = Color.rgb(255, 158, 5);

    public SpringProgressView(Context context) {
        super(context);
        initView();
    }

    public SpringProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SpringProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(spToPx(9));
        textPaint.setColor(Color.WHITE);
    }

    /**
     * 设置当前量与最大量并重绘。最大量不大于 0 时进度为 0
     */
    public void setTextCurrent(int current, int max) {
        this.currentCount = current;
        this.maxCount = max;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // Half the height gives full semicircle ends.
        float radius = height / 2f;

        // 灰色底条
        mPaint.setShader(null);
        mPaint.setColor(Color.rgb(226, 225, 225));
        rectF.set(left, top, left + width, top + height);
        canvas.drawRoundRect(rectF, radius, radius, mPaint);

        float section = 0;
        // A maxCount of zero or less leaves the ratio at 0, so no division by zero happens.
        if (maxCount > 0) {
            section = currentCount / maxCount;
        }
        if (section > 1) {
            section = 1;
        } else if (section < 0) {
            section = 0;
        }
        String text = (int) currentCount + "t";
        float textWidth = textPaint.measureText(text);
        float progressWidth = width * section;
        if (currentCount > 0) {
            // 进度至少能放下文字
            float minWidth = Math.min(width, textWidth + radius * 2);
            if (progressWidth < minWidth) {
                progressWidth = minWidth;
            }
            // The gradient spans only the bar's length, so it runs from start color to end color
            // however short the bar is.
            mPaint.setShader(new LinearGradient(left, 0, left + progressWidth, 0,
                    startColor, endColor, Shader.TileMode.CLAMP));
            rectF.set(left, top, left + progressWidth, top + height);
            canvas.drawRoundRect(rectF, radius, radius, mPaint);
            mPaint.setShader(null);
        }

        // 当前量写在进度末端，没有进度时写在底条左端
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Baseline that centers the text vertically. Ascent is negative, so subtracting the
        // average of ascent and descent puts the baseline below the middle.
        float baseline = top + height / 2f - (fm.ascent + fm.descent) / 2f;
        if (currentCount > 0) {
            textPaint.setColor(Color.WHITE);
            // Right-aligned inside the bar's rounded end, one radius from its edge.
            canvas.drawText(text, left + progressWidth - radius - textWidth, baseline, textPaint);
        } else {
            // With an amount of zero or less, the grey label sits at the left of the track.
            textPaint.setColor(Color.rgb(151, 151, 151));
            canvas.drawText(text, left + radius, baseline, textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // wrap_content 时高 12dp
        if (heightMode != MeasureSpec.EXACTLY) {
            int wrap = dipToPx(12) + getPaddingTop() + getPaddingBottom();
            // AT_MOST takes the smaller of the wrap height and the limit; UNSPECIFIED takes the
            // wrap height.
            height = heightMode == MeasureSpec.AT_MOST ? Math.min(wrap, height) : wrap;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Only an UNSPECIFIED width falls back to 100 dp; AT_MOST uses the full available width.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = dipToPx(100);
        }
        setMeasuredDimension(width, height);
    }

    private int spToPx(float spValue) {
        final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    private int dipToPx(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
