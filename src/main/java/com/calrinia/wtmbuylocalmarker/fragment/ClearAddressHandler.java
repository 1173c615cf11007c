/*
 * Handles the server's reply to a request that clears the address history of
 * FragmentHistoryAddress. On success it shows a success toast and swaps the list for the empty
 * view. A server error toasts the server's remark, or the no-network text when the remark is
 * missing. A transport failure always toasts the no-network text.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.BaseJSONObject;
import com.calrinia.wtmbuylocalmarker.util.ViewUtil;

import org.apache.http.Header;

class ClearAddressHandler extends JsonResponseHandler<BaseJSONObject> {
	final FragmentHistoryAddress address;
	ClearAddressHandler(FragmentHistoryAddress address) {
		this.address = address;
	}
	@Override
	public void onResult(int httpStatusCode, Header[] headers,
			BaseJSONObject json) {
		address.showToast("清除成功");
		ViewUtil.setVisibility(address.listView, View.GONE);
		ViewUtil.setVisibility(address.emptyView, View.VISIBLE);
	}

	@Override
	public void onErrorMessage(int httpStatusCode, Header[] headers,
			String errorResponse, BaseJSONObject json) {
		address.showToast(json.isRemarkNull() ? address
				.getString(R.string.not_net_tips) : json.getRemark());
	}
	@Override
	public void onHttpError(int i, Header[] headers, byte[] bytes, Throwable throwable) {
		address.showToast(address.getString(R.string.not_net_tips));
	}
}
