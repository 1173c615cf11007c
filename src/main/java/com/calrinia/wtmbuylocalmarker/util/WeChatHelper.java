/*
 * Wraps one IWXAPI instance, created per helper with a fixed app id, for three jobs: auth
 * requests, payment requests built from server data, and passing WeChat's reply intents to a
 * caller's handler. login and pay return nothing about the outcome, since WeChat's answer arrives
 * later through handleIntent. paySucceeded is a static flag that other screens share.
 */
package com.calrinia.wtmbuylocalmarker.util;

import android.app.Activity;
import android.content.Intent;

import com.calrinia.wtmbuylocalmarker.e.WeChatPayListener;
import com.calrinia.wtmbuylocalmarker.e.WeChatLoginListener;
import com.calrinia.wtmbuylocalmarker.json.WXPayRequestData;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信登录与支付。WeChat's answers come back as intents, handled through handleIntent.
 */
public class WeChatHelper {
    private static final String APP_ID = "YOUR_WX_APP_ID";
    /** Read and cleared by Pay2Activity.onResume. */
    public static boolean paySucceeded;
    private final IWXAPI wxApi;

    public WeChatHelper(Activity activity) {
        wxApi = WXAPIFactory.createWXAPI(activity, APP_ID);
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }

    public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
        // The SDK decodes the intent and calls the handler's request or response method.
        wxApi.handleIntent(intent, handler);
    }

    /** Asks WeChat for an auth code (the caller has checked that WeChat is installed). */
    public void login(WeChatLoginListener listener) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state string comes back in the auth response, where it can be matched to this
        // request.
        req.state = "wtm_login";
        wxApi.sendReq(req);
    }

    /** Sends the prepay parameters from the server to WeChat. */
    public void pay(WXPayRequestData data, WeChatPayListener callback) {
        PayReq req = new PayReq();
        req.appId = data.getAppId();
        req.partnerId = data.getPartnerId();
        req.prepayId = data.getPrepayId();
        req.nonceStr = data.getNonceStr();
        req.timeStamp = data.getTimeStamp();
        req.packageValue = data.getPackageValue();
        req.sign = data.getSign();
        // The merchant order number doubles as the transaction id, so the response can be tied
        // back to the order.
        req.transaction = data.getOutTradeNo();
        if (!wxApi.sendReq(req)) {
            ToastUtils.showLongToast("手机未安装微信");
        }
    }
}
