/*
 * Stand-in for org.xclcharts (XCL-Charts is not served): a small chart renderer that keeps the
 * data and settings it is given and draws them plainly on a Canvas.
 * BarChart: one bar per value of each series, side by side in each category slot.
 */
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.xclcharts.renderer.AxesChart;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.bar.Bar;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends AxesChart {

    private List<BarData> dataSource = new ArrayList<>();
    private final Bar bar = new Bar();
    private XEnum.BarCenterStyle barCenterStyle;

    /** The list is kept, not copied: later changes to it show at the next render. */
    public void setDataSource(List<BarData> dataSource) {
        this.dataSource = dataSource != null ? dataSource : new ArrayList<BarData>();
    }

    public List<BarData> getDataSource() {
        return dataSource;
    }

    public Bar getBar() {
        return bar;
    }

    /**
     * The style is only stored and draw never reads it, so bars always sit centred in their slots;
     * in XCL-Charts this setting decides where bars stand relative to the category ticks.
     */
    public void setBarCenterStyle(XEnum.BarCenterStyle style) {
        this.barCenterStyle = style;
    }

    @Override
    protected int getCategoryCount() {
        int count = getCategories().size();
        for (BarData data : dataSource) {
            if (data.getDataSet() != null) {
                count = Math.max(count, data.getDataSet().size());
            }
        }
        return count;
    }

    @Override
    protected float categoryX(RectF plot, int i, int count) {
        return plot.left + plot.width() * (i + 0.5f) / count;
    }

    @Override
    protected void draw(Canvas canvas, RectF plot) {
        drawAxes(canvas, plot);
        int count = getCategoryCount();
        int series = dataSource.size();
        if (count == 0 || series == 0) {
            return;
        }
        float slot = plot.width() / count;
        float barWidth = slot * (1 - bar.getBarInnerMargin()) / series;
        if (bar.getBarMaxPxWidth() > 0) {
            barWidth = Math.min(barWidth, bar.getBarMaxPxWidth());
        }
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int s = 0; s < series; s++) {
            BarData data = dataSource.get(s);
            List<Double> values = data.getDataSet();
            if (values == null) {
                continue;
            }
            for (int i = 0; i < values.size(); i++) {
                Double value = values.get(i);
                if (value == null) {
                    continue;
                }
                List<Integer> colors = data.getDataColor();
                fill.setColor(colors != null && i < colors.size() ? colors.get(i) : data.getColor());
                float center = categoryX(plot, i, count);
                float barLeft = center - barWidth * series / 2 + s * barWidth;
                RectF rect = new RectF(barLeft, valueToY(plot, value), barLeft + barWidth, plot.bottom);
                if (bar.getBarStyle() == XEnum.BarStyle.ROUNDBAR) {
                    canvas.drawRoundRect(rect, bar.getBarRoundRadius(), bar.getBarRoundRadius(), fill);
                } else {
                    canvas.drawRect(rect, fill);
                }
                if (bar.getItemLabelsVisible()) {
                    canvas.drawText(formatItemLabel(value), rect.centerX(),
                            rect.top + bar.getItemLabelAnchorOffset(), bar.getItemLabelPaint());
                }
            }
        }
    }
}
