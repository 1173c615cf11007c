// Stand-in for the WeChat SDK's WXAPIFactory and the WeChat app behind IWXAPI. WeChat counts as not installed
// (sendReq refuses) unless a test calls setWXAppInstalled(true). An installed WeChat answers each request with
// the code set by setRespCode (default ERR_USER_CANCEL: sign-in cancelled, nothing paid) by starting the
// activity of the app's own package that filters ACTION_RESP; handleIntent reads that answer back.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
    public static final String ACTION_RESP = "com.tencent.mm.sdk.action.RESP", EXTRA_ERR_CODE = "wx_err_code",
            EXTRA_TRANSACTION = "wx_transaction";
    private static boolean installed;
    private static int respCode = BaseResp.ErrCode.ERR_USER_CANCEL;

    /** Test hooks. */
    public static void setWXAppInstalled(boolean value) { installed = value; }

    public static void setRespCode(int code) { respCode = code; }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            public boolean isWXAppInstalled() { return installed; }

            public boolean sendReq(BaseReq req) {
                if (!installed) return false;
                context.startActivity(new Intent(ACTION_RESP).setPackage(context.getPackageName())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(EXTRA_ERR_CODE, respCode)
                        .putExtra(EXTRA_TRANSACTION, req.transaction));
                return true;
            }

            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) return false;
                // This stub always builds a plain BaseResp carrying only errCode and transaction.
                // The real SDK builds SendAuth.Resp, with the sign-in code, for a sign-in and
                // PayResp for a payment.
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
                resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
