// Stand-in for the Sina Weibo SDK's SsoHandler and the Weibo sign-in behind it. authorize answers on the main
// thread after the call returns: cancelled, unless a test has set an account with setAccount; then complete,
// with the account's uid, a new access token and expires_in. The stand-in users API (UsersAPI) serves the same account.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class SsoHandler {
    private static JSONObject account;

    /** Test hook: the Weibo user who signs in (uid numeric, gender m/f); null uid: the user cancels. */
    public static void setAccount(String uid, String name, String gender, String avatarHd) {
        try {
            account = uid == null ? null : new JSONObject().put("id", Long.parseLong(uid)).put("idstr", uid)
                    .put("name", name).put("gender", gender).put("avatar_hd", avatarHd);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The account set by the test, or null. */
    public static JSONObject account() { return account; }

    /**
     * Both arguments are ignored in this stub, unlike the real SsoHandler, which keeps the
     * activity and the auth's app key, redirect url and scope to start Weibo's own sign-in.
     */
    public SsoHandler(Activity activity, WeiboAuth auth) { }

    public void authorize(final WeiboAuthListener listener) {
        final JSONObject user = account;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (user == null) {
                    listener.onCancel();
                    return;
                }
                Bundle values = new Bundle();
                values.putString("uid", user.optString("idstr"));
                values.putString("access_token", UUID.randomUUID().toString());
                values.putString("expires_in", "86400");
                listener.onComplete(values);
            }
        });
    }

    /** The stand-in answers from authorize itself; no activity result carries a sign-in answer. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) { }
}
