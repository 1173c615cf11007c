// Stand-in for the Sina Weibo SDK's WeiboShareSDK and the Weibo app behind IWeiboShareAPI. Weibo counts as not
// installed (sendRequest refuses) unless a test calls setWeiboInstalled(true). An installed Weibo answers a share
// with the result set by setShareResult (default 1, cancelled) by starting the activity of the app's own package
// that filters ACTION_SDK_REQ_ACTIVITY; handleWeiboResponse reads that answer back.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class WeiboShareSDK {
    public static final String ACTION_SDK_REQ_ACTIVITY = "com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY",
            EXTRA_ERR_CODE = "weibo_err_code", EXTRA_ERR_MSG = "weibo_err_msg";
    private static boolean installed;
    private static int errCode = 1;
    private static String errMsg;

    /** Test hooks. */
    public static void setWeiboInstalled(boolean value) { installed = value; }

    public static void setShareResult(int code, String msg) {
        errCode = code;
        errMsg = msg;
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            public boolean registerApp() { return installed; }

            public boolean isWeiboAppSupportAPI() { return installed; }

            public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
                if (!installed) return false;
                // The request's message is never read, so nothing is shared and the answer comes
                // back at once. The real SDK hands the text to the Weibo app and answers after the
                // user acts.
                activity.startActivity(new Intent(ACTION_SDK_REQ_ACTIVITY).setPackage(activity.getPackageName())
                        .putExtra(EXTRA_ERR_CODE, errCode).putExtra(EXTRA_ERR_MSG, errMsg));
                return true;
            }

            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) return false;
                BaseResponse resp = new BaseResponse();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
                resp.errMsg = intent.getStringExtra(EXTRA_ERR_MSG);
                response.onResponse(resp);
                return true;
            }
        };
    }
}
