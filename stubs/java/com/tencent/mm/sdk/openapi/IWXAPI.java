/*
 * Stand-in for com.tencent.mm.sdk.openapi.IWXAPI (the WeChat SDK is not served).
 * The WeChat API handle made by WXAPIFactory. Plain stand-in: there is no WeChat service.
 * - isWXAppInstalled(): whether the package com.tencent.mm is installed;
 * - sendReq(req): true when the app is registered and WeChat is installed (nothing is sent);
 * - handleIntent(intent, handler): an intent carrying the int extra "errCode"
 *   (and optionally the strings "errStr", "transaction", named after BaseResp's fields) is
 *   WeChat's answer: it is handed to handler.onResp as a SendMessageToWX.Resp.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
