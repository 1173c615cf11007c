/*
 * Receives the result of a Weibo share, toasts it and closes. onCreate registers the app and hands
 * the launching intent to the Weibo API. onNewIntent does the same for an intent that reaches an
 * existing instance, and stores it with setIntent so getIntent returns the newest one. The API
 * then calls onResponse.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;
import android.os.Bundle;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;
import com.calrinia.wtmbuylocalmarker.util.WeiboShareHelper;

public class WeiboShareCallbackActivity extends BaseActivity implements com.sina.weibo.sdk.api.share.IWeiboHandler.Response {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_weibo_callback);

        WeiboShareHelper.create(this).registerApp();
        WeiboShareHelper.create(this).getWeiboApi().handleWeiboResponse(getIntent(), this);

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        WeiboShareHelper.create(this).getWeiboApi().handleWeiboResponse(intent, this);
        setIntent(intent);
    }

    /**
     * 处理微博分享的结果。
     *
     * @param baseResp 微博返回的数据对象
     */
    @Override
    public void onResponse(com.sina.weibo.sdk.api.share.BaseResponse baseResp) {
        // Codes 0, 1 and 2 map to success, cancelled and failed, and the failure toast adds
        // errMsg. Any other code shows nothing, but the activity still finishes.
        switch (baseResp.errCode) {
            case 0:
                ToastUtils.showLongToast(R.string.weibosdk_demo_toast_share_success);
                break;
            case 1:
                ToastUtils.showLongToast(R.string.weibosdk_demo_toast_share_canceled);
                break;
            case 2:
                ToastUtils.showLongToast(getString(R.string.weibosdk_demo_toast_share_failed) + "Error Message: " + baseResp.errMsg);
                break;
            default:
                break;
        }
        finish();
    }

}
