/*
 * Handles the send-code response. Success enables the next button, disables the send-code button
 * and starts a 60-second countdown through the activity's countdownRunnable. A server error shows
 * its remark, and onFinish closes the loading dialog in every case.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.BaseJSONObject;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

/**
 * 发送验证码回调
 */
class SetPayPasswordSendCodeCallback extends JsonResponseHandler<BaseJSONObject> {
    final SetPayPasswordActivity activity;

    SetPayPasswordSendCodeCallback(SetPayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int statusCode, Header[] headers, BaseJSONObject response) {
        activity.nextButton.setBackgroundResource(R.drawable.ic_longer_big);
        activity.nextButton.setClickable(true);
        // The send button stays unclickable until the countdown runnable restores it after the
        // count passes zero.
        activity.sendCodeButton.setClickable(false);
        activity.sendCodeButton.setBackgroundResource(R.drawable.ic_longer_sma0);
        activity.countdownSeconds = 60;
        // post rather than postDelayed, so the first label, 60 seconds, appears at once.
        activity.handler.post(activity.countdownRunnable);
    }

    @Override
    public void onErrorMessage(int statusCode, Header[] headers,
                               String errorResponse, BaseJSONObject response) {
        ToastUtils.showLongToast(response.getRemark());
    }

    @Override
    public void onFinish() {
        LoadingDialogUtil.dismiss();
    }
}
