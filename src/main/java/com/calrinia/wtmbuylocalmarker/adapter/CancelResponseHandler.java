/*
 * Handles the reply to a demand cancellation. On success it shows a toast, removes the row at the
 * captured position from the adapter's demands and refreshes the list. Once that list is empty, it
 * asks MyServiceActivity to show a new FragmentServiceList in mode 3. Failures only show a toast.
 */
package com.calrinia.wtmbuylocalmarker.adapter;

import com.calrinia.wtmbuylocalmarker.activity.MyServiceActivity;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.fragment.FragmentServiceList;
import com.calrinia.wtmbuylocalmarker.json.BaseJSONObject;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

class CancelResponseHandler extends JsonResponseHandler<BaseJSONObject> {
		final CancelConfirmCallback parent;

		CancelResponseHandler(CancelConfirmCallback parent) {
			this.parent = parent;
		}

		@Override
		public void onResult(int statusCode, Header[] headers,
				BaseJSONObject result) {
			ToastUtils.showShortToast("取消服务成功");
			parent.adapter.demands.remove(parent.position);
			parent.adapter.notifyDataSetChanged();
			if (parent.adapter.demands.size() == 0) {
				// The switch happens only when the adapter's context is a MyServiceActivity, and
				// otherwise the empty list stays.
				if (parent.adapter.context instanceof MyServiceActivity){
					((MyServiceActivity) parent.adapter.context).switchFragment(new FragmentServiceList(),3);
				}
			}
		}

		@Override
		public void onErrorMessage(int statusCode, Header[] headers,
				String rawJSONResponse, BaseJSONObject errorResponse) {
			// Prefers the server's remark over the fixed failure text when a remark is present.
			ToastUtils.showShortToast(errorResponse.isRemarkNull()?"取消失败":errorResponse.getRemark());
		}

		@Override
		public void onHttpError(int statusCode, Header[] headers,
				byte[] rawJSONResponse, Throwable throwable) {
			ToastUtils.showShortToast("取消失败");
		}

		@Override
		public void onFinish() {
			// Closes the loading dialog opened in onConfirm.
			LoadingDialogUtil.dismiss();
		}
	}
