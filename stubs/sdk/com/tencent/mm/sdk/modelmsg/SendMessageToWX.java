// Stand-in for the WeChat SDK's SendMessageToWX: the share request, to a chat or to the moments timeline.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {
    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0, WXSceneTimeline = 1;
        public WXMediaMessage message;
        public int scene;

        public int getType() { return 2; }
    }
}
