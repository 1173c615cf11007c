/*
 * Bridges a payment result callback to Pay2Activity: success calls onPaySuccess and failure shows
 * a fixed toast, with the result string ignored in both cases.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import com.calrinia.wtmbuylocalmarker.e.ResultCallback;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

class PayResultListener implements ResultCallback {

    final Pay2Activity activity;

    PayResultListener(Pay2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.onPaySuccess();
    }

    @Override
    public void onFailure(String result) {
        ToastUtils.showLongToast("支付失败");
    }
}
