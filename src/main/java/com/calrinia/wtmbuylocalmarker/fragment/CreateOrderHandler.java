/*
 * Handles the reply to an order-creation request by passing the returned WtmPayWaterId to
 * FragmentOrder.openPayActivity, which continues to payment. Both failure paths show a long
 * payment-failed toast, and a server error uses the server's remark in its place when there is
 * one. onFinish dismisses the loading dialog.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.CreateOrderJSONObject;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

class CreateOrderHandler extends JsonResponseHandler<CreateOrderJSONObject> {
	final FragmentOrder order;
	CreateOrderHandler(FragmentOrder order) {
		this.order = order;
	}
	@Override
	public void onResult(int httpStatusCode, Header[] headers,
			CreateOrderJSONObject json) {
		order.openPayActivity(json.getWtmPayWaterId());
	}

	@Override
	public void onErrorMessage(int httpStatusCode, Header[] headers,
			String errorResponse, CreateOrderJSONObject json) {
		ToastUtils.showLongToast(json.isRemarkNull() ? "支付失败" : json
				.getRemark());
	}
	@Override
	public void onHttpError(int i, Header[] headers, byte[] bytes, Throwable throwable) {
		ToastUtils.showLongToast("支付失败");
	}
	@Override
	public void onFinish() {
		LoadingDialogUtil.dismiss();
	}
}
