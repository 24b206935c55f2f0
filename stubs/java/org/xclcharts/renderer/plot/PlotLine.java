/*
 * Stand-in for org.xclcharts (XCL-Charts is not served): a small chart renderer that keeps the
 * data and settings it is given and draws them plainly on a Canvas.
 * The line of an area series.
 */
package org.xclcharts.renderer.plot;

import android.graphics.Paint;

public class PlotLine {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PlotLine() {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2);
    }

    public Paint getLinePaint() {
        return linePaint;
    }
}
