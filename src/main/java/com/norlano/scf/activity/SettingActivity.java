/*
 * Runs a settings screen: a push-notification switch kept in sync with the server, links to other
 * screens, image cache clearing, sharing to WeChat and QQ, logout, and an in-app update flow.
 * State shared across calls lives in Hawk storage under keys such as "User", "AppUpdate", "City"
 * and "PushId", and the mDialog field holds whichever dialog was built last. The update path runs
 * checkUpdate, then checkNetWork, then CompareAyc on a background thread, which either installs
 * the cached APK or falls through to downLoadApk, whose result is checked by MD5 again before
 * install. The switch uses its view tag to tell user toggles apart from programmatic reverts.
 */
package com.norlano.scf.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.FileDownloadCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.norlano.scf.R;
import com.norlano.scf.base.BaseActivity;
import com.norlano.scf.base.BaseApplication;
import com.norlano.scf.entity.AppUpdate;
import com.norlano.scf.entity.City;
import com.norlano.scf.entity.User;
import com.norlano.scf.event.LogoutEvent;
import com.norlano.scf.setting.BaseModel;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.setting.BusProvider;
import com.norlano.scf.setting.RequestUriBody;
import com.norlano.scf.setting.ScfConstant;
import com.norlano.scf.utils.AppStackUtils;
import com.norlano.scf.utils.HttpFailUtils;
import com.norlano.scf.utils.Md5Utils;
import com.norlano.scf.utils.NetWorkUtils;
import com.norlano.scf.utils.StringUtils;
import com.norlano.scf.view.ArrowDownloadButton;
import com.norlano.scf.view.TitleBarView;
import com.norlano.scf.view.dialog.BaseDialog;
import com.norlano.scf.view.popview.BottomView;
import com.norlano.scf.wxapi.Util;
import com.bumptech.glide.Glide;
import com.kyleduo.switchbutton.SwitchButton;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;

public class SettingActivity extends BaseActivity {
    @Bind(R.id.selfTitleBar)
    TitleBarView selfTitleBar;
    @Bind(R.id.set_sbtn)
    SwitchButton setSbtn;

    /**
     * Holds the most recently built dialog; the button handlers dismiss through this field rather
     * than through the dialog argument they receive.
     */
    private BaseDialog mDialog;
    private Bundle bundle;

    /**
     * Kept so downLoadApk can reach the custom content view after create() and find the progress
     * arrow in it.
     */
    private BaseDialog.Builder builder;
    /**
     * Destination of the update download; set in doInitView and read by both CompareAyc and
     * downLoadApk.
     */
    private File apkFile;

    private RequestUriBody uriBody;

    private IWXAPI wxApi;
    /**
     * Recreated by each QQ or Qzone share call.
     */
    protected Tencent mTencent;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_setting;
    }

    @Override
    public void initAfter(Bundle savedInstanceState) {
        // Binding must happen before doInitView, which dereferences selfTitleBar and setSbtn.
        ButterKnife.bind(SettingActivity.this);
        doInitView();
    }

    public void doInitView() {
        setTitleBar();
        apkFile = new File(BaseApplication.APK_PATH, "scf.apk");
        // A stored tokenSwitch of 0 means push is on, matching the listener below, where a checked
        // switch sends 0; without a stored User a default one is read instead.
        if (Hawk.get("User", new User()).getTokenSwitch() == 0) {
            setSbtn.setTag("1");
        } else {
            setSbtn.setTag("1");
            setSbtn.setChecked(false);
        }
        // The listener is attached only after the initial checked state is set, so restoring that
        // state does not send a request.
        setSbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Tag "1" marks a real user toggle: checked sends 0 (open) and unchecked sends 1.
                // switchPushToken sets tag "0" just before reverting the switch, so the callback
                // that revert causes only restores "1" instead of sending a second request.
                if ("1".equals(setSbtn.getTag().toString())) {
                    if (isChecked) {
                        switchPushToken(0);
                    } else {
                        switchPushToken(1);
                    }
                } else {
                    setSbtn.setTag("1");
                }
            }
        });
    }

    public void setTitleBar() {
        selfTitleBar.doLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        selfTitleBar.setCenterTvText("设置");
    }

    /**
     * These ids must match the ones the ViewBinder wires to this method.
     */
    @OnClick({R.id.set_cooperation, R.id.set_update, R.id.set_suggest,
            R.id.set_clearcache, R.id.set_share, R.id.set_about, R.id.set_logout})
    public void doOnclick(View v) {
        switch (v.getId()) {
            case R.id.set_cooperation:
                bundle = new Bundle();
                bundle.putString("WebTitle", "战略合作");
                bundle.putString("WebUrl", "http://www.oilshop.example/cooperation.html");
                openActivity(WebUrlActivity.class, bundle);
                break;
            case R.id.set_update:
                checkUpdate();
                break;
            case R.id.set_suggest:
                openActivity(UserFeedbackActivity.class);
                break;
            case R.id.set_clearcache:
                // A fresh task object is needed each time because an AsyncTask can be executed
                // only once.
                new ClearCacheAsyn().execute();
                break;
            case R.id.set_share:
                doShare();
                break;
            case R.id.set_about:
                openActivity(AboutActivity.class);
                break;
            case R.id.set_logout:
                logout();
                break;
        }
    }

    //消息推送开启关闭
    public void switchPushToken(final int open) {
        // open is 0 to turn push on and 1 to turn it off; it is sent as isOpen together with the
        // stored userId, or an empty string if none is stored.
        uriBody = new RequestUriBody();
        uriBody.addBodyParameter("userId", Hawk.get("userId", ""));
        uriBody.addBodyParameter("isOpen", open);
        HttpRequest.post(BaseUrl.url_base + "clientInfo_updateTokenSwitch", uriBody.getParams(SettingActivity.this), new BaseHttpRequestCallback<BaseModel>() {
            @Override
            public void onStart() {
                super.onStart();
                // The loading text is chosen by direction, and onFinish removes it.
                if (open == 0) {
                    showDialogLoading("正在打开推送");
                } else {
                    showDialogLoading("正在关闭推送");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialogLoading();
            }

            @Override
            protected void onSuccess(BaseModel baseModel) {
                super.onSuccess(baseModel);
                // The stored User changes only when the response is non-null with status 1; every
                // other outcome puts the switch back to where it was before the toggle.
                if (null != baseModel) {
                    if (baseModel.getStatus() == 1) {
                        showToast("设置成功");
                        // This Hawk.get has no default, so with no stored User the toast still
                        // reports success but nothing is saved locally.
                        User user = Hawk.get("User");
                        if (null != user) {
                            user.setTokenSwitch(open);
                            Hawk.put("User", user);
                        }
                    } else {
                        showToast("设置失败");
                        // Example: the user turns push on (open 0) and the server refuses. The tag
                        // becomes "0", setChecked(false) fires the listener, and the listener only
                        // resets the tag to "1", so no second request is sent.
                        setSbtn.setTag("0");
                        if (open == 0) {
                            setSbtn.setChecked(false);
                        } else {
                            setSbtn.setChecked(true);
                        }
                    }
                } else {
                    showToast("设置失败");
                    setSbtn.setTag("0");
                    if (open == 0) {
                        setSbtn.setChecked(false);
                    } else {
                        setSbtn.setChecked(true);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Error display is left to HttpFailUtils by error code; the revert below mirrors
                // the failed-status branch.
                HttpFailUtils.handleError(getApplicationContext(), errorCode);
                setSbtn.setTag("0");
                if (open == 0) {
                    setSbtn.setChecked(false);
                } else {
                    setSbtn.setChecked(true);
                }
            }
        });
    }

    public void logout() {
        mDialog = new BaseDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定退出" + getResources().getString(R.string.app_name) + "?")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                    }
                }).setConfirmColor(R.color.tips_red)
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                        // The LogoutEvent goes out on the shared bus before local storage is
                        // wiped.
                        BusProvider.getInstance().post(new LogoutEvent());
                        // City and PushId are read before Hawk.clear() erases every key, then
                        // written back in one chained commit. These two values therefore survive
                        // logout while the user record and everything else is removed.
                        City city = Hawk.get("City", new City());
                        String pushToken = Hawk.get("PushId", "");
                        Hawk.clear();
                        Hawk.chain().put("City", city)
                                .put("PushId", "" + pushToken).commit();
                        // The screen closes only after storage has been reset.
                        back();
                    }
                }).create();
        mDialog.show();
    }

    public void checkUpdate() {
        // Uses update info already cached in Hawk, with no network call here. Example: a stored
        // code of 12 against appV 11 shows the dialog, while 11 or lower shows the up-to-date
        // toast; with nothing stored the default AppUpdate is compared instead.
        AppUpdate appUpdate = Hawk.get("AppUpdate", new AppUpdate());
        if (appUpdate.getAndroidVerisonCode() > BaseApplication.appV) {
            //版本有不一致的
            mDialog = new BaseDialog.Builder(this).setTitle("更新提示").setCancelable(true)
                    .setMessage("" + appUpdate.getContent())
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            mDialog.dismiss();
                        }
                    }).setConfirmColor(R.color.tips_red)
                    .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            mDialog.dismiss();
                            // Confirming does not download straight away; the network type is
                            // checked first.
                            checkNetWork();
                        }
                    }).create();
            mDialog.show();
        } else {
            showToast("您已经是最新版本");
        }
    }

    public void doShare() {
        // Each share option dismisses the bottom sheet before starting its share, and the cancel
        // option only dismisses it.
        final BottomView shareView = new BottomView(this, R.style.BottomViewTheme_Defalut, R.layout.pop_share_layout);
        shareView.setAnimation(R.style.BottomToTopAnim);
        shareView.showBottomView(true, 1.0);
        shareView.getView().findViewById(R.id.scf_share_wechart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareView.dismissBottomView();
                wechatShare(0);
            }
        });
        shareView.getView().findViewById(R.id.scf_share_wecmoment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareView.dismissBottomView();
                wechatShare(1);
            }
        });
        shareView.getView().findViewById(R.id.scf_share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareView.dismissBottomView();
                shareToQQ();
            }
        });
        shareView.getView().findViewById(R.id.scf_share_qzone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareView.dismissBottomView();
                shareToQzone();
            }
        });
        shareView.getView().findViewById(R.id.scf_share_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareView.dismissBottomView();
            }
        });
    }

    /**
     * WEICHART
     */
    private void wechatShare(int flag) {
        // The API object is created and registered again on each share.
        wxApi = WXAPIFactory.createWXAPI(this, ScfConstant.WECHART_ID);
        wxApi.registerApp(ScfConstant.WECHART_ID);
        // Returns before building any message when WeChat is missing.
        if (!wxApi.isWXAppInstalled()) {
            showToast("未安装微信客户端，请先下载安装");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://www.oilshop.example/downApp.html";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "团好油，购实惠";
        msg.description = "我正在使用<优品油站之家>，买油也能团购，单次购买越多，优惠越大；直购公开透明，品质保障无差价。再也不用担心买油无门啦~";
        // If the thumbnail cannot be encoded, a toast is shown but the message is still sent, just
        // without thumbData.
        try {
            msg.thumbData = Util.bmpToByteArray(BitmapFactory.decodeResource(getResources(), R.drawable.logo_share), true);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("处理分享图片失败");
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // A flag of 0 targets a chat session; any other value targets the timeline.
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // Returns type followed by the current milliseconds, e.g. "webpage" plus the clock digits,
        // so each request gets a distinct tag unless two fall in the same millisecond; a null type
        // yields the timestamp alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * One listener serves both QQ and Qzone shares and is also handed to Tencent in
     * onActivityResult, which is how it receives the share result.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            showToast("分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            showToast("分享错误 " + uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            showToast("分享取消");
        }
    };

    private void shareToQzone() {
        mTencent = Tencent.createInstance(ScfConstant.QQ_ID, getApplicationContext());
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", "团好油，购实惠");
        params.putString("summary", "我正在使用<优品油站之家>，买油也能团购，单次购买越多，优惠越大；直购公开透明，品质保障无差价。再也不用担心买油无门啦~");
        params.putString("targetUrl", "http://www.oilshop.example/downApp.html");
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add("http://firicon.fir.im/3d008f1300a8a05fbd41dd3971dfabd32a807c99");
        // For Qzone, imageUrl is passed as a list, whereas shareToQQ passes a single string under
        // the same key.
        params.putStringArrayList("imageUrl", imageUrls);
        params.putString("appName", getResources().getString(R.string.app_name));
        params.putInt("cflag", 1);
        mTencent.shareToQzone(this, params, qqShareListener);
    }

    public void shareToQQ() {
        mTencent = Tencent.createInstance(ScfConstant.QQ_ID, getApplicationContext());
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", "团好油，购实惠");
        params.putString("summary", "我正在使用<优品油站之家>，买油也能团购，单次购买越多，优惠越大；直购公开透明，品质保障无差价。再也不用担心买油无门啦~");
        params.putString("targetUrl", "http://www.oilshop.example/downApp.html");
        params.putString("imageUrl", "http://firicon.fir.im/3d008f1300a8a05fbd41dd3971dfabd32a807c99");
        params.putString("appName", getResources().getString(R.string.app_name));
        mTencent.shareToQQ(this, params, qqShareListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        /** 使用腾讯SDK中的QQShare或QZoneShare分享信息，回调处理结果时必须增加以下代码 */
        //qq分享成功回调
        if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
        }
    }

    public void checkNetWork() {
        // WiFi starts the check right away, 2G, 3G, 4G and unknown networks ask first, and no
        // network offers to open the system wireless settings instead of downloading.
        switch (NetWorkUtils.isConnected(getApplicationContext())) {
            case NET_2G:
                mDialog = new BaseDialog.Builder(this).setTitle("网络提示").setMessage("当前处于2G网络环境,是否下载？")
                        .setDetial("温馨提示：下载过程会耗费一定的数据流量，阿普更推荐您在WIFI环境中更新App")
                        .setNegativeButton("暂不下载", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                mDialog.dismiss();
                            }
                        }).setPositiveButton("果断下载", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                mDialog.dismiss();
                                // Every confirm path builds a new CompareAyc, since a task can run
                                // only once.
                                new CompareAyc().execute();
                            }
                        }).create();
                mDialog.show();
                break;
            case NET_3G:
                mDialog = new BaseDialog.Builder(this).setTitle("网络提示").setMessage("当前处于3G网络环境,是否下载？")
                        .setDetial("温馨提示：下载过程会耗费一定的数据流量，阿普更推荐您在WIFI环境中更新App")
                        .setNegativeButton("暂不下载", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                mDialog.dismiss();
                            }
                        }).setPositiveButton("果断下载", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                mDialog.dismiss();
                                new CompareAyc().execute();
                            }
                        }).create();
                mDialog.show();
                break;
            case NET_4G:
                mDialog = new BaseDialog.Builder(this).setTitle("网络提示").setMessage("当前处于4G网络环境,是否下载？")
                        .setDetial("温馨提示：下载过程会耗费一定的数据流量，阿普更推荐您在WIFI环境中更新App")
                        .setNegativeButton("暂不下载", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                mDialog.dismiss();
                            }
                        }).setPositiveButton("果断下载", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                mDialog.dismiss();
                                new CompareAyc().execute();
                            }
                        }).create();
                mDialog.show();
                break;
            case NET_NO:
                mDialog = new BaseDialog.Builder(this).setTitle("网络提示")
                        .setMessage("当前未检测到您有可使用的网络，请检查网络设置")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                mDialog.dismiss();
                            }
                        }).setPositiveButton("去检查网络", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                mDialog.dismiss();
                                //跳转到设置界面
                                Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
                                startActivity(intent);
                            }
                        }).create();
                mDialog.show();
                break;
            case NET_UNKNOWN:
                mDialog = new BaseDialog.Builder(this).setTitle("网络提示").setMessage("当前处于未知网络环境,是否下载？")
                        .setNegativeButton("暂不下载", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                mDialog.dismiss();
                            }
                        }).setPositiveButton("果断下载", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                mDialog.dismiss();
                                new CompareAyc().execute();
                            }
                        }).create();
                mDialog.show();
                break;
            case NET_WIFI:
                // On WiFi the update check starts with no prompt at all.
                new CompareAyc().execute();
                break;
        }
    }

    public void downLoadApk() {
        // The dialog cannot be cancelled, so it stays up until the download callback dismisses it;
        // the builder is kept to reach the arrow view.
        builder = new BaseDialog.Builder(this)
                .setCancelable(false).setContentView(R.layout.dlg_download_layout);
        mDialog = builder.create();
        mDialog.show();
        final ArrowDownloadButton arrow = (ArrowDownloadButton) builder.getContentView().findViewById(R.id.download_arrow);
        // The URL comes from the cached AppUpdate and the file is written to apkFile.
        HttpRequest.download(Hawk.get("AppUpdate", new AppUpdate()).getUrl(), apkFile, new FileDownloadCallback() {
            @Override
            public void onStart() {
                super.onStart();
                arrow.startAnimating();
            }

            @Override
            public void onProgress(int progress, long networkSpeed) {
                super.onProgress(progress, networkSpeed);
                // Download progress is passed straight to the arrow.
                arrow.setProgress(progress);
            }

            @Override
            public void onFailure() {
                super.onFailure();
                arrow.reset();
                mDialog.dismiss();
                showToast("下载失败");
            }

            @Override
            public void onDone() {
                super.onDone();
                arrow.reset();
                mDialog.dismiss();
                String md5Str = Hawk.get("AppUpdate", new AppUpdate()).getMd5();
                // The download counts as good only when the stored MD5, lowercased, equals the
                // file's computed MD5 string. An empty stored hash counts as a mismatch, so the
                // file is deleted and a failure is reported.
                if (StringUtils.isNotEmpty(md5Str) && md5Str.toLowerCase().equals(Md5Utils.getFileMD5String(apkFile))) {
                    showToast("下载成功");
                    InstallApk(Uri.fromFile(apkFile));
                } else {
                    apkFile.delete();
                    showToast("下载失败");
                }
            }
        });
    }


    public void InstallApk(Uri url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the package installer start as its own task; callers pass a file Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(url, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    public void back() {
        // The activity is closed through AppStackUtils rather than finish(); the back key takes
        // the same path.
        AppStackUtils.getInstance().killActivity(this);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    //校验本地安装包的md5，一致则直接安装，否则重新下载
    class CompareAyc extends AsyncTask<File, Integer, Boolean> {
        //更新app版本时后台返回的md5
        private String md5Str;

        /**
         * The expected hash is read once when the task is built, on the caller's thread, before
         * execute() runs.
         */
        public CompareAyc() {
            md5Str = Hawk.get("AppUpdate", new AppUpdate()).getMd5();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialogLoading("本地文件校验中");
        }

        @Override
        protected Boolean doInBackground(File... params) {
            // Falls back to external storage only if apkFile was never set.
            if (null == apkFile) {
                apkFile = new File(Environment.getExternalStorageDirectory(), "scf.apk");
            }
            // A missing file yields false, which leads onPostExecute to a download.
            if (!apkFile.exists()) {
                return false;
            } else {
                // An empty stored hash also yields false, forcing a fresh download even when a
                // file exists.
                if (StringUtils.isNotEmpty(md5Str)) {
                    return md5Str.toLowerCase().equals(Md5Utils.getFileMD5String(apkFile));
                }
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean data) {
            super.onPostExecute(data);
            dismissDialogLoading();
            // On a match the cached APK is installed with no download; otherwise the stale file is
            // deleted first, so the download starts from an empty target.
            if (data) {
                InstallApk(android.net.Uri.fromFile(apkFile));
            } else {
                apkFile.delete();
                downLoadApk();
            }
        }
    }

    //清除缓存
    class ClearCacheAsyn extends AsyncTask<String, Integer, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialogLoading("缓存清理中");
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Glide's disk cache clear has to run off the main thread, hence this background step.
            // The null return is never read, because onPostExecute ignores its argument.
            Glide.get(getApplicationContext()).clearDiskCache();
            return null;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            dismissDialogLoading();
            showToast("清理完成");
        }
    }

}
