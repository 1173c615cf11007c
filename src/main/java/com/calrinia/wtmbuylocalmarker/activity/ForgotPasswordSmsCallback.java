/*
 * Handles the reply to the request that sends a verification SMS during password recovery. On
 * success it saves the returned session id and enables the submit button. It also greys out and
 * disables the send-code button and starts the activity's countdownTask from 60 seconds. On error
 * it toasts the remark, and on finish it closes the loading dialog.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.RegJSONObject;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

class ForgotPasswordSmsCallback extends JsonResponseHandler<RegJSONObject> {
    final ForgotPasswordActivity activity;

    ForgotPasswordSmsCallback(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int statusCode, Header[] headers,
                         RegJSONObject response) {

        String sessionId = response.sessionId;
        // The id is stored in the private "JSESSION" preferences under "JSessionId"; commit writes
        // it synchronously before the buttons change.
        SharedPreferences.Editor editor = activity.getSharedPreferences(
                "JSESSION", Context.MODE_PRIVATE).edit();
        editor.putString("JSessionId", sessionId);
        editor.commit();

        activity.submitButton.setBackgroundResource(R.drawable.btn_blue);
        activity.submitButton.setClickable(true);

        activity.sendCodeButton.setBackgroundResource(R.drawable.register_gray);
        activity.sendCodeButton.setClickable(false);
        // The count must be set before the post, because the first tick reads countdownSeconds as
        // soon as it runs.
        activity.countdownSeconds = 60;
        activity.handler.post(activity.countdownTask);
    }

    @Override
    public void onErrorMessage(int statusCode, Header[] headers,
                               String message, RegJSONObject response) {
        super.onErrorMessage(statusCode, headers, message, response);
        ToastUtils.showLongToast(response.getRemark());
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingDialogUtil.dismiss();
    }
}
