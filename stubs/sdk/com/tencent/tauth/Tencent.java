// Stand-in for the QQ (Tencent open) SDK's Tencent and the QQ sign-in behind it. login answers on the main thread
// after the call returns: cancelled, unless a test has set an account with setAccount; then complete with a JSON
// object holding the account's openid, a new access_token, expires_in and its profile (nickname, figureurl_qq_2,
// gender 男/女), which the stand-in hands back in the one answer.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private static String[] account;

    /** Test hook: the QQ user who signs in; null openId: the user cancels. */
    public static void setAccount(String openId, String nickname, String figureUrl, String gender) {
        account = openId == null ? null : new String[] { openId, nickname, figureUrl, gender };
    }

    /**
     * Both arguments are ignored in this stub, unlike the real SDK, which keeps the app id and
     * context for its sign-in.
     */
    public static Tencent createInstance(String appId, Context context) { return new Tencent(); }

    public int login(Activity activity, String scope, final IUiListener listener) {
        final String[] a = account;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (a == null) {
                    listener.onCancel();
                    return;
                }
                try {
                    listener.onComplete(new JSONObject().put("ret", 0).put("openid", a[0])
                            .put("access_token", UUID.randomUUID().toString()).put("expires_in", 7776000)
                            .put("nickname", a[1]).put("figureurl_qq_2", a[2]).put("gender", a[3]));
                } catch (JSONException e) {
                    listener.onError(new UiError(-1, e.getMessage()));
                }
            }
        });
        return 0;
    }

    /** The stand-in answers from login itself; no activity result carries a sign-in answer. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) { }
}
