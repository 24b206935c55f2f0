/*
 * Stand-in for org.xclcharts (XCL-Charts is not served): a small chart renderer that keeps the
 * data and settings it is given and draws them plainly on a Canvas.
 * How the bars of a bar chart look: style, width, spacing and item labels.
 */
package org.xclcharts.renderer.bar;

import android.graphics.Color;
import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

public class Bar {

    private boolean itemLabelVisible;
    private XEnum.ItemLabelStyle itemLabelStyle;
    private float itemLabelAnchorOffset;
    private XEnum.BarStyle barStyle;
    private float barRoundRadius;
    private float barInnerMargin = 0.2f;
    private float barMaxPxWidth;
    private final Paint itemLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Bar() {
        itemLabelPaint.setColor(Color.BLACK);
        itemLabelPaint.setTextSize(18);
        itemLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItemLabelVisible(boolean visible) {
        this.itemLabelVisible = visible;
    }

    public boolean getItemLabelsVisible() {
        return itemLabelVisible;
    }

    public void setItemLabelStyle(XEnum.ItemLabelStyle style) {
        this.itemLabelStyle = style;
    }

    public Paint getItemLabelPaint() {
        return itemLabelPaint;
    }

    /** Vertical shift of the item label from the bar's top (negative is upwards). */
    public void setItemLabelAnchorOffset(float offset) {
        this.itemLabelAnchorOffset = offset;
    }

    public float getItemLabelAnchorOffset() {
        return itemLabelAnchorOffset;
    }

    public void setBarStyle(XEnum.BarStyle style) {
        this.barStyle = style;
    }

    public XEnum.BarStyle getBarStyle() {
        return barStyle;
    }

    public void setBarRoundRadius(float radius) {
        this.barRoundRadius = radius;
    }

    public float getBarRoundRadius() {
        return barRoundRadius;
    }

    /** Share (0..1) of each category's width left empty between bars. */
    public void setBarInnerMargin(float margin) {
        this.barInnerMargin = margin;
    }

    public float getBarInnerMargin() {
        return barInnerMargin;
    }

    /** Widest a bar may be, in px (0: no limit). */
    public void setBarMaxPxWidth(float width) {
        this.barMaxPxWidth = width;
    }

    public float getBarMaxPxWidth() {
        return barMaxPxWidth;
    }
}
