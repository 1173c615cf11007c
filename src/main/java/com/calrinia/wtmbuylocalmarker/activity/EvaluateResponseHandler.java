/*
 * Handles the reply to an evaluation submitted from MultiEvaluateActivity. Each outcome dismisses
 * the loading dialog and shows a toast. Only success sets RESULT_OK and finishes the activity, so
 * the screen that started it gets RESULT_OK.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.app.Activity;

import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.BaseJSONObject;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

// 评价回调接口
class EvaluateResponseHandler extends JsonResponseHandler<BaseJSONObject> {
	final MultiEvaluateActivity activity;

	EvaluateResponseHandler(MultiEvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int statusCode, Header[] headers, BaseJSONObject result) {
		LoadingDialogUtil.dismiss();
		// The server remark takes priority; the fixed success text is used only when the remark is
		// null.
		ToastUtils.showShortToast(result.getRemark() == null ? "评价成功"
				: result.getRemark());
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onErrorMessage(int statusCode, Header[] headers,
			String rawJsonData, BaseJSONObject result) {
		LoadingDialogUtil.dismiss();
		ToastUtils.showShortToast(result.getRemark() == null ? "评价失败"
				: result.getRemark());
	}

	/**
	 * Transport failures leave the activity open, so the evaluation can be sent again.
	 */
	@Override
	public void onHttpError(int statusCode, Header[] headers,
			byte[] errorResponse, Throwable e) {
		LoadingDialogUtil.dismiss();
		ToastUtils.showLongToast("评价失败");
	}
}
