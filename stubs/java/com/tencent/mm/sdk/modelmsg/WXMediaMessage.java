/*
 * Stand-in for com.tencent.mm.sdk.modelmsg.WXMediaMessage (the WeChat SDK is not served).
 * The message to share: a media object (e.g. a web page) with title, description and thumbnail.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

    /** What the message carries (a web page, ...). */
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
    public String title;
    public String description;
    /** 缩略图（JPEG/PNG 字节） */
    public byte[] thumbData;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
