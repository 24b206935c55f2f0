/*
 * Stand-in for org.xclcharts (XCL-Charts is not served): a small chart renderer that keeps the
 * data and settings it is given and draws them plainly on a Canvas.
 * Which slice of a pie a touch fell on.
 */
package org.xclcharts.event.click;

public class ArcPosition {

    private final int dataID;

    public ArcPosition(int dataID) {
        this.dataID = dataID;
    }

    /** Index of the slice in the chart's data source. */
    public int getDataID() {
        return dataID;
    }
}
