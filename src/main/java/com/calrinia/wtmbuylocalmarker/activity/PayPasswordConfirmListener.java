/*
 * Confirms the pay-password dialog. An empty entry keeps the dialog open and shows a toast;
 * otherwise the dialog closes and the entered password goes to activity.submitPayment.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.text.TextUtils;
import android.view.View;

import com.calrinia.wtmbuylocalmarker.dialog.AmountInputDialog;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

class PayPasswordConfirmListener implements View.OnClickListener {

    final Pay2Activity activity;

    final AmountInputDialog dialog;

    PayPasswordConfirmListener(Pay2Activity activity, AmountInputDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String payPwd = dialog.getInputText();
        if (TextUtils.isEmpty(payPwd)) {
            ToastUtils.showShortToast("支付密码不能为空");
        } else {
            // The dialog is closed before submitPayment runs, not after.
            dialog.dismiss();
            activity.submitPayment(payPwd);
        }
    }
}
