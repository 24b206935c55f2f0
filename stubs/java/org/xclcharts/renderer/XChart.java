/*
 * Stand-in for org.xclcharts (XCL-Charts is not served): a small chart renderer that keeps the
 * data and settings it is given and draws them plainly on a Canvas.
 * Base of every chart: its range on the view, the padding around the plot, the legend.
 */
package org.xclcharts.renderer;

import android.graphics.Canvas;
import android.graphics.RectF;

import org.xclcharts.renderer.plot.PlotLegend;

public abstract class XChart {

    private float left;
    private float top;
    private float right;
    private float bottom;
    private float paddingLeft;
    private float paddingTop;
    private float paddingRight;
    private float paddingBottom;
    private boolean panMode = true;
    private final PlotLegend plotLegend = new PlotLegend();

    /** The chart fills (0, 0, width, height) of the view. */
    public void setChartRange(float width, float height) {
        left = 0;
        top = 0;
        right = width;
        bottom = height;
    }

    /** Space in px between the chart's range and its plot area (axes labels go there). */
    public void setPadding(float left, float top, float right, float bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }

    public float getWidth() {
        return right - left;
    }

    public float getHeight() {
        return bottom - top;
    }

    public PlotLegend getPlotLegend() {
        return plotLegend;
    }

    /** The chart does not follow drags. */
    public void disablePanMode() {
        panMode = false;
    }

    /** The plot area: the range minus the padding. */
    protected RectF getPlotArea() {
        return new RectF(left + paddingLeft, top + paddingTop, right - paddingRight, bottom - paddingBottom);
    }

    /** Draws the chart; false when it has no size yet. */
    public boolean render(Canvas canvas) {
        RectF plot = getPlotArea();
        if (canvas == null || plot.width() <= 0 || plot.height() <= 0) {
            return false;
        }
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        try {
            draw(canvas, plot);
        } finally {
            canvas.restore();
        }
        return true;
    }

    protected abstract void draw(Canvas canvas, RectF plot);
}
