/*
 * Runs the app's startup once the base context is attached. It sets up the HTTP client, a
 * SQLite-backed Hawk store without encryption, cache paths for APK and patch files, Tinker, and an
 * AndFix patch manager keyed by the version name. Results land in static fields that other code
 * reads, such as the screen width and the version code and name.
 */
package com.norlano.scf.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.DisplayMetrics;

import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.OkHttpFinalConfiguration;

import com.alipay.euler.andfix.patch.PatchManager;
import com.bumptech.glide.request.target.ViewTarget;
import com.norlano.scf.R;
import com.norlano.scf.utils.LogUtils;
import com.norlano.scf.utils.StringUtils;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.hawk.LogLevel;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.loader.app.DefaultApplicationLike;

import java.io.File;

public class BaseApplication extends DefaultApplicationLike {

    /**
     * Stays 0 until AsyncLoad has run in the background, so a read before then gets 0.
     */
    public static int screenW = 0;
    /**
     * appV and appN are filled by getAppVersionCodeName; if that lookup fails they keep 1 and
     * null.
     */
    public static int appV = 1;
    public static String appN;
    public static String BASE_PATH = "";
    public static String APK_PATH = "";
    public static String PAT_PATH = "";
    public static PatchManager mPatchManager;

    // Glide keeps its request under its own tag id, so a view that Glide loads into keeps its own
    // tag (PayOrderActivity keeps the chosen proof's path there).
    static {
        ViewTarget.setTagId(R.id.glide_tag);
    }

    public BaseApplication(android.app.Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                               long applicationStartElapsedTime, long applicationStartMillisTime,
                               Intent tinkerResultIntent, Resources[] resources, ClassLoader[] classLoader, AssetManager[] assetManager) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent, resources, classLoader, assetManager);
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);

        OkHttpFinalConfiguration config = new OkHttpFinalConfiguration.Builder()
                .setDebug(true)
                .build();
        OkHttpFinal.getInstance().init(config);

        //初始化Hawk存储
        Hawk.init(base)
                .setEncryptionMethod(HawkBuilder.EncryptionMethod.NO_ENCRYPTION)//不加密
                .setStorage(HawkBuilder.newSqliteStorage(base))//采用sqlite形式存储
                .setLogLevel(LogLevel.FULL)//记录完整日志
                .build();

        // For a cache directory /c, APK_PATH becomes /c/apk/ and PAT_PATH becomes /c/pat/. Only
        // the base directory is created here, not these subfolders.
        BASE_PATH = getDiskApkDir(base);
        APK_PATH = BASE_PATH + "/apk/";
        PAT_PATH = BASE_PATH + "/pat/";
        new AsyncLoad(base).execute();
        //注册tinker
        TinkerInstaller.install(this);

        mPatchManager = new PatchManager(base);
        // The version is read here on the calling thread as well, because init on the next line
        // takes appN and AsyncLoad may not have run yet.
        getAppVersionCodeName(base);
        mPatchManager.init(appN+"");
        mPatchManager.loadPatch();

    }

    /**
     * Reads the installed package's version by its fixed package name. On any exception it logs
     * and leaves appV and appN unchanged.
     */
    private void getAppVersionCodeName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo("com.norlano.scf", 0);
            appV = packageInfo.versionCode;
            appN = packageInfo.versionName;
        } catch (Exception e) {
            LogUtils.d("获取app版本异常" + e.toString());
        }
    }

    /**
     * 功能: 获取应用程序外部自定义的缓存目录
     * 参数: context: 上下文环境
     * 返回: 缓存文件目录的路径
     */
    public String getDiskApkDir(Context context) {

        // Uses the external cache dir when external storage is mounted or not removable. It falls
        // back to the internal cache dir when that dir is null or storage is unavailable, and to
        // the external storage root if the path is still null.
        String cachePath = null;
        try {

            if (Environment.MEDIA_MOUNTED.equals(Environment
                    .getExternalStorageState())
                    || !Environment.isExternalStorageRemovable()) {

                File externalCacheDir = context.getExternalCacheDir();
                cachePath = externalCacheDir != null ? externalCacheDir.getPath() : context.getCacheDir().getPath();

            } else {

                cachePath = context.getCacheDir().getPath();
            }

            if (null == cachePath) {

                cachePath = Environment.getExternalStorageDirectory()
                        .getAbsolutePath();

            }

        } catch (Exception pException) {

            LogUtils.e("初始化", "获取缓存路径异常");

        } finally {
            // The finally block also runs after an exception. A found path is created if it does
            // not exist, and an empty result is replaced by a fixed path under external storage.
            if (StringUtils.isNotEmpty(cachePath)) {
                File file = new File(cachePath);
                if (!file.exists()) {
                    file.mkdirs();
                }
            } else {
                cachePath = "/storage/emulated/0/Android/data/com.norlano.scf";
            }
        }
        return cachePath;
    }

    /**
     * Fills screenW and reads the version again off the main thread, using the context passed in
     * at startup. It returns null and defines no onPostExecute.
     */
    class AsyncLoad extends AsyncTask<String, Integer, String> {
        private Context context;

        public AsyncLoad(Context context) {
            this.context = context;
        }


        @Override
        protected String doInBackground(String... params) {
            getAppVersionCodeName(context);
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            screenW = dm.widthPixels;
            return null;
        }

    }

}
