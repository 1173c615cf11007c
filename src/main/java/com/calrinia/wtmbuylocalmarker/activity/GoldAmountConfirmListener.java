/*
 * Applies the coin amount typed into the dialog to Pay2Activity and recomputes how the rest of the
 * order is split across payment methods. It stores the amount in wtbCount and converts the
 * remaining coin value to money. It then picks the two flags for setPaymentChecks and the strings
 * for showPayAmount by comparing that money with the balance.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.text.TextUtils;
import android.view.View;

import com.calrinia.wtmbuylocalmarker.dialog.AmountInputDialog;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

class GoldAmountConfirmListener implements View.OnClickListener {

    final Pay2Activity activity;

    final AmountInputDialog dialog;

    GoldAmountConfirmListener(Pay2Activity activity, AmountInputDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String amountStr = dialog.getInputText();
        if (TextUtils.isEmpty(amountStr)) {
            ToastUtils.showShortToast("请输入要使用的沃特币数量");
        } else {
            dialog.dismiss();
            // The text must parse as a decimal number, or this constructor throws; the dialog is
            // already closed by this point.
            BigDecimal wtb = new BigDecimal(amountStr);
            activity.wtbCount = wtb;
            activity.wtbCountText
                    .setText(String.format("使用：%1$s个", amountStr));
            // Remaining coins are divided by the gold rate and rounded up to two places: a total
            // of 250, 50 used and a rate of 3 give 200 / 3 = 66.67.
            BigDecimal extraValue = activity.totalGoldValue.subtract(
                    activity.wtbCount).divide(activity.payData.getGoldRate(), 2, RoundingMode.UP);
            if (extraValue.compareTo(activity.zeroAmount) == 0) {
                activity.setPaymentChecks(false, false);
                activity.showPayAmount("0.00", String.valueOf(extraValue),
                        "0.00");
            } else {
                if (activity.yuerIsZero) {
                    activity.setPaymentChecks(false, true);
                    activity.showPayAmount("0.00", String.valueOf(extraValue),
                            "0.00");
                } else {
                    // compareTo returns 1 only when extraValue is larger; for example, 5.00 owed
                    // against a balance of 3.00 shows 3.00 and 2.00.
                    if (extraValue.compareTo(activity.payData.getYuerPrice()) == 1) {
                        activity.setPaymentChecks(true, true);
                        activity.showPayAmount(
                                String.valueOf(activity.payData.getYuerPrice()),
                                String.valueOf(extraValue.subtract(activity.payData
                                        .getYuerPrice())), "0.00");
                    } else {
                        activity.setPaymentChecks(true, false);
                        activity.showPayAmount(String.valueOf(extraValue),
                                String.valueOf(extraValue), "0.00");
                    }
                }
                activity.selectedPayment = activity.zeroAmount;
            }
        }
    }
}
