/*
 * Submit button of rechargeDialog: empty input shows a prompt toast; otherwise it shows the
 * loading dialog and passes the raw text to activity.recharge.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

class RechargeClickListener implements View.OnClickListener {
	final MyAccountActivity activity;

	RechargeClickListener(MyAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.rechargeDialog.isInputEmpty()) {
			ToastUtils.showLongToast("请输入充值金额");
		} else {
			LoadingDialogUtil.show(activity);
			activity.recharge(activity.rechargeDialog.getInputText());
		}
	}
}
