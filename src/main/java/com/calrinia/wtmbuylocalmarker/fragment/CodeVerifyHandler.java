/*
 * Response handler for BindPhoneOneFrg's code check: success hands the fragment's phone to its
 * listener, a server error or HTTP failure shows a toast, and the loading dialog closes in
 * onFinish.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.BaseJSONObject;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

class CodeVerifyHandler extends JsonResponseHandler<BaseJSONObject>
{
	final BindPhoneOneFrg frg;

	CodeVerifyHandler(BindPhoneOneFrg bindPhoneOneFrg)
	{
		this.frg = bindPhoneOneFrg;
	}

	/**
	 * After the code is verified, the listener receives the fragment's phone number, but only if a
	 * listener is set.
	 */
	@Override
	public void onResult(int statusCode, Header[] headers, BaseJSONObject json)
	{
		// frg.phone is read when the response arrives, not when the request was sent.
		if (frg.listener != null)
		{
			frg.listener.onSelect(frg.phone);
		}
	}

	@Override
	public void onErrorMessage(int statusCode, Header[] headers, String message, BaseJSONObject json)
	{
		// The server remark is shown as given, with no fallback text.
		ToastUtils.showLongToast(json.getRemark());
	}

	@Override
	public void onHttpError(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
	{
		// The callback carries raw bytes and no parsed object, so a fixed text is shown.
		ToastUtils.showLongToast("发送失败");
	}

	@Override
	public void onFinish()
	{
		LoadingDialogUtil.dismiss();
	}

}
