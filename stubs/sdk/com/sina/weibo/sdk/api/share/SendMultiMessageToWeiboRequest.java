// Stand-in for the Sina Weibo SDK's SendMultiMessageToWeiboRequest: a share request.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest {
    public WeiboMultiMessage multiMessage;
}
