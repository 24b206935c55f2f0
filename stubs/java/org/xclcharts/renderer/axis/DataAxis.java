/*
 * Stand-in for org.xclcharts (XCL-Charts is not served): a small chart renderer that keeps the
 * data and settings it is given and draws them plainly on a Canvas.
 * The value axis: range min..max with a step between ticks.
 */
package org.xclcharts.renderer.axis;

import org.xclcharts.common.IFormatterTextCallBack;

public class DataAxis extends Axis {

    private double axisMax = 100;
    private double axisMin = 0;
    private double axisSteps = 10;
    private double detailModeSteps = 1;
    private IFormatterTextCallBack labelFormatter;

    public void setAxisMax(double max) {
        this.axisMax = max;
    }

    public double getAxisMax() {
        return axisMax;
    }

    public void setAxisMin(double min) {
        this.axisMin = min;
    }

    public double getAxisMin() {
        return axisMin;
    }

    public void setAxisSteps(double steps) {
        this.axisSteps = steps;
    }

    public double getAxisSteps() {
        return axisSteps;
    }

    public void setDetailModeSteps(double steps) {
        this.detailModeSteps = steps;
    }

    public void setLabelFormatter(IFormatterTextCallBack formatter) {
        this.labelFormatter = formatter;
    }

    /** The label of a tick value: through the formatter if one is set. */
    public String formatLabel(double value) {
        String text = Double.toString(value);
        return labelFormatter != null ? labelFormatter.textFormatter(text) : text;
    }
}
