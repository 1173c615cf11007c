/*
 * Handles the withdrawal fee reply for MyAccountActivity and routes the user. A balance of 1 or
 * less blocks withdrawal with a toast. Otherwise a blank alipayAccount opens BindAlipayActivity
 * and a set one opens WithdrawActivity, both with the fee message, the balance and request code 2.
 * A "needAuth" error opens WebActivity at the returned jump URL. It relies on the balance,
 * alipayAccount and loginUser that AccountInfoResponseHandler stores on the activity.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.GetWithdrawJSONObject;
import com.calrinia.wtmbuylocalmarker.json.Withdraw;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

// 获取提现手续费回调
class WithdrawResponseHandler extends JsonResponseHandler<GetWithdrawJSONObject> {
	final MyAccountActivity activity;

	WithdrawResponseHandler(MyAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int statusCode, Header[] headers,
			GetWithdrawJSONObject result) {
		Withdraw withdraw = result.getWithdraw();
		// Example: a balance of 1.00 is blocked and 1.01 goes through; the check compares float
		// values.
		if (activity.balance.floatValue() <= 1) {
			ToastUtils.showLongToast("您的账户余额不超过1.00元，无法提现");
		} else {
			Intent intent;
			if (activity.alipayAccount == null
					|| TextUtils.isEmpty(activity.alipayAccount.trim())) {
				intent = new Intent(activity, BindAlipayActivity.class);
				// Only the bind screen gets the extra "sign" set to 2.
				intent.putExtra("sign", 2);
			} else {
				intent = new Intent(activity, WithdrawActivity.class);
			}
			intent.putExtra("withdraw", withdraw.getRateMessage());
			// The balance is sent as the text of the BigDecimal, for example "12.50".
			intent.putExtra("balance", String.valueOf(activity.balance));
			activity.startActivityForResult(intent, 2);
		}
	}

	@Override
	public void onErrorMessage(int statusCode, Header[] headers,
			String rawJsonData, GetWithdrawJSONObject result) {
		// Error types other than "needAuth" show nothing.
		if (result.getErrorType().equals("needAuth")) {
			String url = result.getJumpUrl();
			Intent intent = new Intent(activity, WebActivity.class);
			// The URL is built by plain joining: the jump URL, then "?APPID=", then the member id.
			intent.putExtra("jumpUrl",
					url + "?APPID=" + activity.loginUser.getMemberId());
			activity.startActivity(intent);
		}
	}

	@Override
	public void onFinish() {
		LoadingDialogUtil.dismiss();
	}
}
