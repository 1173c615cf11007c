// Stand-in for the Sina Weibo SDK's WeiboAuth: the app's key, redirect url and scope for sign-in.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class WeiboAuth {
    public final String appKey, redirectUrl, scope;

    public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
