/*
 * Completes registration for RegisterActivity. On success it stores the returned session id,
 * broadcasts the register action, shows a toast, sets RESULT_OK and finishes. Errors show the
 * server remark after the base handling. onFinish dismisses the loading dialog.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.app.Activity;
import android.content.Intent;

import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.RegJSONObject;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

class RegisterSubmitResponseHandler extends JsonResponseHandler<RegJSONObject> {

    final RegisterActivity activity;

    RegisterSubmitResponseHandler(RegisterActivity registerActivity) {
        activity = registerActivity;
    }

    @Override
    public void onResult(int statusCode, Header[] headers, RegJSONObject json) {
        // The session id is stored before the broadcast is sent and before the activity finishes.
        SessionStore.setJSessionId(json.sessionId);
        Intent intent = new Intent();
        intent.setAction("com.calrinia.register.action");
        activity.sendBroadcast(intent);
        ToastUtils.showLongToast("注册成功");
        activity.setResult(Activity.RESULT_OK);
        // Only register type 2 also saves the third-party uid as the open id and saves the user
        // name. These are written after setResult but before finish.
        if (activity.registerType == 2) {
            SessionStore.setOpenId(activity.thirdLoginUid);
            SessionStore.setSaveName(activity.userName);
        }
        activity.finish();
    }

    @Override
    public void onErrorMessage(int statusCode, Header[] headers, String responseString,
                               RegJSONObject json) {
        super.onErrorMessage(statusCode, headers, responseString, json);
        ToastUtils.showLongToast(json.getRemark());
    }

    @Override
    public void onFinish() {
        LoadingDialogUtil.dismiss();
    }
}
