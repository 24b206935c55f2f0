/*
 * Stand-in for com.tencent.tauth.Tencent (the QQ SDK is not served).
 * Plain stand-in: there is no QQ service. shareToQQ / shareToQzone report an error at once when
 * QQ (com.tencent.mobileqq) is not installed; otherwise the outcome arrives later through
 * onActivityResultData: an int extra "errorCode" (with "errorMessage", "errorDetail", named
 * after UiError's fields) gives onError, RESULT_OK gives onComplete with the result's extras,
 * anything else onCancel.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Tencent {

    /** 未安装QQ */
    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String EXTRA_ERROR_CODE = "errorCode";
    private static final String EXTRA_ERROR_MSG = "errorMessage";
    private static final String EXTRA_ERROR_DETAIL = "errorDetail";

    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null) {
            return false;
        }
        if (data != null && data.hasExtra(EXTRA_ERROR_CODE)) {
            listener.onError(new UiError(data.getIntExtra(EXTRA_ERROR_CODE, 0),
                    data.getStringExtra(EXTRA_ERROR_MSG), data.getStringExtra(EXTRA_ERROR_DETAIL)));
        } else if (resultCode == Activity.RESULT_OK) {
            listener.onComplete(data != null ? data.getExtras() : null);
        } else {
            listener.onCancel();
        }
        return true;
    }

    private void share(Bundle params, IUiListener listener) {
        if (listener == null) {
            return;
        }
        if (params == null || appId == null) {
            listener.onError(new UiError(-1, "参数错误", null));
        } else if (!isQQInstalled()) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "未安装QQ", null));
        }
    }

    private boolean isQQInstalled() {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
