/*
 * Stand-in for org.xclcharts (XCL-Charts is not served): a small chart renderer that keeps the
 * data and settings it is given and draws them plainly on a Canvas.
 * AreaChart: each series as a line through its values with the area below it filled.
 */
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import org.xclcharts.renderer.AxesChart;
import org.xclcharts.renderer.XEnum;

import java.util.ArrayList;
import java.util.List;

public class AreaChart extends AxesChart {

    private List<AreaData> dataSource = new ArrayList<>();
    private XEnum.CrurveLineStyle crurveLineStyle;
    private final Paint areaFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int areaAlpha = 100;

    public AreaChart() {
        areaFillPaint.setStyle(Paint.Style.FILL);
    }

    /** The list is kept, not copied: later changes to it show at the next render. */
    public void setDataSource(List<AreaData> dataSource) {
        this.dataSource = dataSource != null ? dataSource : new ArrayList<AreaData>();
    }

    public List<AreaData> getDataSource() {
        return dataSource;
    }

    /** BEELINE: straight segments between the points. */
    public void setCrurveLineStyle(XEnum.CrurveLineStyle style) {
        this.crurveLineStyle = style;
    }

    public Paint getAreaFillPaint() {
        return areaFillPaint;
    }

    /** Alpha (0..255) of the filled areas. */
    public void setAreaAlpha(int alpha) {
        this.areaAlpha = alpha;
    }

    @Override
    protected int getCategoryCount() {
        int count = getCategories().size();
        for (AreaData data : dataSource) {
            if (data.getDataSet() != null) {
                count = Math.max(count, data.getDataSet().size());
            }
        }
        return count;
    }

    /** Categories run from the left edge of the plot to its right edge. */
    @Override
    protected float categoryX(RectF plot, int i, int count) {
        return count <= 1 ? plot.left : plot.left + plot.width() * i / (count - 1);
    }

    @Override
    protected void draw(Canvas canvas, RectF plot) {
        drawAxes(canvas, plot);
        int count = getCategoryCount();
        for (AreaData data : dataSource) {
            List<Double> values = data.getDataSet();
            if (values == null || values.isEmpty()) {
                continue;
            }
            Path line = new Path();
            Path area = new Path();
            float firstX = categoryX(plot, 0, count);
            float lastX = firstX;
            area.moveTo(firstX, plot.bottom);
            for (int i = 0; i < values.size(); i++) {
                double value = values.get(i) != null ? values.get(i) : 0d;
                float x = categoryX(plot, i, count);
                float y = valueToY(plot, value);
                if (i == 0) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
                area.lineTo(x, y);
                lastX = x;
            }
            area.lineTo(lastX, plot.bottom);
            area.close();
            areaFillPaint.setColor(data.getAreaFillColor());
            areaFillPaint.setAlpha(areaAlpha);
            canvas.drawPath(area, areaFillPaint);
            Paint linePaint = data.getPlotLine().getLinePaint();
            linePaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(line, linePaint);
            if (data.getDotStyle() != XEnum.DotStyle.HIDE) {
                Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
                dot.setColor(data.getLineColor());
                for (int i = 0; i < values.size(); i++) {
                    double value = values.get(i) != null ? values.get(i) : 0d;
                    canvas.drawCircle(categoryX(plot, i, count), valueToY(plot, value),
                            linePaint.getStrokeWidth() * 2, dot);
                }
            }
        }
    }
}
