/*
 * Handles the reply to the request posted by ActionConfirmCallback and reports the outcome with a
 * toast worded for the adapter's mode. On success it removes the confirmed row and refreshes the
 * list. When the list becomes empty, it asks MyServiceActivity to show a new FragmentServiceList
 * for the same mode.
 */
package com.calrinia.wtmbuylocalmarker.adapter;

import com.calrinia.wtmbuylocalmarker.activity.MyServiceActivity;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.fragment.FragmentServiceList;
import com.calrinia.wtmbuylocalmarker.json.BaseJSONObject;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

class ActionResponseHandler extends JsonResponseHandler<BaseJSONObject> {
	final ActionConfirmCallback parent;
	ActionResponseHandler(ActionConfirmCallback parent) {
		this.parent = parent;
	}
	@Override
	public void onResult(int statusCode, Header[] headers,
			BaseJSONObject result) {
		if(parent.adapter.mode ==3 ){
			ToastUtils.showShortToast("取消服务成功");
		}else{
			ToastUtils.showShortToast("重新发布服务成功");
		}
		// Removes by the position captured when the dialog was confirmed, so the row must still
		// sit at that index when the reply arrives.
		parent.adapter.items.remove(parent.position);
		parent.adapter.notifyDataSetChanged();
		if (parent.adapter.items.size() == 0) {
			if (parent.adapter.context instanceof MyServiceActivity){
				// A mode other than 3 or 4 leaves the empty list on screen.
				if(parent.adapter.mode ==3 ){
					((MyServiceActivity) parent.adapter.context).switchFragment(new FragmentServiceList(),3);
				}else if(parent.adapter.mode ==4 ){
					((MyServiceActivity) parent.adapter.context).switchFragment(new FragmentServiceList(),4);
				}
			}
		}
	}

	@Override
	public void onErrorMessage(int statusCode, Header[] headers,
			String rawJSONResponse, BaseJSONObject errorResponse) {
		if(parent.adapter.mode ==3 ){
			// Shows the server's remark when it has one, and otherwise a fixed failure message.
			ToastUtils.showShortToast(errorResponse.isRemarkNull()?"取消失败":errorResponse.getRemark());
		}else{
			ToastUtils.showShortToast(errorResponse.isRemarkNull()?"重新发布失败":errorResponse.getRemark());
		}
	}

	@Override
	public void onHttpError(int statusCode, Header[] headers,
			byte[] rawJSONResponse, Throwable throwable) {
		if(parent.adapter.mode ==3 ){
			ToastUtils.showShortToast("取消失败");
		}else{
			ToastUtils.showShortToast("重新发布失败");
		}
	}

	@Override
	public void onFinish() {
		// Closes the loading dialog opened in onConfirm.
		LoadingDialogUtil.dismiss();
	}
}
