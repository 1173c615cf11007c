/*
 * Handles the response to BindPhoneTwoFrg's submit, reading the fragment's listener when the
 * response arrives rather than when the request was made.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.BaseJSONObject;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

/**
 * Unlike SmsSendHandler, success calls onPhoneBound on the fragment's listener when one is set.
 * Errors show the server remark unchanged.
 */
class NewPhoneSubmitHandler extends JsonResponseHandler<BaseJSONObject>
{
	final BindPhoneTwoFrg frg;

	NewPhoneSubmitHandler(BindPhoneTwoFrg bindPhoneTwoFrg)
	{
		this.frg = bindPhoneTwoFrg;
	}

	@Override
	public void onResult(int statusCode, Header[] headers, BaseJSONObject json)
	{
		if (frg.listener != null)
		{
			frg.listener.onPhoneBound();
		}
	}

	@Override
	public void onErrorMessage(int statusCode, Header[] headers, String message, BaseJSONObject json)
	{
		ToastUtils.showLongToast(json.getRemark());
	}

	@Override
	public void onHttpError(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
	{
		// Transport failures show a fixed text, because the callback has only raw bytes and no
		// parsed remark.
		ToastUtils.showLongToast("发送失败");
	}

	@Override
	public void onFinish()
	{
		// Static call: it closes the loading dialog held by LoadingDialogUtil, not one owned by
		// this handler or the fragment.
		LoadingDialogUtil.dismiss();
	}

}
