/*
 * Stand-in for com.tencent.tinker.loader.app.DefaultApplicationLike (the served Tinker builds take
 * 6 constructor arguments, the app passes 9). The app's real application logic lives in a subclass
 * (BaseApplication); TinkerApplication creates it by reflection and forwards its life cycle here.
 */
package com.tencent.tinker.loader.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;

public class DefaultApplicationLike {

    public DefaultApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                                  long applicationStartElapsedTime, long applicationStartMillisTime,
                                  Intent tinkerResultIntent, Resources[] resources, ClassLoader[] classLoader,
                                  AssetManager[] assetManager) {
        // 不加载补丁，参数无用
    }

    /** From Application.attachBaseContext, with the base context. */
    public void onBaseContextAttached(Context base) {
    }

    /** From Application.onCreate. */
    public void onCreate() {
    }

    public void onLowMemory() {
    }

    public void onTrimMemory(int level) {
    }

    public void onTerminate() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}
