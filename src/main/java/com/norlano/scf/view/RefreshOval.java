/*
 * Draws a filled oval in the theme color with its center on the top edge, so only the lower half
 * shows, as a bulge of depth ovalHeight across the full width. setHeight clamps and stores the
 * depth and asks for a redraw only when the value changes.
 */
package com.norlano.scf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.norlano.scf.R;

/**
 * 下拉刷新头部的椭圆。从控件顶边向下鼓出半个椭圆，宽度占满控件，
 * 鼓出的深度由 setHeight 设置（下拉距离），为 0 时不绘制。
 */
public class RefreshOval extends View {

    private Paint paint;
    private RectF ovalRect = new RectF();
    private int ovalHeight = 0;

    public RefreshOval(Context context) {
        super(context);
        initView(context);
    }

    public RefreshOval(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RefreshOval(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(context.getResources().getColor(R.color.theme_color));
    }

    /**
     * 设置椭圆鼓出的深度（px），负数按 0
     */
    public void setHeight(int height) {
        if (height < 0) {
            height = 0;
        }
        // Redraws only on a change, so repeated equal values from a drag cost no redraw.
        if (height != ovalHeight) {
            ovalHeight = height;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ovalHeight <= 0) {
            return;
        }
        // 椭圆中心在顶边上，只露出下半部分
        ovalRect.set(0, -ovalHeight, getWidth(), ovalHeight);
        canvas.drawOval(ovalRect, paint);
    }
}
