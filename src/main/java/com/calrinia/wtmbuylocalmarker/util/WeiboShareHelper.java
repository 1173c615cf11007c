/*
 * Creates a fresh Weibo share API object on every call to create, and exposes registration and a
 * support check on it. ShareDialog sends its requests through getWeiboApi.
 */
package com.calrinia.wtmbuylocalmarker.util;

import android.app.Activity;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

/**
 * 微博分享接口的创建与注册
 */
public class WeiboShareHelper {
    private final IWeiboShareAPI weiboApi;

    private WeiboShareHelper(Activity activity) {
        // Same placeholder app key as WeiboAuthHelper.
        weiboApi = WeiboShareSDK.createWeiboAPI(activity, "YOUR_WEIBO_APP_KEY");
    }

    public static WeiboShareHelper create(Activity activity) {
        return new WeiboShareHelper(activity);
    }

    /**
     * Passes the SDK's success flag through unchanged; creating the object does not register it.
     */
    public boolean registerApp() {
        return weiboApi.registerApp();
    }

    public boolean isWeiboSupported() {
        return weiboApi.isWeiboAppSupportAPI();
    }

    public IWeiboShareAPI getWeiboApi() {
        return weiboApi;
    }
}
