/*
 * Stand-in for org.xclcharts (XCL-Charts is not served): a small chart renderer that keeps the
 * data and settings it is given and draws them plainly on a Canvas.
 * Formats a data value into its item label.
 */
package org.xclcharts.common;

public interface IFormatterDoubleCallBack {

    String doubleFormatter(Double value);
}
