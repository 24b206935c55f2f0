/*
 * Runs the launch screen: it starts the push, crash and statistics SDKs, posts a start-up request
 * whose reply is cached in Hawk, then reads that cache to choose between an update dialog and a
 * timed jump. The jump is the Runnable turnActivity posted to handler; turnTag, set beforehand,
 * picks MainActivity (0) or GuideActivity (1), and the skip, ad and dialog handlers remove or
 * repost that Runnable. A loaded ad restarts the countdown and adds skip and click-through. An
 * update passes a network check, an MD5 check of a cached APK in CompareAyc, a download if needed,
 * then the system installer.
 */
package com.norlano.scf.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.FileDownloadCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.jpush.android.api.JPushInterface;

import com.norlano.scf.R;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.base.BaseApplication;
import com.norlano.scf.entity.AppUpdate;
import com.norlano.scf.entity.City;
import com.norlano.scf.entity.LinkAds;
import com.norlano.scf.entity.json.JsonStartApp;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.LogUtils;
import com.norlano.scf.utils.Md5Utils;
import com.norlano.scf.utils.NetWorkUtils;
import com.norlano.scf.utils.PendingUtils;
import com.norlano.scf.utils.PreferencesUtils;
import com.norlano.scf.utils.StringUtils;
import com.norlano.scf.view.ArrowDownloadButton;
import com.norlano.scf.view.dialog.BaseDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.orhanobut.hawk.Hawk;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatService;

import java.io.File;

public class SplashActivity extends BaseActivity {

    @Bind(R.id.splash_img)
    ImageView splashImg;
    @Bind(R.id.splash_pass)
    ImageView splashPass;

    /**
     * Version info read from the cache in onFinish; loadAds compares it with BaseApplication.appV,
     * and it is always set before loadAds is called.
     */
    private AppUpdate appUpdate;
    private LinkAds linkAds;

    /**
     * The dialog currently on screen; each dialog flow overwrites it, and the button handlers
     * dismiss it through this field when clicked.
     */
    private BaseDialog mDialog;
    private BaseDialog.Builder builder;
    private RequestUriBody uriBody;
    /**
     * Target file for the cached or downloaded APK; it is assigned only in
     * CompareAyc.doInBackground, so downLoadApk and InstallApk rely on that task having run first.
     */
    private File apkFile;

    /**
     * Chooses the destination when turnActivity runs: 0 opens MainActivity, 1 opens GuideActivity;
     * it becomes 1 only on the first launch of a given version code.
     */
    private int turnTag = 0;

    /**
     * Set when the user leaves for network settings during an optional update, so the jump can
     * continue once they come back.
     */
    private boolean turnOnResume = false;

    @Override
    public void onResume() {
        super.onResume();
        // One-shot flag: it is cleared before posting so only the first resume after the settings
        // screen schedules the jump.
        if (turnOnResume) {
            turnOnResume = false;
            handler.postDelayed(turnActivity, 300);
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_splash;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        // Views are bound before doInitView because the later request and image callbacks write to
        // splashImg and splashPass.
        ButterKnife.bind(this);
        doInitView();
    }

    public void doInitView() {
        initAppSetting();

        getStartInfo();
    }

    /**
     * 设置相关参数
     */
    public void initAppSetting() {
        //极光推送设置
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

        //腾讯Bugly设置
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
        //腾讯MTA设置
        try {
            // A failure to start the statistics service is only logged, and start-up carries on to
            // the request.
            StatService.startStatService(this, "YOUR_MTA_APP_KEY", "2.2.0");
        } catch (MtaSDkException e) {
            LogUtils.e("MTA启动失败" + e.toString());
        }
    }

    public void getStartInfo() {
        uriBody = new RequestUriBody();

        // userId and areaId are sent only when their cached values are non-empty; token,
        // clientType 0 and the current version code are sent on every call.
        if (StringUtils.isNotEmpty(Hawk.get("userId", ""))) {
            uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        }
        if (StringUtils.isNotEmpty(Hawk.get("City", new City()).getId())) {
            uriBody.addBodyParameter("areaId", Hawk.get("City", new City()).getId());
        }
        uriBody.addBodyParameter("token", Hawk.get("PushId", ""));
        uriBody.addBodyParameter("clientType", 0);
        uriBody.addBodyParameter("currentVersion", BaseApplication.appV);

        // onSuccess only writes to the Hawk cache, and onFinish reads everything back from the
        // cache rather than from the reply, so any part the reply does not supply keeps the value
        // stored by an earlier launch.
        HttpRequest.post(BaseUrl.url_base + "client_startApp", uriBody.getParams(this), new BaseHttpRequestCallback<JsonStartApp>() {
            @Override
            protected void onSuccess(JsonStartApp jsonStartApp) {
                super.onSuccess(jsonStartApp);
                // Only a reply with status 1 and a data block is cached.
                if (jsonStartApp != null && jsonStartApp.getStatus() == 1 && jsonStartApp.getData() != null) {
                    // When all five parts are present they are written in one chained commit;
                    // otherwise each present part is stored on its own and absent parts keep their
                    // old cached values.
                    if (jsonStartApp.getData().getCategory() != null
                            && jsonStartApp.getData().getUser() != null
                            && jsonStartApp.getData().getVersionInfo() != null
                            && jsonStartApp.getData().getAreaList() != null
                            && jsonStartApp.getData().getLoadingAd() != null) {
                        Hawk.chain().put("NewsCategory", jsonStartApp.getData().getCategory())
                                .put("User", jsonStartApp.getData().getUser())
                                .put("AreaList", jsonStartApp.getData().getAreaList())
                                .put("AppUpdate", jsonStartApp.getData().getVersionInfo())
                                .put("AppAds", jsonStartApp.getData().getLoadingAd())
                                .commit();
                    } else {
                        if (jsonStartApp.getData().getCategory() != null) {
                            Hawk.put("NewsCategory", jsonStartApp.getData().getCategory());
                        }
                        if (jsonStartApp.getData().getUser() != null) {
                            Hawk.put("User", jsonStartApp.getData().getUser());
                        }
                        if (jsonStartApp.getData().getVersionInfo() != null) {
                            Hawk.put("AppUpdate", jsonStartApp.getData().getVersionInfo());
                        }
                        if (jsonStartApp.getData().getAreaList() != null) {
                            Hawk.put("AreaList", jsonStartApp.getData().getAreaList());
                        }
                        if (jsonStartApp.getData().getLoadingAd() != null) {
                            Hawk.put("AppAds", jsonStartApp.getData().getLoadingAd());
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

                appUpdate = Hawk.get("AppUpdate", new AppUpdate());
                //版本更新行为
                if (appUpdate.getAndroidVerisonCode() > BaseApplication.appV) {
                    builder = new BaseDialog.Builder(SplashActivity.this);
                    // A forced update shows only the update button and cannot be cancelled, so no
                    // jump is scheduled on this path; the optional dialog's cancel button posts
                    // the jump after 300 ms.
                    if (appUpdate.isForedUpdate()) {
                        builder.setTitle("更新提示").setCancelable(false).setMessage("阿普发现您的App版本太低，请更新到最新版本V" + appUpdate.getAndroidVerisonName() + "以保证您的正常使用")
                                .setDetial("" + appUpdate.getContent())
                                .setConfirmColor(R.color.tips_red)
                                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mDialog.dismiss();
                                        checkNetWork(true);
                                    }
                                });
                    } else {
                        builder.setTitle("更新提示").setCancelable(false).setMessage("" + appUpdate.getContent())
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mDialog.dismiss();
                                        handler.postDelayed(turnActivity, 300);
                                    }
                                }).setConfirmColor(R.color.tips_red)
                                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mDialog.dismiss();
                                        checkNetWork(false);
                                    }
                                });
                    }
                    // The button handlers read mDialog when clicked, which is after this
                    // assignment, so they dismiss this dialog.
                    mDialog = builder.create();
                    mDialog.show();
                } else {
                    // First launch of this version code: with appV 12 the key startTime_12 reads
                    // 0, is set to 1 and turnTag becomes 1, so GuideActivity opens after 3000 ms;
                    // the next launch reads 1 and goes to MainActivity. A new version code uses a
                    // fresh key and shows the guide again.
                    int saveStartTime = PreferencesUtils.get(getApplicationContext(), "startTime_" + BaseApplication.appV, 0);
                    if (saveStartTime == 0) {
                        PreferencesUtils.set(getApplicationContext(), "startTime_" + BaseApplication.appV, 1);
                        turnTag = 1;
                        handler.postDelayed(turnActivity, 3000);
                    } else {
                        handler.postDelayed(turnActivity, 3000);
                    }
                }

                //检查启动广告图片，并开始进行跳转倒计时并且设置点击行为
                linkAds = Hawk.get("AppAds", new LinkAds());
                // The ad is requested in both the update and the no-update branches; loadAds
                // decides whether to restart the countdown.
                if (StringUtils.isNotEmpty(linkAds.getImage())) {
                    loadAds(linkAds.getImage(), linkAds.getLink());
                }
            }
        });
    }


    public void loadAds(String imgUrl, final String clickUrl) {
        // The image URL is the ad path appended to BaseUrl.url_img; the click-through link is
        // captured for the tap handler.
        Glide.with(getApplicationContext()).load(BaseUrl.url_img + imgUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // With no bitmap nothing changes, so any jump already posted by onFinish proceeds
                // without the ad.
                if (resource != null) {
                    // With no update pending, the countdown restarts so the ad stays a full 3000
                    // ms from when it appears; with an update pending no jump is posted here,
                    // leaving the next step to the dialog.
                    if (appUpdate.getAndroidVerisonCode() <= BaseApplication.appV) {
                        handler.removeCallbacks(turnActivity);
                        handler.postDelayed(turnActivity, 3000);
                    }

                    splashImg.setImageBitmap(resource);
                    splashPass.setVisibility(View.VISIBLE);

                    splashImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removing the pending jump first keeps MainActivity or GuideActivity
                            // from opening over the ad page.
                            handler.removeCallbacks(turnActivity);
                            Bundle bundle = new Bundle();
                            bundle.putString("WebTitle", "广告");
                            bundle.putString("WebUrl", "" + clickUrl);
                            openActivity(AdsUrlActivity.class, bundle);
                            AppStackUtils.getInstance().killNoPendActivity(SplashActivity.class);
                        }
                    });
                }
            }
        });
    }

    @OnClick(R.id.splash_pass)
    public void doOnclick(View v) {
        handler.removeCallbacks(turnActivity);
        handler.post(turnActivity);
    }


    /**
     * 检查当前网络连接状态
     */
    public void checkNetWork(final boolean force) {
        // Wi-Fi goes straight to the local file check; mobile and unknown networks ask first, and
        // with no network the user is offered the settings screen. Declining exits the app for a
        // forced update and otherwise moves on to the next screen after 300 ms.
        switch (NetWorkUtils.isConnected(getApplicationContext())) {
            case NET_WIFI: {
                new CompareAyc(force).execute();
                break;
            }
            case NET_2G: {
                mDialog = new BaseDialog.Builder(this).setTitle("网络提示").setMessage("当前处于2G网络环境,是否下载？")
                        .setDetial("温馨提示：下载过程会耗费一定的数据流量，阿普更推荐您在WIFI环境中更新App")
                        .setNegativeButton("暂不下载", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mDialog.dismiss();
                                if (force) {
                                    AppStackUtils.getInstance().AppExit(getApplicationContext());
                                } else {
                                    handler.postDelayed(turnActivity, 300);
                                }
                            }
                        }).setPositiveButton("果断下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                        new CompareAyc(force).execute();
                    }
                }).create();
                mDialog.show();
                break;
            }
            case NET_3G: {
                mDialog = new BaseDialog.Builder(this).setTitle("网络提示").setMessage("当前处于3G网络环境,是否下载？")
                        .setDetial("温馨提示：下载过程会耗费一定的数据流量，阿普更推荐您在WIFI环境中更新App")
                        .setNegativeButton("暂不下载", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mDialog.dismiss();
                                if (force) {
                                    AppStackUtils.getInstance().AppExit(getApplicationContext());
                                } else {
                                    handler.postDelayed(turnActivity, 300);
                                }
                            }
                        }).setPositiveButton("果断下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                        new CompareAyc(force).execute();
                    }
                }).create();
                mDialog.show();
                break;
            }
            case NET_4G: {
                mDialog = new BaseDialog.Builder(this).setTitle("网络提示").setMessage("当前处于4G网络环境,是否下载？")
                        .setDetial("温馨提示：下载过程会耗费一定的数据流量，阿普更推荐您在WIFI环境中更新App")
                        .setNegativeButton("暂不下载", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mDialog.dismiss();
                                if (force) {
                                    AppStackUtils.getInstance().AppExit(getApplicationContext());
                                } else {
                                    handler.postDelayed(turnActivity, 300);
                                }
                            }
                        }).setPositiveButton("果断下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                        new CompareAyc(force).execute();
                    }
                }).create();
                mDialog.show();
                break;
            }
            case NET_UNKNOWN: {
                mDialog = new BaseDialog.Builder(this).setTitle("网络提示").setMessage("当前处于未知网络环境,是否下载？")
                        .setNegativeButton("暂不下载", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mDialog.dismiss();
                                if (force) {
                                    AppStackUtils.getInstance().AppExit(getApplicationContext());
                                } else {
                                    handler.postDelayed(turnActivity, 300);
                                }
                            }
                        }).setPositiveButton("果断下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                        new CompareAyc(force).execute();
                    }
                }).create();
                mDialog.show();
                break;
            }
            case NET_NO: {
                mDialog = new BaseDialog.Builder(this).setTitle("网络提示").setMessage("当前未检测到您有可使用的网络，请检查网络设置")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mDialog.dismiss();
                                if (force) {
                                    AppStackUtils.getInstance().AppExit(getApplicationContext());
                                } else {
                                    handler.postDelayed(turnActivity, 300);
                                }
                            }
                        }).setPositiveButton("去检查网络", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                        // For a forced update the app exits right after opening settings;
                        // otherwise turnOnResume makes onResume post the jump when the user
                        // returns.
                        Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
                        startActivity(intent);
                        if (force) {
                            AppStackUtils.getInstance().AppExit(getApplicationContext());
                        } else {
                            turnOnResume = true;
                        }
                    }
                }).create();
                mDialog.show();
                break;
            }
        }

    }

    /**
     * 下载文件
     */
    public void downLoadApk(final boolean force) {
        // Non-cancellable progress dialog; its arrow view tracks the download from start to
        // finish.
        builder = new BaseDialog.Builder(this).setCancelable(false)
                .setContentView(R.layout.dlg_download_layout);
        mDialog = builder.create();
        mDialog.show();
        final ArrowDownloadButton arrow = (ArrowDownloadButton) builder.getContentView().findViewById(R.id.download_arrow);

        // Downloads to apkFile, which CompareAyc set before calling this method; the URL comes
        // from the cached AppUpdate.
        HttpRequest.download(Hawk.get("AppUpdate", new AppUpdate()).getUrl(), apkFile, new FileDownloadCallback() {
            @Override
            public void onStart() {
                super.onStart();
                arrow.startAnimating();
            }

            @Override
            public void onProgress(int progress, long networkSpeed) {
                super.onProgress(progress, networkSpeed);
                arrow.setProgress(progress);
            }

            @Override
            public void onFailure() {
                // Failure resets the arrow, closes the dialog and then exits the app for a forced
                // update or continues to the next screen after 300 ms.
                super.onFailure();
                arrow.reset();
                mDialog.dismiss();
                showToast("下载失败");
                if (force) {
                    AppStackUtils.getInstance().AppExit(getApplicationContext());
                } else {
                    handler.postDelayed(turnActivity, 300);
                }
            }

            @Override
            public void onDone() {
                super.onDone();
                arrow.reset();
                mDialog.dismiss();
                // The file is checked only when the cached MD5 is non-empty; with an empty value
                // it goes to the installer unchecked. A mismatch deletes the file and takes the
                // same exit-or-continue path as a failed download.
                String md5Str = Hawk.get("AppUpdate", new AppUpdate()).getMd5();
                if (StringUtils.isNotEmpty(md5Str)
                        && !md5Str.toLowerCase().equals(Md5Utils.getFileMD5String(apkFile))) {
                    apkFile.delete();
                    showToast("下载失败");
                    if (force) {
                        AppStackUtils.getInstance().AppExit(getApplicationContext());
                    } else {
                        handler.postDelayed(turnActivity, 300);
                    }
                    return;
                }
                showToast("下载成功");
                InstallApk(Uri.fromFile(apkFile), force);
            }
        });
    }

    public void InstallApk(Uri url, boolean force) {
        // Hands the APK to the system installer through ACTION_VIEW with the package-archive MIME
        // type and a new-task flag. A forced update then exits the app, while an optional one
        // posts no jump here.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(url, "application/vnd.android.package-archive");
        startActivity(intent);
        if (force) {
            AppStackUtils.getInstance().AppExit(getApplicationContext());
        }
    }


    /**
     * Checks on a background thread whether an APK stored by an earlier download matches the
     * expected MD5, installing it if so and otherwise deleting it and downloading a new copy.
     */
    class CompareAyc extends AsyncTask<File, Integer, Boolean> {
        private boolean force;
        /**
         * Expected MD5, read from the cache when the task is constructed.
         */
        private String md5Str = Hawk.get("AppUpdate", new AppUpdate()).getMd5();

        public CompareAyc(boolean force) {
            this.force = force;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialogLoading("本地文件校验中");
        }

        @Override
        protected Boolean doInBackground(File... params) {
            // Sets the shared apkFile that downLoadApk and InstallApk use afterwards.
            apkFile = new File(BaseApplication.APK_PATH, "scf.apk");
            if (apkFile == null) {
                apkFile = new File(Environment.getExternalStorageDirectory(), "scf.apk");
            }
            // Returns false when the file is missing, when no expected MD5 is cached, or when the
            // digests differ; the expected value is lowercased before the string comparison.
            if (!apkFile.exists()) {
                return false;
            } else {
                if (StringUtils.isNotEmpty(md5Str)) {
                    return md5Str.toLowerCase().equals(Md5Utils.getFileMD5String(apkFile));
                } else {
                    return false;
                }
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            dismissDialogLoading();
            if (aBoolean) {
                InstallApk(Uri.fromFile(apkFile), force);
            } else {
                // Any unmatched file is removed before the new download writes to the same path.
                apkFile.delete();
                downLoadApk(force);
            }
        }
    }


    /**
     * The message what value matches turnTag: 0 opens MainActivity and 1 opens GuideActivity, each
     * with an alpha transition and then killNoPendActivity(SplashActivity.class); other values do
     * nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    openActivity(MainActivity.class, PendingUtils.PendingType.ALPHA);
                    AppStackUtils.getInstance().killNoPendActivity(SplashActivity.class);
                    break;
                }
                case 1: {
                    openActivity(GuideActivity.class, PendingUtils.PendingType.ALPHA);
                    AppStackUtils.getInstance().killNoPendActivity(SplashActivity.class);
                    break;
                }
            }
        }
    };

    private Runnable turnActivity = new Runnable() {
        @Override
        public void run() {
            // turnTag is read when the Runnable runs, not when it is posted, so onFinish sets it
            // before posting the delayed jump; the message is handled directly within run, on the
            // handler's thread where it was posted.
            Message msg = handler.obtainMessage(turnTag);
            handler.handleMessage(msg);
        }
    };


    private void fullScreen(boolean enable) {
        if (enable) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    public void back() {
        // Back on the splash exits the whole app through AppStackUtils instead of only closing
        // this screen.
        AppStackUtils.getInstance().AppExit(this);
    }

    public void onBackPressed() {
        back();
    }
}
