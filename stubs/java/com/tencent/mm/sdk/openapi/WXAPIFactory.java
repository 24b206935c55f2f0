/*
 * Stand-in for com.tencent.mm.sdk.openapi.WXAPIFactory (the WeChat SDK is not served).
 * Makes the plain IWXAPI handle described in IWXAPI.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * Makes an IWXAPI that only checks registration and whether WeChat is installed; checkSignature is
 * ignored, unlike in the WeChat SDK.
 */
public class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new PlainWXAPI(context, appId);
    }

    private static final class PlainWXAPI implements IWXAPI {
        private static final String WECHAT_PACKAGE = "com.tencent.mm";
        private static final String EXTRA_ERR_CODE = "errCode";
        private static final String EXTRA_ERR_STR = "errStr";
        private static final String EXTRA_TRANSACTION = "transaction";

        private final Context context;
        private final String appId;
        private boolean registered;

        PlainWXAPI(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            registered = appId != null && appId.length() > 0
                    && (this.appId == null || this.appId.equals(appId));
            return registered;
        }

        @Override
        public boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Nothing is sent here, unlike the WeChat SDK, which passes the request to WeChat.
            return req != null && registered && isWXAppInstalled();
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResp(resp);
            return true;
        }
    }
}
