/*
 * Stand-in for com.tencent.tinker.loader.app.TinkerApplication (the served Tinker builds do not fit
 * the app's 9-argument ApplicationLike). The manifest's Application: in attachBaseContext it
 * creates the delegate named by delegateClassName through its 9-argument constructor and hands it
 * the life cycle (onBaseContextAttached, onCreate, onLowMemory, onTrimMemory, onTerminate,
 * onConfigurationChanged). No patch is loaded: loaderClassName is only kept.
 */
package com.tencent.tinker.loader.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.SystemClock;

import java.lang.reflect.Constructor;

public abstract class TinkerApplication extends Application {

    private final int tinkerFlags;
    private final String delegateClassName;
    private final String loaderClassName;
    private final boolean tinkerLoadVerifyFlag;

    private DefaultApplicationLike applicationLike;

    protected TinkerApplication(int tinkerFlags, String delegateClassName, String loaderClassName,
                                boolean tinkerLoadVerifyFlag) {
        this.tinkerFlags = tinkerFlags;
        this.delegateClassName = delegateClassName;
        this.loaderClassName = loaderClassName;
        this.tinkerLoadVerifyFlag = tinkerLoadVerifyFlag;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        long startElapsed = SystemClock.elapsedRealtime();
        long startMillis = System.currentTimeMillis();
        applicationLike = createDelegate(startElapsed, startMillis);
        applicationLike.onBaseContextAttached(base);
    }

    private DefaultApplicationLike createDelegate(long startElapsed, long startMillis) {
        try {
            Class<?> delegateClass = Class.forName(delegateClassName, false, TinkerApplication.class.getClassLoader());
            Constructor<?> constructor = delegateClass.getConstructor(Application.class, int.class, boolean.class,
                    long.class, long.class, Intent.class, Resources[].class, ClassLoader[].class,
                    AssetManager[].class);
            // An empty Intent goes to the delegate as the load result; Tinker's own
            // TinkerApplication passes the Intent its patch loader fills in.
            return (DefaultApplicationLike) constructor.newInstance(this, tinkerFlags, tinkerLoadVerifyFlag,
                    startElapsed, startMillis, new Intent(), new Resources[1], new ClassLoader[1],
                    new AssetManager[1]);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create application delegate " + delegateClassName
                    + " (loader " + loaderClassName + ")", e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationLike.onCreate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        applicationLike.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        applicationLike.onTrimMemory(level);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        applicationLike.onTerminate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applicationLike.onConfigurationChanged(newConfig);
    }
}
