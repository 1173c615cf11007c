/*
 * Completes a withdrawal request for WithdrawThirdFrg. On success it toasts, returns
 * frg.withdrawAmount under the withdrawCash extra with RESULT_OK, and finishes the activity.
 * Server errors toast the remark or a fixed failure text, HTTP failures toast the fixed text, and
 * onFinish closes the loading dialog.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import android.app.Activity;
import android.content.Intent;

import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.BaseJSONObject;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

class WithdrawHandler extends JsonResponseHandler<BaseJSONObject>
{
	final WithdrawThirdFrg frg;

	WithdrawHandler(WithdrawThirdFrg withdrawThirdFrg)
	{
		this.frg = withdrawThirdFrg;
	}

	@Override
	public void onResult(int statusCode, Header[] headers, BaseJSONObject json)
	{
		ToastUtils.showLongToast("提现申请成功");
		Intent data = new Intent();
		// The amount is read from the fragment when the response arrives, so a change to
		// withdrawAmount during the wait changes the returned value.
		data.putExtra("withdrawCash", frg.withdrawAmount);
		frg.activity.setResult(Activity.RESULT_OK, data);
		frg.activity.finish();
	}

	@Override
	public void onErrorMessage(int statusCode, Header[] headers, String message, BaseJSONObject json)
	{
		String msg = json.isRemarkNull() ? "提现失败" : json.getRemark();
		ToastUtils.showLongToast(msg);
	}

	@Override
	public void onHttpError(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
	{
		ToastUtils.showLongToast("提现失败");
	}

	@Override
	public void onFinish()
	{
		LoadingDialogUtil.dismiss();
	}

}
