/*
 * Stand-in for org.xclcharts (XCL-Charts is not served): a small chart renderer that keeps the
 * data and settings it is given and draws them plainly on a Canvas.
 * Formats an axis tick value (given as text) into its label.
 */
package org.xclcharts.common;

public interface IFormatterTextCallBack {

    String textFormatter(String value);
}
