/*
 * Wraps the Tencent SDK's QQ login. setActivity must come first; authorize then creates the
 * Tencent instance and starts the login. The hosting activity must forward its onActivityResult
 * here so the SDK can deliver the outcome to the listener. Only a successful login posts a
 * message; errors and cancels just show a toast.
 */
package com.calrinia.wtmbuylocalmarker.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.calrinia.wtmbuylocalmarker.model.ValueBean;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ授权登录。On success it sends what=1 with a ValueBean (openid, nickname, avatar, gender 1/0/-1) to the
 * caller's handler, as WeiboAuthHelper does with what=0.
 */
public class AuthManager {
    private static final String APP_ID = "YOUR_QQ_APP_ID";
    private static AuthManager instance;
    /**
     * The singleton keeps this activity until the next setActivity replaces it, and authorize
     * fails on a null one.
     */
    private Activity activity;
    private Tencent tencent;

    public static AuthManager getInstance() {
        if (instance == null) {
            instance = new AuthManager();
        }
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void authorize(final Handler handler) {
        // Each authorize makes a new Tencent instance. It replaces the previous one and is the one
        // onActivityResult forwards to.
        tencent = Tencent.createInstance(APP_ID, activity.getApplicationContext());
        tencent.login(activity, "all", new IUiListener() {
            @Override
            public void onComplete(Object response) {
                // Any missing key among gender, openid, nickname and figureurl_qq_2 throws
                // JSONException, and then no message is sent.
                try {
                    JSONObject json = (JSONObject) response;
                    String gender = json.getString("gender");
                    // Any value other than the two known genders, an empty one included, becomes
                    // "-1".
                    if (TextUtils.equals(gender, "男"))
                        gender = "1";
                    else if (TextUtils.equals(gender, "女"))
                        gender = "0";
                    else
                        gender = "-1";
                    ValueBean value = new ValueBean();
                    value.setLabel(json.getString("openid"));
                    value.setDetail(json.getString("nickname"));
                    value.setImageUrl(json.getString("figureurl_qq_2"));
                    value.setTarget(gender);
                    // The message reaches the caller's handler on that handler's own looper
                    // thread.
                    handler.obtainMessage(1, value).sendToTarget();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(UiError e) {
                ToastUtils.showLongToast("授权失败：" + e.errorMessage);
            }

            @Override
            public void onCancel() {
                ToastUtils.showLongToast("取消授权");
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Before the first authorize this is null, so results are ignored until then.
        if (tencent != null) {
            tencent.onActivityResult(requestCode, resultCode, data);
        }
    }
}
