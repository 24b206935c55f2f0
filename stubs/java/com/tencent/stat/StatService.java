/*
 * Stand-in for com.tencent.stat.StatService (Tencent MTA is not served).
 * Plain stand-in for the statistics service: nothing is sent. startStatService records the app
 * key and SDK version.
 */
package com.tencent.stat;

import android.content.Context;

public class StatService {

    private static String appKey;
    private static String sdkVersion;

    private StatService() {
    }

    public static boolean startStatService(Context context, String appKey, String sdkVersion)
            throws MtaSDkException {
        StatService.appKey = appKey;
        StatService.sdkVersion = sdkVersion;
        return true;
    }

}
