/*
 * Handles the reply to an order status change. On success it toasts the server's remark, shows the
 * loading dialog and calls the fragment's pull-down refresh handler. Errors only show a toast: the
 * server's remark when present, otherwise the no-network text. onFinish dismisses the loading
 * dialog.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.BaseJSONObject;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

class OrderRefreshHandler extends JsonResponseHandler<BaseJSONObject> {
	final FragmentOrder order;
	OrderRefreshHandler(FragmentOrder order) {
		this.order = order;
	}
	@Override
	public void onResult(int httpStatusCode, Header[] headers,
			BaseJSONObject json) {
		ToastUtils.showShortToast(json.getRemark());
		LoadingDialogUtil.show(order.activity);
		order.onPullDownToRefresh(null);
	}

	@Override
	public void onErrorMessage(int httpStatusCode, Header[] headers,
			String errorResponse, BaseJSONObject json) {
		ToastUtils.showLongToast(json.isRemarkNull() ? order
				.getString(R.string.not_net_tips) : json.getRemark());
	}
	@Override
	public void onHttpError(int i, Header[] headers, byte[] bytes, Throwable throwable) {
		ToastUtils.showShortToast(R.string.not_net_tips);
	}
	@Override
	public void onFinish() {
		LoadingDialogUtil.dismiss();
	}
}
