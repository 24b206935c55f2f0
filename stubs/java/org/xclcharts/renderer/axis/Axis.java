/*
 * Stand-in for org.xclcharts (XCL-Charts is not served): a small chart renderer that keeps the
 * data and settings it is given and draws them plainly on a Canvas.
 * An axis: its line, tick marks and tick labels, each shown by default.
 */
package org.xclcharts.renderer.axis;

import android.graphics.Color;
import android.graphics.Paint;

public class Axis {

    private boolean visible = true;
    private boolean axisLineVisible = true;
    private boolean tickMarksVisible = true;
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Axis() {
        axisPaint.setColor(Color.GRAY);
        tickLabelPaint.setColor(Color.DKGRAY);
        tickLabelPaint.setTextSize(18);
    }

    /** Hides the whole axis: line, marks and labels. */
    public void hide() {
        visible = false;
    }

    public boolean isShow() {
        return visible;
    }

    public void hideAxisLine() {
        axisLineVisible = false;
    }

    public boolean isAxisLineVisible() {
        return visible && axisLineVisible;
    }

    public void hideTickMarks() {
        tickMarksVisible = false;
    }

    public boolean isTickMarksVisible() {
        return visible && tickMarksVisible;
    }

    public Paint getAxisPaint() {
        return axisPaint;
    }

    public Paint getTickLabelPaint() {
        return tickLabelPaint;
    }
}
