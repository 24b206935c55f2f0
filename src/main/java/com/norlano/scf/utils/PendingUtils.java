package com.norlano.scf.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 页面切换动画
 * Starts and closes screens with a transition. The app has no animation resources of its own, so
 * the platform's are used: MOVE slides, ALPHA fades.
 */
public class PendingUtils {

    public enum PendingType {
        /** 滑动切换（默认） */
        MOVE,
        /** 淡入淡出 */
        ALPHA
    }

    /**
     * 以默认动画打开页面。A context that is not an Activity starts it in a new task.
     */
    public static void startActivity(Context context, Intent intent) {
        startActivity(context, intent, PendingType.MOVE);
    }

    public static void startActivity(Context context, Intent intent, PendingType type) {
        if (context instanceof Activity) {
            context.startActivity(intent);
            overrideEnter((Activity) context, type);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, PendingType type) {
        activity.startActivityForResult(intent, requestCode);
        overrideEnter(activity, type);
    }

    /**
     * 打开页面时的动画
     */
    public static void overrideEnter(Activity activity, PendingType type) {
        if (type == PendingType.ALPHA) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
        }
    }

    /**
     * 关闭页面时的动画
     */
    public static void overrideExit(Activity activity, PendingType type) {
        if (type == PendingType.ALPHA) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
        }
    }
}
