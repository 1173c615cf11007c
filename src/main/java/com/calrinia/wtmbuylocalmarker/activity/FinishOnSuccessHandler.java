/*
 * Handles the reply to a password change sent by ModifyPasswordClickListener and reaches the
 * activity through owner.activity. On success it shows the modify-success toast, sets RESULT_OK
 * and finishes. Server errors run the base handling, then show the remark. onFinish runs the base
 * step, then dismisses the loading dialog.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.app.Activity;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.BaseJSONObject;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

class FinishOnSuccessHandler extends JsonResponseHandler<BaseJSONObject> {
	final ModifyPasswordClickListener owner;

	FinishOnSuccessHandler(ModifyPasswordClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(int statusCode, Header[] headers, BaseJSONObject result) {
		ToastUtils.showLongToast(owner.activity
				.getString(R.string.msg_modify_success));
		// setResult is called before finish() so that the result is returned to the starting
		// activity.
		owner.activity.setResult(Activity.RESULT_OK);
		owner.activity.finish();
	}

	@Override
	public void onErrorMessage(int statusCode, Header[] headers,
			String rawJsonData, BaseJSONObject result) {
		super.onErrorMessage(statusCode, headers, rawJsonData, result);
		ToastUtils.showLongToast(result.getRemark());
	}

	@Override
	public void onFinish() {
		super.onFinish();
		LoadingDialogUtil.dismiss();
	}
}
