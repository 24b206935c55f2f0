/*
 * Stand-in for org.xclcharts (XCL-Charts is not served): a small chart renderer that keeps the
 * data and settings it is given and draws them plainly on a Canvas.
 * One slice of a pie: key (legend), label, share in percent, colour, and whether it is selected.
 */
package org.xclcharts.chart;

import org.xclcharts.renderer.XEnum;

public class PieData {

    private final String key;
    private final String label;
    private final double percentage;
    private final int sliceColor;
    private XEnum.SliceLabelStyle custLabelStyle;
    private int custLabelColor;
    private boolean selected;

    public PieData(String key, String label, double percentage, int color) {
        this.key = key;
        this.label = label;
        this.percentage = percentage;
        this.sliceColor = color;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public double getPercentage() {
        return percentage;
    }

    public int getSliceColor() {
        return sliceColor;
    }

    /** This slice's own label style and colour, instead of the chart's. */
    public void setCustLabelStyle(XEnum.SliceLabelStyle style, int color) {
        this.custLabelStyle = style;
        this.custLabelColor = color;
    }

    public XEnum.SliceLabelStyle getCustLabelStyle() {
        return custLabelStyle;
    }

    public int getCustLabelColor() {
        return custLabelColor;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
