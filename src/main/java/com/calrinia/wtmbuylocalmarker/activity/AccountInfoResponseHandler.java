/*
 * Handles the reply to an account info request for MyAccountActivity. On success it stores the
 * returned login both in the activity and in SessionStore, then fills the header image, the arrow
 * icon and the name, balance and gold text views. A server error shows the server remark, or a
 * generic fail string when there is none. A transport failure shows the fail string. onFinish
 * dismisses the loading dialog.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.text.TextUtils;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.LoginRegJSONObject;
import com.calrinia.wtmbuylocalmarker.util.ImageLoaderHelper;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

class AccountInfoResponseHandler extends
		JsonResponseHandler<LoginRegJSONObject> {

	final MyAccountActivity activity;

	AccountInfoResponseHandler(MyAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int statusCode, Header[] headers,
			LoginRegJSONObject result) {
		// loginUser must be set first because every later line reads from it; balance and
		// alipayAccount are kept on the activity because RechargeCallback and
		// WithdrawResponseHandler read them later.
		activity.loginUser = result.getAppLogin();
		SessionStore.saveLoginInfo(result, null, null);
		activity.balance = activity.loginUser.getFund();
		// A null or blank URL leaves headerIcon as it is; for example "  " trims to empty and is
		// skipped.
		if (activity.loginUser.getHeadImageUrl() != null && !TextUtils.isEmpty(activity.loginUser.getHeadImageUrl().trim())) {
			ImageLoaderHelper.getInstance().displayImageWithPlaceholder(
					activity.headerIcon, activity.loginUser.getHeadImageUrl(),R.drawable.ic_memeber_photo);
		}
		activity.alipayAccount = activity.loginUser.getAlipayId();
		// The arrow icon changes only when the account is non-blank; otherwise it keeps its layout
		// image.
		if (activity.alipayAccount != null && !TextUtils.isEmpty(activity.alipayAccount.trim())) {
			activity.rightArrow.setImageResource(R.drawable.icon_arrow);
		}
		activity.nameText.setText(activity.loginUser.getMemberAccount());
		activity.balanceText.setText("余额：￥" + activity.loginUser.getFund());
		activity.goldText.setText("沃特币："+activity.loginUser.getGold()+"个");
	}

	@Override
	public void onErrorMessage(int statusCode, Header[] headers, String rawJsonData,
			LoginRegJSONObject result) {
		ToastUtils.showLongToast(result.isRemarkNull() ? activity
				.getString(R.string.msg_get_data_fail) : result.getRemark());
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] errorResponse,
			Throwable e) {
		ToastUtils.showLongToast(R.string.msg_get_data_fail);
	}

	@Override
	public void onFinish() {
		LoadingDialogUtil.dismiss();
	}
}
