/*
 * Stand-in for org.xclcharts (XCL-Charts is not served): a small chart renderer that keeps the
 * data and settings it is given and draws them plainly on a Canvas.
 * DountChart: a ring, one slice per PieData (its percentage of the full turn, from the 3 o'clock position clockwise), with labels, a legend and slice hit testing.
 */
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import org.xclcharts.event.click.ArcPosition;
import org.xclcharts.renderer.XChart;
import org.xclcharts.renderer.XEnum;

import java.util.ArrayList;
import java.util.List;

public class DountChart extends XChart {

    /** A selected slice stands out by this share of the radius. */
    private static final float FOCUS_GROWTH = 0.08f;

    private List<PieData> dataSource = new ArrayList<>();
    private XEnum.SliceLabelStyle labelStyle;
    private boolean syncLabelColor;
    private boolean listenItemClick;
    private boolean showClickedFocus;
    private boolean gradient = true;
    private float innerRadius = 0.6f;
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DountChart() {
        innerPaint.setColor(Color.WHITE);
        labelPaint.setColor(Color.DKGRAY);
        labelPaint.setTextSize(18);
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The list is kept, not copied: later changes to it show at the next render. */
    public void setDataSource(List<PieData> dataSource) {
        this.dataSource = dataSource != null ? dataSource : new ArrayList<PieData>();
    }

    public List<PieData> getDataSource() {
        return dataSource;
    }

    public void setLabelStyle(XEnum.SliceLabelStyle style) {
        this.labelStyle = style;
    }

    /** Labels take the colour of their slice. */
    public void syncLabelColor() {
        syncLabelColor = true;
    }

    /** The paint of the hole in the middle. */
    public Paint getInnerPaint() {
        return innerPaint;
    }

    public Paint getLabelPaint() {
        return labelPaint;
    }

    /** Size of the hole as a share (0..1) of the radius. */
    public void setInnerRadius(float share) {
        this.innerRadius = share;
    }

    public void hideGradient() {
        gradient = false;
    }

    /** Turns on slice hit testing (getPositionRecord). */
    public void ActiveListenItemClick() {
        listenItemClick = true;
    }

    public boolean getListenItemClickStatus() {
        return listenItemClick;
    }

    /** Selected slices are drawn larger. */
    public void showClikedFocus() {
        showClickedFocus = true;
    }

    /** The slice under (x, y), or null when hit testing is off or no slice is there. */
    public ArcPosition getPositionRecord(float x, float y) {
        if (!listenItemClick) {
            return null;
        }
        RectF pie = pieBounds(getPlotArea());
        float radius = pie.width() / 2;
        double dx = x - pie.centerX();
        double dy = y - pie.centerY();
        double distance = Math.sqrt(dx * dx + dy * dy);
        double angle = Math.toDegrees(Math.atan2(dy, dx));
        if (angle < 0) {
            angle += 360;
        }
        float[] sweeps = sweeps();
        float start = 0;
        for (int i = 0; i < sweeps.length; i++) {
            if (angle >= start && angle < start + sweeps[i]) {
                float outer = radius * (isFocused(i) ? 1 + FOCUS_GROWTH : 1);
                if (distance <= outer && distance >= radius * innerRadius) {
                    return new ArcPosition(i);
                }
                return null;
            }
            start += sweeps[i];
        }
        return null;
    }

    private boolean isFocused(int i) {
        return showClickedFocus && dataSource.get(i).getSelected();
    }

    /** Each slice's angle; shares adding up to more than 100 are scaled down to fit. */
    private float[] sweeps() {
        float[] sweeps = new float[dataSource.size()];
        double total = 0;
        for (PieData data : dataSource) {
            total += Math.max(0, data.getPercentage());
        }
        double scale = total > 100 ? 100 / total : 1;
        for (int i = 0; i < sweeps.length; i++) {
            sweeps[i] = (float) (Math.max(0, dataSource.get(i).getPercentage()) * scale * 3.6);
        }
        return sweeps;
    }

    private List<String> keys() {
        List<String> keys = new ArrayList<>();
        for (PieData data : dataSource) {
            keys.add(data.getKey());
        }
        return keys;
    }

    /** The pie's square: centred in the plot left of the legend, with room for focus and labels. */
    private RectF pieBounds(RectF plot) {
        float legendWidth = getPlotLegend().getRightWidth(keys());
        float width = plot.width() - legendWidth;
        float cx = plot.left + width / 2;
        float cy = plot.centerY();
        float radius = Math.max(0, Math.min(width, plot.height()) / 2 / (1 + FOCUS_GROWTH)
                - (labelStyle == XEnum.SliceLabelStyle.OUTSIDE ? labelPaint.getTextSize() * 1.5f : 0));
        return new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    protected void draw(Canvas canvas, RectF plot) {
        RectF pie = pieBounds(plot);
        float radius = pie.width() / 2;
        float[] sweeps = sweeps();
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        float start = 0;
        for (int i = 0; i < sweeps.length; i++) {
            PieData data = dataSource.get(i);
            fill.setColor(data.getSliceColor());
            float grow = isFocused(i) ? radius * FOCUS_GROWTH : 0;
            RectF oval = new RectF(pie.left - grow, pie.top - grow, pie.right + grow, pie.bottom + grow);
            canvas.drawArc(oval, start, sweeps[i], true, fill);
            start += sweeps[i];
        }
        canvas.drawCircle(pie.centerX(), pie.centerY(), radius * innerRadius, innerPaint);

        start = 0;
        for (int i = 0; i < sweeps.length; i++) {
            PieData data = dataSource.get(i);
            XEnum.SliceLabelStyle style = data.getCustLabelStyle() != null ? data.getCustLabelStyle() : labelStyle;
            String label = data.getLabel();
            if (label != null && sweeps[i] > 0) {
                double middle = Math.toRadians(start + sweeps[i] / 2);
                float distance = style == XEnum.SliceLabelStyle.INSIDE
                        ? radius * (1 + innerRadius) / 2 : radius + labelPaint.getTextSize();
                Paint paint = new Paint(labelPaint);
                if (data.getCustLabelStyle() != null) {
                    paint.setColor(data.getCustLabelColor());
                } else if (syncLabelColor) {
                    paint.setColor(data.getSliceColor());
                }
                canvas.drawText(label, pie.centerX() + (float) (Math.cos(middle) * distance),
                        pie.centerY() + (float) (Math.sin(middle) * distance) + paint.getTextSize() / 3, paint);
            }
            start += sweeps[i];
        }

        List<Integer> colors = new ArrayList<>();
        for (PieData data : dataSource) {
            colors.add(data.getSliceColor());
        }
        getPlotLegend().draw(canvas, plot, keys(), colors);
    }
}
