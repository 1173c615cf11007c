/*
 * Result callback for a recharge of one amount: on success it shows a toast and adds the amount to
 * both the balance shown and the stored balance; on failure it only shows a toast.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import com.calrinia.wtmbuylocalmarker.e.ResultCallback;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import java.math.BigDecimal;

class RechargeCallback implements ResultCallback {
	final MyAccountActivity activity;
	final String amount;

	RechargeCallback(MyAccountActivity activity, String amount) {
		this.activity = activity;
		this.amount = amount;
	}

	@Override
	public void onSuccess(String result) {
		ToastUtils.showLongToast("充值成功");
		// Example: balance 10.00 and amount "5" show ￥15.00. The text is built from a float sum
		// before balance is updated below, and amount must parse as a number.
		activity.balanceText
				.setText(String.format(
						"余额：￥%1$.2f",
						activity.balance.floatValue()
								+ Float.valueOf(amount)
										.floatValue()));
		activity.balance = activity.balance.add(new BigDecimal(amount));
	}

	@Override
	public void onFailure(String error) {
		ToastUtils.showLongToast("充值失败");
	}
}
