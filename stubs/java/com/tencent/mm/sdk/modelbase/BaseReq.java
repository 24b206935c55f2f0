/*
 * Stand-in for com.tencent.mm.sdk.modelbase.BaseReq (the WeChat SDK is not served).
 * A request sent to WeChat through IWXAPI.sendReq.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    /** 请求的唯一标识，回复里原样带回 */
    public String transaction;
}
