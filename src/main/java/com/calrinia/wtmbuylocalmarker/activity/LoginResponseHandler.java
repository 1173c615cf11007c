/*
 * Handles the reply to an account-and-password login from LoginActivity. On success it closes the
 * loading dialog and saves the session with the typed user name and password. It then sends the
 * stored location and push ids to the server, returns result code 10 with the response's appLogin
 * value, and finishes the activity. A server error shows the remark or a fallback failure text,
 * and an HTTP error shows the fallback.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;

import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.LoginRegJSONObject;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.MemberRequests;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

class LoginResponseHandler extends JsonResponseHandler<LoginRegJSONObject> {
    final LoginActivity activity;

    LoginResponseHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int statusCode, Header[] headers,
                         LoginRegJSONObject response) {
        LoadingDialogUtil.dismiss();
        SessionStore.saveLoginInfo(response, activity.userName, activity.password);

        MemberRequests.saveLocation(SessionStore.getAddress(),
                SessionStore.getLongitude(),
                SessionStore.getLatitude(),
                SessionStore.getProvince(),
                SessionStore.getCity(),
                SessionStore.getCounty());

        MemberRequests.savePushIds(SessionStore.getPushChannelId(),
                SessionStore.getPushUserId());

        // Both branches build the same result, so signType does not change what the caller
        // receives.
        if (activity.signType == 5) {
            Intent value = new Intent();
            value.putExtra("appLogin", response.getAppLogin());
            activity.setResult(10, value);
        } else {
            Intent value = new Intent();
            value.putExtra("appLogin", response.getAppLogin());
            activity.setResult(10, value);
        }

        activity.finish();

    }

    @Override
    public void onErrorMessage(int statusCode, Header[] headers,
                               String message, LoginRegJSONObject response) {
        // There is no onFinish override here, so each outcome closes the loading dialog itself.
        LoadingDialogUtil.dismiss();
        // Unlike AutoLoginResponseHandler, the fallback here is a literal string rather than a
        // string resource.
        ToastUtils.showLongToast(response.isRemarkNull() ? "登录失败" : response.getRemark());
    }

    @Override
    public void onHttpError(int statusCode, Header[] headers,
                            byte[] responseBody, Throwable error) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showLongToast("登录失败");
    }
}
