/*
 * Stand-in for org.xclcharts (XCL-Charts is not served): a small chart renderer that keeps the
 * data and settings it is given and draws them plainly on a Canvas.
 * The grid behind an axes chart (horizontal lines at the data ticks, vertical lines at the categories); shown by default.
 */
package org.xclcharts.renderer.plot;

import android.graphics.Color;
import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

public class PlotGrid {

    private boolean horizontalLinesVisible = true;
    private boolean verticalLinesVisible = true;
    private boolean oddRowBgColorVisible = true;
    private boolean evenRowBgColorVisible = true;
    private XEnum.LineStyle horizontalLineStyle;
    private XEnum.LineStyle verticalLineStyle;
    private final Paint horizontalLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint verticalLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PlotGrid() {
        horizontalLinePaint.setColor(Color.LTGRAY);
        verticalLinePaint.setColor(Color.LTGRAY);
    }

    public void showHorizontalLines() {
        horizontalLinesVisible = true;
    }

    public void hideHorizontalLines() {
        horizontalLinesVisible = false;
    }

    public void showVerticalLines() {
        verticalLinesVisible = true;
    }

    public void hideVerticalLines() {
        verticalLinesVisible = false;
    }

    public void hideOddRowBgColor() {
        oddRowBgColorVisible = false;
    }

    public void hideEvenRowBgColor() {
        evenRowBgColorVisible = false;
    }

    public void setHorizontalLineStyle(XEnum.LineStyle style) {
        horizontalLineStyle = style;
    }

    public void setVerticalLineStyle(XEnum.LineStyle style) {
        verticalLineStyle = style;
    }

    public Paint getHorizontalLinePaint() {
        return horizontalLinePaint;
    }

    public Paint getVerticalLinePaint() {
        return verticalLinePaint;
    }

    public boolean isHorizontalLinesVisible() {
        return horizontalLinesVisible;
    }

    public boolean isVerticalLinesVisible() {
        return verticalLinesVisible;
    }
}
