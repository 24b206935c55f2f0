/*
 * Stand-in for com.tencent.mm.sdk.modelmsg.WXWebpageObject (the WeChat SDK is not served).
 * A web page link to share.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;

    public WXWebpageObject() {
    }
}
