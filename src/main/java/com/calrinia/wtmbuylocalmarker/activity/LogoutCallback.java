/*
 * Handles the logout response, and every outcome closes the loading dialog. Success also clears
 * the stored session id, returns RESULT_OK and finishes the settings activity, while a server or
 * HTTP error only shows a toast.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.app.Activity;

import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.BaseJSONObject;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

/**
 * 退出登录回调
 */
class LogoutCallback extends JsonResponseHandler<BaseJSONObject> {
    final SetUpActivity activity;

    LogoutCallback(SetUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int statusCode, Header[] headers, BaseJSONObject response) {
        LoadingDialogUtil.dismiss();
        SessionStore.clearJSessionId();
        ToastUtils.showLongToast("退出成功~");
        // The result is set before finish so the caller receives RESULT_OK when this activity
        // closes.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onErrorMessage(int statusCode, Header[] headers,
                               String errorResponse, BaseJSONObject response) {
        LoadingDialogUtil.dismiss();
        // A server error without a remark falls back to a generic failure message.
        ToastUtils.showLongToast(response.getRemark() == null ? "退出失败~" : response.getRemark());
    }

    @Override
    public void onHttpError(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showLongToast("退出失败~");
    }
}
