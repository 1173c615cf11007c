/*
 * Runs when the user confirms a service action: it shows a loading dialog, picks the endpoint from
 * the adapter's mode and posts the row's id, with ActionResponseHandler taking the reply.
 */
package com.calrinia.wtmbuylocalmarker.adapter;

import com.loopj.android.http.RequestParams;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.callback.DialogCallback;
import com.calrinia.wtmbuylocalmarker.json.item.ServicesList;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;

class ActionConfirmCallback implements DialogCallback {
	final ServicesListAdapter adapter;
	final int position;

	ActionConfirmCallback(ServicesListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	

	@Override
	public void onConfirm(Object param) {
		LoadingDialogUtil.show(adapter.context);
		ServicesList service = adapter.items.get(position);
		RequestParams params = new RequestParams();
		String url = null;
		// Mode 3 posts to the down-service endpoint, and every other mode, including 4, posts to
		// the re-publish endpoint.
		if(adapter.mode ==3 ){
			url ="/native/provider/downService.html";
		}else{
			url = "/native/provider/againUpService.html";
		}
		params.add("id", service.getId());
		ApiClient.post(url, params, new ActionResponseHandler(this));
	}

	@Override
	public void onCancel(Object params) {

	}

}
