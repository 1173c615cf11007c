/*
 * Receives WeChat SDK callbacks for BaseActivity. Requests are ignored, and each response becomes
 * one long toast chosen by its error code.
 */
package com.calrinia.wtmbuylocalmarker.base;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

/**
 * 微信请求与响应回调
 */
class WxEventHandler implements IWXAPIEventHandler {
    final BaseActivity activity;

    WxEventHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReq(BaseReq req) {
        // No request type is handled; every type falls to default.
        switch (req.getType()) {
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        int result;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = R.string.wx_ok;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = R.string.wx_user_cancel;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = R.string.wx_auth_denied;
                break;
            // Any code not listed above, such as a send failure, shows the generic unknown-error
            // message.
            default:
                result = R.string.wx_unknown_error;
                break;
        }
        ToastUtils.showLongToast(result);
    }
}
