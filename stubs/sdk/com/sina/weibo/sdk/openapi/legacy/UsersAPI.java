// Stand-in for the Sina Weibo SDK's legacy UsersAPI. show answers on the main thread with the users/show JSON of
// the account set in the stand-in SsoHandler, or an error for an invalid token or another uid.
package com.sina.weibo.sdk.openapi.legacy;

import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONObject;

public class UsersAPI {
    private final Oauth2AccessToken token;

    public UsersAPI(Oauth2AccessToken token) { this.token = token; }

    public void show(final long uid, final RequestListener listener) {
        final JSONObject user = SsoHandler.account();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (!token.isSessionValid()) listener.onError(new WeiboException("invalid access token"));
                else if (user == null || user.optLong("id") != uid) listener.onError(new WeiboException("user does not exist"));
                else listener.onComplete(user.toString());
            }
        });
    }
}
