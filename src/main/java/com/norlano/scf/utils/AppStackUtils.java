package com.norlano.scf.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 页面栈管理
 * BaseActivity adds every screen in onCreate and removes it in onDestroy. Closing through here
 * takes the screen off the stack at once, so hasActivity no longer sees it even before onDestroy.
 */
public class AppStackUtils {

    private static AppStackUtils instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppStackUtils() {
    }

    public static synchronized AppStackUtils getInstance() {
        if (instance == null) {
            instance = new AppStackUtils();
        }
        return instance;
    }

    /**
     * 入栈
     */
    public void addActivity(Activity activity) {
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 出栈（不关闭页面）
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 栈中是否有该类的页面
     */
    public boolean hasActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 关闭页面（带退出动画）
     */
    public void killActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
            PendingUtils.overrideExit(activity, PendingUtils.PendingType.MOVE);
        }
    }

    /**
     * 关闭栈中该类的所有页面（带退出动画）
     */
    public void killActivity(Class<?> cls) {
        for (Activity activity : findActivities(cls)) {
            killActivity(activity);
        }
    }

    /**
     * 关闭栈中该类的所有页面（无动画）
     */
    public void killNoPendActivity(Class<?> cls) {
        for (Activity activity : findActivities(cls)) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }
    }

    /**
     * 关闭所有页面
     */
    public void killAllActivity() {
        List<Activity> all = new ArrayList<>(activityStack);
        activityStack.clear();
        for (Activity activity : all) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 退出应用：关闭栈中所有页面。The process itself is left to the system.
     */
    public void AppExit(Context context) {
        killAllActivity();
    }

    private List<Activity> findActivities(Class<?> cls) {
        List<Activity> found = new ArrayList<>();
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                found.add(activity);
            }
        }
        return found;
    }
}
