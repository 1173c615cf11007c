/*
 * Reports the result of sending the SMS code for BindPhoneTwoFrg. Success changes nothing here, a
 * server error toasts its remark, and an HTTP failure toasts a fixed failure text. onFinish closes
 * the loading dialog.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.BaseJSONObject;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

class SmsSendHandler extends JsonResponseHandler<BaseJSONObject>
{
	final BindPhoneTwoFrg frg;

	SmsSendHandler(BindPhoneTwoFrg bindPhoneTwoFrg)
	{
		this.frg = bindPhoneTwoFrg;
	}

	@Override
	public void onResult(int statusCode, Header[] headers, BaseJSONObject json)
	{
	}

	@Override
	public void onErrorMessage(int statusCode, Header[] headers, String message, BaseJSONObject json)
	{
		// No fallback text is used, so the toast shows whatever getRemark returns.
		ToastUtils.showLongToast(json.getRemark());
	}

	@Override
	public void onHttpError(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
	{
		ToastUtils.showLongToast("发送失败");
	}

	@Override
	public void onFinish()
	{
		LoadingDialogUtil.dismiss();
	}

}
