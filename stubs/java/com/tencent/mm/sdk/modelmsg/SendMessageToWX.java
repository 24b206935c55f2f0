/*
 * Stand-in for com.tencent.mm.sdk.modelmsg.SendMessageToWX (the WeChat SDK is not served).
 * Req shares a WXMediaMessage to a chat (WXSceneSession) or to Moments (WXSceneTimeline); Resp is
 * WeChat's answer.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class SendMessageToWX {

    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {
        /** 聊天界面 */
        public static final int WXSceneSession = 0;
        /** 朋友圈 */
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;

        public Req() {
        }
    }

    public static class Resp extends BaseResp {
        public Resp() {
        }
    }
}
