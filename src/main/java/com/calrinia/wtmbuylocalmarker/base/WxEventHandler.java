package com.calrinia.wtmbuylocalmarker.base;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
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
        // Requests coming from WeChat cause no action.
        switch (req.getType()) {
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        int result;
        // Success, user cancel and auth denied each toast their own message. Any other code shares
        // one fallback message.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = 2131558593;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = 2131558589;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = 2131558590;
                break;
            default:
                result = 2131558594;
                break;
        }
        ToastUtils.showLongToast(result);
    }
}
