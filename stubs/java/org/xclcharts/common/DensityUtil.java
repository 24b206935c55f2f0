/*
 * Stand-in for org.xclcharts (XCL-Charts is not served): a small chart renderer that keeps the
 * data and settings it is given and draws them plainly on a Canvas.
 * Screen density helper.
 */
package org.xclcharts.common;

import android.content.Context;

public class DensityUtil {

    private DensityUtil() {
    }

    /** The display's density (px per dp). */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
