/*
 * Submit handler of ModifyPswActivity. It reads the new and confirm fields, checks them in turn
 * (empty, then length, then match) and shows a long toast for the first rule that fails. When all
 * checks pass, it posts the new pay password to the pay-password endpoint with a loading dialog
 * open.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.text.TextUtils;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

/**
 * Checks the new pay password pair, then posts it together with activity.modifyCode.
 */
class ModifyPswClickListener implements View.OnClickListener {
	final ModifyPswActivity activity;

	ModifyPswClickListener(ModifyPswActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String newPwd = activity.newPasswordEdit.getText().toString().trim();
		String confirmPwd = activity.confirmPasswordEdit.getText().toString()
				.trim();
		// Both values are already trimmed, so input made only of spaces counts as empty.
		if (TextUtils.isEmpty(newPwd.trim())
				|| TextUtils.isEmpty(confirmPwd.trim())) {
			ToastUtils.showLongToast(R.string.msg_pwd_empty);
			return;
		}
		// The trimmed length must be 6 to 20 inclusive. For example, "12345" fails and "123456"
		// passes.
		if (newPwd.length() < 6 || newPwd.length() > 20) {
			ToastUtils.showLongToast(R.string.msg_pwd_length_invalid);// 密码长度必须为6-20
		} else if (!newPwd.equals(confirmPwd)) {
			ToastUtils.showLongToast(R.string.msg_pwd_not_same);
		} else {
			// PayPasswordResponseHandler.onFinish dismisses this loading dialog.
			LoadingDialogUtil.show(activity);
			RequestParams params = new RequestParams();
			// The trimmed value is sent, so spaces typed around the password are dropped.
			params.put("payPassword", newPwd);
			params.put("code", activity.modifyCode);
			ApiClient.post("/safeCenter/editPayPassword.html", params,
					new PayPasswordResponseHandler(this));
		}
	}
}
