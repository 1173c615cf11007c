/*
 * Refreshes FragmentNewPersonal from the member info response: success replaces loginUser, saves
 * the session and redraws the user info; a server error or HTTP failure shows a toast, and the
 * loading dialog closes afterwards.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.LoginRegJSONObject;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

class PersonalMemberInfoHandler extends
		JsonResponseHandler<LoginRegJSONObject> {
	final FragmentNewPersonal personal;
	PersonalMemberInfoHandler(FragmentNewPersonal personal) {
		this.personal = personal;
	}
	@Override
	public void onResult(int httpStatusCode, Header[] headers,
			LoginRegJSONObject json) {
		// The fragment's user and the saved session are both updated before the view refresh runs.
		personal.loginUser = json.getAppLogin();
		// Only the response is passed; the other two arguments are null.
		SessionStore.saveLoginInfo(json, null, null);
		personal.refreshUserInfo();
	}

	@Override
	public void onErrorMessage(int httpStatusCode, Header[] headers,
			String errorResponse, LoginRegJSONObject json) {
		// A failure without a server remark falls back to the network tip.
		ToastUtils.showLongToast(json.isRemarkNull() ? personal.getString(R.string.not_net_tips) : json.getRemark());
	}
	@Override
	public void onHttpError(int i, Header[] headers, byte[] bytes, Throwable throwable) {
		// Uses the resource-id overload, giving the same network tip that a remark-less server
		// error shows.
		ToastUtils.showLongToast(R.string.not_net_tips);
	}
	/**
	 * The loading dialog is dismissed here rather than in each outcome callback, so success,
	 * failure and HTTP error share one exit.
	 */
	@Override
	public void onFinish() {
		LoadingDialogUtil.dismiss();
	}
}
