/*
 * Handles the send-code response for RegisterActivity. On success it stores the session id, locks
 * the code button, starts the 60-second countdown on the activity's handler and makes the register
 * button clickable. On error it shows the server remark. onFinish dismisses the loading dialog.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.RegJSONObject;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

class SendCodeResponseHandler extends JsonResponseHandler<RegJSONObject> {

    final RegisterActivity activity;

    SendCodeResponseHandler(RegisterActivity registerActivity) {
        activity = registerActivity;
    }

    @Override
    public void onResult(int statusCode, Header[] headers, RegJSONObject json) {
        SessionStore.setJSessionId(json.sessionId);
        activity.getCodeButton.setBackgroundResource(R.drawable.register_code_btn);
        // The button stays unclickable until CodeCountdownRunnable counts past zero and turns
        // clicks back on.
        activity.getCodeButton.setClickable(false);
        // The counter must be set before the runnable is posted, because its first run reads the
        // value and shows 60.
        activity.countdownSeconds = 60;
        activity.handler.post(activity.countdownRunnable);
        activity.registerButton.setBackgroundResource(R.drawable.button_style1);
        activity.registerButton.setClickable(true);
    }

    @Override
    public void onErrorMessage(int statusCode, Header[] headers, String responseString,
                               RegJSONObject json) {
        super.onErrorMessage(statusCode, headers, responseString, json);
        ToastUtils.showLongToast(json.getRemark());
    }

    @Override
    public void onFinish() {
        LoadingDialogUtil.dismiss();
    }
}
