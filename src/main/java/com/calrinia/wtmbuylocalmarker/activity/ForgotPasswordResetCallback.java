/*
 * Handles the server's answer during password recovery. On success it hands control to the
 * activity's startModifyPsw. On a server-side error it shows the response's remark as a long
 * toast. When the request finishes, it closes the loading dialog after the base handler's own
 * onFinish work.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.AckPwJSONObject;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

class ForgotPasswordResetCallback extends JsonResponseHandler<AckPwJSONObject> {
    final ForgotPasswordActivity activity;

    ForgotPasswordResetCallback(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int statusCode, Header[] headers,
                         AckPwJSONObject response) {
        activity.startModifyPsw();
    }

    @Override
    public void onErrorMessage(int statusCode, Header[] headers,
                               String message, AckPwJSONObject response) {
        super.onErrorMessage(statusCode, headers, message, response);
        ToastUtils.showLongToast(response.getRemark());
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingDialogUtil.dismiss();
    }
}
