/*
 * Handles the server's reply to a third-party auto-login for the account id held in uid. When
 * isAutoLogin is "1", it stores the session and closes LoginActivity. When it is "0", the id still
 * needs registering, so it opens RegisterActivity with sign 2, the returned name and the uid, and
 * waits for a result under request code 1. Server and HTTP errors show the remark or a
 * login-failed toast, and onFinish closes the loading dialog.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.LoginRegJSONObject;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

class AutoLoginResponseHandler extends JsonResponseHandler<LoginRegJSONObject> {
    final LoginActivity activity;
    final String uid;

    AutoLoginResponseHandler(LoginActivity activity, String uid) {
        this.activity = activity;
        this.uid = uid;
    }

    @Override
    public void onResult(int statusCode, Header[] headers,
                         LoginRegJSONObject response) {
        // Any other value of isAutoLogin, including null, matches neither branch and leaves the
        // screen as it is.
        if (TextUtils.equals(response.getIsAutoLogin(), "1")) {
            if (activity.signType == 2) {
                activity.setResult(10);
            } else {
                // The login-success broadcast goes out only when signType is not 2 and entryCode
                // is 1; for any other entryCode no result code is set before finishing.
                if (activity.entryCode == 1) {
                    activity.setResult(10);
                    activity.sendBroadcast(new Intent(
                            "com.calrinia.action.loginsuccess"));
                }
            }
            SessionStore.setOpenId(uid);
            SessionStore.saveLoginInfo(response, response.getName(), null);
            activity.finish();
        } else if (TextUtils.equals(response.getIsAutoLogin(), "0")) {
            Intent intent = new Intent(activity, RegisterActivity.class);
            intent.putExtra("sign", 2);
            intent.putExtra("name", response.getName());
            intent.putExtra("uid", uid);
            activity.startActivityForResult(intent,
                    1);
        }
    }

    @Override
    public void onErrorMessage(int statusCode, Header[] headers,
                               String message, LoginRegJSONObject response) {
        ToastUtils.showLongToast(response.isRemarkNull() ? activity.getString(R.string.login_failed)
                : response.getRemark());
    }

    @Override
    public void onHttpError(int statusCode, Header[] headers,
                            byte[] responseBody, Throwable error) {
        ToastUtils.showLongToast(R.string.login_failed);
    }

    @Override
    public void onFinish() {
        LoadingDialogUtil.dismiss();
    }
}
