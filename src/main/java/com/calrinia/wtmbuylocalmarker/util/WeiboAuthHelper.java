/*
 * Runs Weibo login through one process-wide instance and reports progress to a caller-supplied
 * Handler. authorize reuses a stored token when TokenStore reports it valid; otherwise it starts
 * single sign-on, whose result AuthListener turns into a stored token. A valid token reaches
 * fetchUserInfo through AuthMessageHandler, which issues the user-info request, and
 * UserInfoListener posts the outcome to the caller's handler.
 */
package com.calrinia.wtmbuylocalmarker.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

public class WeiboAuthHelper {

    Activity activity;

    Handler handler;
    com.sina.weibo.sdk.auth.Oauth2AccessToken accessToken;
    private com.sina.weibo.sdk.auth.sso.SsoHandler ssoHandler;
    Handler messageHandler = new AuthMessageHandler(this);

    private static WeiboAuthHelper instance;

    private WeiboAuthHelper(Activity activity) {
        this.activity = activity;
    }


    /**
     * The activity is used only when the instance is first created; later callers must switch it
     * with setActivity.
     */
    public static WeiboAuthHelper getInstance(Activity activity) {
        if (instance == null) {
            instance = new WeiboAuthHelper(activity);
        }
        return instance;
    }

    /**
     * Clearing ssoHandler stops forwarding in onActivityResult. Posting instead of calling
     * fetchUserInfo directly runs it on messageHandler's looper.
     */
    final void onTokenValid() {
        ssoHandler = null;
        messageHandler.obtainMessage(AuthMessageHandler.MSG_TOKEN_VALID).sendToTarget();
    }

    /**
     * Does nothing without a token. Sends what=3 to the caller's handler before the request
     * starts, and accessToken.getUid() must parse as a long.
     */
    final void fetchUserInfo() {
        if (accessToken != null) {
            handler.obtainMessage(3).sendToTarget();
            new com.sina.weibo.sdk.openapi.legacy.UsersAPI(accessToken).show(Long.parseLong(accessToken.getUid()),
                    new UserInfoListener(this));
        }
    }

    /**
     * Must be forwarded from the activity's onActivityResult so a pending sign-on can finish; it
     * does nothing once none is pending.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ssoHandler != null)
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
    }

    public void authorize(Handler handler) {
        // Replaced on every call, so replies go to the most recent caller's handler.
        this.handler = handler;
        if (!TokenStore.isTokenInvalid(activity)) {
            Logger.logError("-------------------token可用");
            this.accessToken = TokenStore.readToken(activity);
            onTokenValid();
        } else {
            Logger.logError("-------------------token不可用");
            com.sina.weibo.sdk.auth.WeiboAuth authInfo = new com.sina.weibo.sdk.auth.WeiboAuth(activity, "YOUR_WEIBO_APP_KEY",
                    "http://www.shop.example",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
            ssoHandler = new com.sina.weibo.sdk.auth.sso.SsoHandler(activity, authInfo);
            ssoHandler.authorize(new AuthListener(this));
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
