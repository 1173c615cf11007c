/*
 * Handles the server's reply to a logout request made from FragmentPersonalOne. Every outcome
 * dismisses the loading dialog first. Only a successful result clears the stored session id, shows
 * a success toast and finishes the host's activity with RESULT_OK. Error replies and HTTP failures
 * just toast a failure message and leave the session and the screen unchanged.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import android.app.Activity;

import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.BaseJSONObject;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

class LogoutResponseHandler extends JsonResponseHandler<BaseJSONObject> {
    /**
     * host.context is cast to Activity on success, so the fragment must be attached to an Activity
     * when the reply arrives.
     */
    final FragmentPersonalOne host;

    LogoutResponseHandler(FragmentPersonalOne host) {
        this.host = host;
    }

    @Override
    public void onResult(int statusCode, Header[] headers, BaseJSONObject response) {
        LoadingDialogUtil.dismiss();
        SessionStore.clearJSessionId();
        ToastUtils.showLongToast("退出成功~");
        ((Activity) host.context).setResult(Activity.RESULT_OK);
        ((Activity) host.context).finish();
    }

    @Override
    public void onErrorMessage(int statusCode, Header[] headers, String msg, BaseJSONObject response) {
        LoadingDialogUtil.dismiss();
        // Prefers the server's remark text and falls back to the fixed failure message when the
        // remark is null.
        ToastUtils.showLongToast(response.getRemark() == null ? "退出失败~" : response.getRemark());
    }

    @Override
    public void onHttpError(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showLongToast("退出失败~");
    }
}
