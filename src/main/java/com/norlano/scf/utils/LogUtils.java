package com.norlano.scf.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {

    /** 是否输出日志 */
    public static boolean isDebug = true;
    private static final String TAG = "SCF";

    public static void d(String msg) {
        if (isDebug) {
            Log.d(TAG, "" + msg);
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, "" + msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, "" + msg);
        }
    }
}
