/*
 * Stand-in for org.xclcharts (XCL-Charts is not served): a small chart renderer that keeps the
 * data and settings it is given and draws them plainly on a Canvas.
 * The style constants the charts take.
 */
package org.xclcharts.renderer;

public class XEnum {

    private XEnum() {
    }

    /** Item labels above the bars. */
    public enum ItemLabelStyle {
        OUTER
    }

    /** ROUNDBAR draws bars with rounded corners (default: square corners). */
    public enum BarStyle {
        ROUNDBAR
    }

    /** Bars centred on the category ticks. */
    public enum BarCenterStyle {
        TICKMARKS
    }

    /** Slice labels inside the ring or outside the pie. */
    public enum SliceLabelStyle {
        INSIDE,
        OUTSIDE
    }

    /** COLUMN stacks legend entries vertically (default: in a row). */
    public enum LegendType {
        COLUMN
    }

    public enum HorizontalAlign {
        RIGHT
    }

    public enum VerticalAlign {
        MIDDLE
    }

    /** Straight segments between points. */
    public enum CrurveLineStyle {
        BEELINE
    }

    /** HIDE draws no dots on the points (default: small dots). */
    public enum DotStyle {
        HIDE
    }

    public enum LineStyle {
        SOLID
    }
}
