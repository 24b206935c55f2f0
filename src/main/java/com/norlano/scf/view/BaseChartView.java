/*
 * Base class for chart views. onDraw lets View draw first and then calls the subclass's
 * render(Canvas), so a subclass only has to implement render. Each instance gets a software layer
 * at construction. The class also supplies default plot paddings as four-element arrays in left,
 * top, right, bottom order, converted from dp to pixels with the display density.
 */
package com.norlano.scf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * 图表控件的基类。onDraw 交给子类的 render(Canvas) 画出图表；
 * 另给出柱形/折线图、饼图和面积图绘图区的默认内边距（左、上、右、下，px），
 * 留出坐标轴、标签和图例的位置。
 */
public abstract class BaseChartView extends View {

    public BaseChartView(Context context) {
        super(context);
        initChartView();
    }

    public BaseChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChartView();
    }

    public BaseChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initChartView();
    }

    /**
     * All three constructors call this, so an instance draws in software whichever constructor the
     * inflater or the code uses.
     */
    private void initChartView() {
        // 图表里的虚线、阴影等在硬件加速下画不出来，用软件绘制
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * 画出图表
     */
    public abstract void render(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        render(canvas);
    }

    /**
     * 柱形图、折线图的默认内边距：下方留出分类轴标签
     */
    protected int[] getBarLnDefaultSpadding() {
        // Each call builds a new array, so a caller can change its copy. The 40 dp bottom is the
        // largest side here.
        int[] ltrb = new int[4];
        ltrb[0] = dipToPx(20);
        ltrb[1] = dipToPx(30);
        ltrb[2] = dipToPx(20);
        ltrb[3] = dipToPx(40);
        return ltrb;
    }

    /**
     * 饼图、环形图的默认内边距：右侧留出图例
     */
    protected int[] getPieDefaultSpadding() {
        int[] ltrb = new int[4];
        ltrb[0] = dipToPx(20);
        ltrb[1] = dipToPx(20);
        ltrb[2] = dipToPx(90);
        ltrb[3] = dipToPx(20);
        return ltrb;
    }

    /**
     * 面积图的默认内边距：左侧留出数据轴标签，下方留出分类轴标签
     */
    protected int[] getAreaDefaultSpadding() {
        int[] ltrb = new int[4];
        ltrb[0] = dipToPx(40);
        ltrb[1] = dipToPx(20);
        ltrb[2] = dipToPx(20);
        ltrb[3] = dipToPx(40);
        return ltrb;
    }

    /**
     * Rounds half up: at density 2.75, 20 dp gives 20 * 2.75 + 0.5 = 55.5, which the cast turns
     * into 55.
     */
    private int dipToPx(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
