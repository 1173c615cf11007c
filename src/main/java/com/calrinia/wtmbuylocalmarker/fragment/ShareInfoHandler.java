/*
 * Turns a share-info reply into the share dialog of FragmentNewPersonal. On success the four share
 * fields build the dialog the first time, and the view that was clicked is passed to the dialog's
 * onClick. Server errors toast the remark, or a default error text when it is missing. Transport
 * failures toast the no-network text, and onFinish dismisses the loading dialog.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.ShareJSONObject;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ShareDialog;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

class ShareInfoHandler extends
		JsonResponseHandler<ShareJSONObject> {
	final FragmentNewPersonal personal;
	final View view;
	ShareInfoHandler(FragmentNewPersonal personal, View view) {
		this.personal = personal;
		this.view = view;
	}

	@Override
	public void onResult(int httpStatusCode, Header[] headers,
			ShareJSONObject json) {
		String share_home_url = json.getShare_home_url();
		String share_logo = json.getShare_logo();
		String share_subtitle = json.getShare_subtitle();
		String share_hometitle = json.getShare_hometitle();
		// The dialog is built only while shareDialog is null. Later responses reuse it, so their
		// share fields are not applied to it.
		if (personal.shareDialog == null) {
			personal.shareDialog = new ShareDialog();
			// The arguments run in a different order from the locals read above: subtitle, home
			// title, home URL and logo, followed by the bundled logo drawable.
			personal.shareDialog.init(personal.getActivity(), share_subtitle, share_hometitle,
					share_home_url, share_logo, R.drawable.local_img_logo);
		}
		personal.shareDialog.onClick(view);
	}

	@Override
	public void onErrorMessage(int httpStatusCode, Header[] headers,
			String errorResponse, ShareJSONObject json) {
		ToastUtils.showLongToast(json.isRemarkNull() ? personal.getString(R.string.default_error) : json.getRemark());
	}
	@Override
	public void onHttpError(int i, Header[] headers, byte[] bytes, Throwable throwable) {
		ToastUtils.showLongToast(R.string.not_net_tips);
	}
	@Override
	public void onFinish() {
		LoadingDialogUtil.dismiss();
	}
}
