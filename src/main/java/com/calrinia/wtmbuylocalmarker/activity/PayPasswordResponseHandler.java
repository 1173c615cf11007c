/*
 * Handles the reply to setting the payment password from ModifyPswClickListener, reaching the
 * activity through parent.activity. On success it shows a toast, records in SessionStore that a
 * payment password now exists, and finishes without setting a result. Errors run the base handling
 * and then show the remark; onFinish dismisses the loading dialog after the base step.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.BaseJSONObject;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

class PayPasswordResponseHandler extends JsonResponseHandler<BaseJSONObject> {
	final ModifyPswClickListener parent;

	PayPasswordResponseHandler(ModifyPswClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(int statusCode, Header[] headers, BaseJSONObject result) {
		ToastUtils.showLongToast(parent.activity
				.getString(R.string.msg_modify_success));
		// The flag is stored before finish(), so it is already set when the previous screen
		// resumes.
		SessionStore.setHadPayPwd("1");
		parent.activity.finish();
	}

	@Override
	public void onErrorMessage(int statusCode, Header[] headers, String rawJsonData, BaseJSONObject result) {
		super.onErrorMessage(statusCode, headers, rawJsonData, result);
		ToastUtils.showLongToast(result.getRemark());
	}

	@Override
	public void onFinish() {
		super.onFinish();
		LoadingDialogUtil.dismiss();
	}
}
