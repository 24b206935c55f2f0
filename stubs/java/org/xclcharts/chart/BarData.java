/*
 * Stand-in for org.xclcharts (XCL-Charts is not served): a small chart renderer that keeps the
 * data and settings it is given and draws them plainly on a Canvas.
 * One bar series: its key, values, per-bar colours and series colour.
 */
package org.xclcharts.chart;

import java.util.List;

public class BarData {

    private final String key;
    private final List<Double> dataSet;
    private final List<Integer> dataColor;
    private final int color;

    /** dataColor gives bar i its own colour (when it has an entry i); otherwise color is used. */
    public BarData(String key, List<Double> dataSet, List<Integer> dataColor, int color) {
        this.key = key;
        this.dataSet = dataSet;
        this.dataColor = dataColor;
        this.color = color;
    }

    public String getKey() {
        return key;
    }

    public List<Double> getDataSet() {
        return dataSet;
    }

    public List<Integer> getDataColor() {
        return dataColor;
    }

    public int getColor() {
        return color;
    }
}
