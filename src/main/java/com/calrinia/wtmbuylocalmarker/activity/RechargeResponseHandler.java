/*
 * Handles the reply that creates a recharge order. On success it closes rechargeDialog and passes
 * orderId and chongzhi_price to startPayment. Server errors show the remark and leave the dialog
 * open, so the amount can be sent again. onFinish dismisses the loading dialog.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.RechargeJSONObject;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

// 获取充值流水回调
class RechargeResponseHandler extends JsonResponseHandler<RechargeJSONObject> {
	final MyAccountActivity activity;

	RechargeResponseHandler(MyAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int statusCode, Header[] headers,
			RechargeJSONObject result) {
		activity.rechargeDialog.dismiss();
		// The dialog is closed before payment starts, so it is not left open behind the payment
		// flow.
		activity.startPayment(result.orderId, result.chongzhi_price);
	}

	@Override
	public void onErrorMessage(int statusCode, Header[] headers,
			String rawJsonData, RechargeJSONObject result) {
		ToastUtils.showLongToast(result.getRemark());
	}

	@Override
	public void onFinish() {
		LoadingDialogUtil.dismiss();
	}
}
