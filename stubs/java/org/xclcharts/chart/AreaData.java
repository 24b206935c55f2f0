/*
 * Stand-in for org.xclcharts (XCL-Charts is not served): a small chart renderer that keeps the
 * data and settings it is given and draws them plainly on a Canvas.
 * One area series: its key, values, line colour and fill colour.
 */
package org.xclcharts.chart;

import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.plot.PlotLine;

import java.util.List;

public class AreaData {

    private final String key;
    private final List<Double> dataSet;
    private final int lineColor;
    private final int areaFillColor;
    private final PlotLine plotLine = new PlotLine();
    private XEnum.DotStyle dotStyle;

    public AreaData(String key, List<Double> dataSet, int lineColor, int areaFillColor) {
        this.key = key;
        this.dataSet = dataSet;
        this.lineColor = lineColor;
        this.areaFillColor = areaFillColor;
        plotLine.getLinePaint().setColor(lineColor);
    }

    public String getKey() {
        return key;
    }

    public List<Double> getDataSet() {
        return dataSet;
    }

    public int getLineColor() {
        return lineColor;
    }

    public int getAreaFillColor() {
        return areaFillColor;
    }

    /** HIDE: no dots on the points. */
    public void setDotStyle(XEnum.DotStyle style) {
        this.dotStyle = style;
    }

    public XEnum.DotStyle getDotStyle() {
        return dotStyle;
    }

    public PlotLine getPlotLine() {
        return plotLine;
    }
}
