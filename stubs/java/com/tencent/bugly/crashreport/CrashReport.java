/*
 * Stand-in for Tencent Bugly's crash reporting (com.tencent.bugly:crashreport). The served AAR
 * reports to its remote service as soon as it starts, which neither this machine nor a test may
 * reach; this plain stand-in only remembers that it was set up.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    private static String appId;

    public static void initCrashReport(Context context, String id, boolean debug) {
        appId = id;
    }
}
