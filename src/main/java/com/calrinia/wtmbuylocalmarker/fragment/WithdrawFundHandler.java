/*
 * Answers WithdrawSecondFrg's rate request for a withdrawal amount. Server errors toast the remark
 * or not_net_tips, HTTP failures toast not_net_tips, and onFinish closes the loading dialog.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.AppRateFund;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

/**
 * Passes the loaded data to the fragment callback along with the amount given at construction.
 * Nothing happens if no callback is set.
 */
class WithdrawFundHandler extends JsonResponseHandler<AppRateFund>
{
	final WithdrawSecondFrg fragment;
	/**
	 * amount is fixed for each handler, so every request needs its own handler to report its own
	 * amount.
	 */
	final String amount;

	WithdrawFundHandler(WithdrawSecondFrg withdrawSecondFrg, String amount)
	{
		this.fragment = withdrawSecondFrg;
		this.amount = amount;
	}

	@Override
	public void onResult(int statusCode, Header[] headers, AppRateFund json)
	{
		// The callback is read when the response arrives, not when the request is sent.
		if (fragment.callback != null)
		{
			fragment.callback.onRated(json, amount);
		}
	}

	@Override
	public void onErrorMessage(int statusCode, Header[] headers, String message, AppRateFund json)
	{
		String msg = json.isRemarkNull() ? fragment.getString(R.string.not_net_tips) : json.getRemark();
		ToastUtils.showLongToast(msg);
	}

	@Override
	public void onHttpError(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
	{
		ToastUtils.showLongToast(R.string.not_net_tips);
	}

	@Override
	public void onFinish()
	{
		LoadingDialogUtil.dismiss();
	}

}
