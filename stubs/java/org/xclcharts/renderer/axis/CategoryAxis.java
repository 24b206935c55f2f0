/*
 * Stand-in for org.xclcharts (XCL-Charts is not served): a small chart renderer that keeps the
 * data and settings it is given and draws them plainly on a Canvas.
 * The category axis: one tick label per category.
 */
package org.xclcharts.renderer.axis;

public class CategoryAxis extends Axis {

    private float tickLabelMargin = 10;

    /** Distance in px between the axis and its labels. */
    public void setTickLabelMargin(float margin) {
        this.tickLabelMargin = margin;
    }

    public float getTickLabelMargin() {
        return tickLabelMargin;
    }
}
