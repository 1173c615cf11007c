/*
 * Runs when the user confirms cancelling a demand: it shows a loading dialog and posts the
 * demand's id to the down-service endpoint, with CancelResponseHandler taking the reply.
 */
package com.calrinia.wtmbuylocalmarker.adapter;

import com.loopj.android.http.RequestParams;
import com.calrinia.wtmbuylocalmarker.callback.DialogCallback;
import com.calrinia.wtmbuylocalmarker.json.item.DemandList;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;

class CancelConfirmCallback implements DialogCallback {
	final NearDemandListAdapter adapter;
	final int position;

	CancelConfirmCallback(NearDemandListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onConfirm(Object param) {
		LoadingDialogUtil.show(adapter.context);
		DemandList demand = adapter.demands.get(position);
		RequestParams params = new RequestParams();
		String url = "/native/provider/downService.html";
		params.add("id", demand.getId());
		ApiClient.post(url, params, new CancelResponseHandler(this));
	}

	/**
	 * Declining the dialog sends no request and leaves the list unchanged.
	 */
	@Override
	public void onCancel(Object params) {

	}
}
