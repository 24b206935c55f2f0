/*
 * Stand-in for com.tencent.mm.sdk.modelbase.BaseResp (the WeChat SDK is not served).
 * WeChat's answer to a request, handed to IWXAPIEventHandler.onResp.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
    public String errStr;
    public String transaction;
}
