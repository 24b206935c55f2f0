/*
 * Stand-in for org.xclcharts (XCL-Charts is not served): a small chart renderer that keeps the
 * data and settings it is given and draws them plainly on a Canvas.
 * Base of the charts with a value axis and a category axis (bar, area): the axes, the grid, the categories and the item label formatter.
 */
package org.xclcharts.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.renderer.axis.CategoryAxis;
import org.xclcharts.renderer.axis.DataAxis;
import org.xclcharts.renderer.plot.PlotGrid;

import java.util.ArrayList;
import java.util.List;

public abstract class AxesChart extends XChart {

    /** Most ticks drawn, whatever the step. */
    private static final int MAX_TICKS = 200;

    private final DataAxis dataAxis = new DataAxis();
    private final CategoryAxis categoryAxis = new CategoryAxis();
    private final PlotGrid plotGrid = new PlotGrid();
    private List<String> categories = new ArrayList<>();
    private IFormatterDoubleCallBack itemLabelFormatter;
    private boolean highPrecision = true;

    public DataAxis getDataAxis() {
        return dataAxis;
    }

    public CategoryAxis getCategoryAxis() {
        return categoryAxis;
    }

    public PlotGrid getPlotGrid() {
        return plotGrid;
    }

    /** The list is kept, not copied: later changes to it show at the next render. */
    public void setCategories(List<String> categories) {
        this.categories = categories != null ? categories : new ArrayList<String>();
    }

    public List<String> getCategories() {
        return categories;
    }

    public void setItemLabelFormatter(IFormatterDoubleCallBack formatter) {
        this.itemLabelFormatter = formatter;
    }

    protected String formatItemLabel(double value) {
        return itemLabelFormatter != null ? itemLabelFormatter.doubleFormatter(value) : Double.toString(value);
    }

    public void disableHighPrecision() {
        highPrecision = false;
    }

    /** Number of category positions on the x axis. */
    protected abstract int getCategoryCount();

    /** x of category i of count. */
    protected abstract float categoryX(RectF plot, int i, int count);

    protected float valueToY(RectF plot, double value) {
        double min = dataAxis.getAxisMin();
        double max = dataAxis.getAxisMax();
        if (max <= min) {
            return plot.bottom;
        }
        double clamped = Math.max(min, Math.min(max, value));
        return (float) (plot.bottom - (clamped - min) / (max - min) * plot.height());
    }

    /** Grid, then axes and their labels. */
    protected void drawAxes(Canvas canvas, RectF plot) {
        double min = dataAxis.getAxisMin();
        double max = dataAxis.getAxisMax();
        double step = dataAxis.getAxisSteps();
        boolean ticks = step > 0 && max > min && (max - min) / step <= MAX_TICKS;
        Paint valueLabel = dataAxis.getTickLabelPaint();
        valueLabel.setTextAlign(Paint.Align.RIGHT);
        if (ticks) {
            for (int i = 0; min + i * step <= max + step * 1e-6; i++) {
                double value = min + i * step;
                float y = valueToY(plot, value);
                if (plotGrid.isHorizontalLinesVisible()) {
                    canvas.drawLine(plot.left, y, plot.right, y, plotGrid.getHorizontalLinePaint());
                }
                if (dataAxis.isShow()) {
                    String label = dataAxis.formatLabel(value);
                    if (label != null && label.length() > 0) {
                        canvas.drawText(label, plot.left - 6, y + valueLabel.getTextSize() / 3, valueLabel);
                    }
                }
            }
        }
        int count = getCategoryCount();
        Paint categoryLabel = categoryAxis.getTickLabelPaint();
        categoryLabel.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            float x = categoryX(plot, i, count);
            if (plotGrid.isVerticalLinesVisible()) {
                canvas.drawLine(x, plot.top, x, plot.bottom, plotGrid.getVerticalLinePaint());
            }
            if (categoryAxis.isShow() && i < categories.size() && categories.get(i) != null) {
                canvas.drawText(categories.get(i), x,
                        plot.bottom + categoryAxis.getTickLabelMargin() + categoryLabel.getTextSize() / 2,
                        categoryLabel);
            }
        }
        if (dataAxis.isAxisLineVisible()) {
            canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, dataAxis.getAxisPaint());
        }
        if (categoryAxis.isAxisLineVisible()) {
            canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, categoryAxis.getAxisPaint());
        }
    }
}
