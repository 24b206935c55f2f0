/*
 * Stand-in for cn.jpush.android.api.JPushInterface (JPush is not served).
 * Plain stand-in for the push service: no connection is made; it only records that it was
 * initialised and the debug switch.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static boolean debugMode;
    private static boolean initialized;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

}
