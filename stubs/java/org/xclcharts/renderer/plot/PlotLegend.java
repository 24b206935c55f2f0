/*
 * Stand-in for org.xclcharts (XCL-Charts is not served): a small chart renderer that keeps the
 * data and settings it is given and draws them plainly on a Canvas.
 * The legend: one colour box and key per data item; shown by default.
 */
package org.xclcharts.renderer.plot;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import org.xclcharts.renderer.XEnum;

import java.util.List;

public class PlotLegend {

    private boolean visible = true;
    private boolean borderVisible = true;
    private XEnum.LegendType type;
    private XEnum.HorizontalAlign horizontalAlign;
    private XEnum.VerticalAlign verticalAlign;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PlotLegend() {
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(18);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setColor(Color.LTGRAY);
    }

    public void show() {
        visible = true;
    }

    public void hide() {
        visible = false;
    }

    public boolean isShow() {
        return visible;
    }

    public void setType(XEnum.LegendType type) {
        this.type = type;
    }

    public void setHorizontalAlign(XEnum.HorizontalAlign align) {
        this.horizontalAlign = align;
    }

    public void setVerticalAlign(XEnum.VerticalAlign align) {
        this.verticalAlign = align;
    }

    /** The paint of the legend's text. */
    public Paint getPaint() {
        return paint;
    }

    public void hideBorder() {
        borderVisible = false;
    }

    /** Width the legend takes at the right of the plot (0 when hidden or not right-aligned). */
    public float getRightWidth(List<String> keys) {
        if (!visible || horizontalAlign != XEnum.HorizontalAlign.RIGHT || keys.isEmpty()) {
            return 0;
        }
        float max = 0;
        for (String key : keys) {
            max = Math.max(max, paint.measureText(key == null ? "" : key));
        }
        return max + paint.getTextSize() * 2.5f;
    }

    /**
     * Draws the entries in plot (a column at the right, vertically centred when so set; otherwise
     * a row along the top).
     */
    public void draw(Canvas canvas, RectF plot, List<String> keys, List<Integer> colors) {
        if (!visible || keys.isEmpty()) {
            return;
        }
        float box = paint.getTextSize();
        float gap = box * 0.5f;
        boolean column = type == XEnum.LegendType.COLUMN;
        float width = getRightWidth(keys);
        float x = horizontalAlign == XEnum.HorizontalAlign.RIGHT ? plot.right - width + gap : plot.left;
        float height = column ? keys.size() * (box + gap) : box + gap;
        float y = verticalAlign == XEnum.VerticalAlign.MIDDLE ? plot.centerY() - height / 2 : plot.top;
        if (borderVisible) {
            canvas.drawRect(x - gap / 2, y - gap / 2, column ? plot.right : plot.right, y + height, boxPaint);
        }
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int i = 0; i < keys.size(); i++) {
            fill.setColor(colors.get(i));
            canvas.drawRect(x, y, x + box, y + box, fill);
            String key = keys.get(i) == null ? "" : keys.get(i);
            canvas.drawText(key, x + box + gap, y + box * 0.85f, paint);
            if (column) {
                y += box + gap;
            } else {
                x += box + gap * 3 + paint.measureText(key);
            }
        }
    }
}
