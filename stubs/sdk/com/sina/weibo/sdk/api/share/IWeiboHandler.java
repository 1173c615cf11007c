// Stand-in for the Sina Weibo SDK's IWeiboHandler; Response receives the result of a share.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    interface Response {
        void onResponse(BaseResponse baseResp);
    }
}
