/*
 * Receives the outcome of a Weibo OAuth login started by WeiboAuthHelper and writes the result
 * back into that helper. Cancel and errors only show a long toast. Success parses the token from
 * the callback bundle, stores it and continues the flow.
 */
package com.calrinia.wtmbuylocalmarker.util;

import android.os.Bundle;
import android.widget.Toast;

import com.sina.weibo.sdk.exception.WeiboException;

class AuthListener implements com.sina.weibo.sdk.auth.WeiboAuthListener {

    final WeiboAuthHelper owner;

    AuthListener(WeiboAuthHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        Toast.makeText(owner.activity, "取消授权", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onComplete(Bundle values) {
        Logger.logError("-------------------获取Token成功");
        owner.accessToken = com.sina.weibo.sdk.auth.Oauth2AccessToken.parseAccessToken(values);

        // The token is stored whether or not isSessionValid passes.
        TokenStore.saveToken(owner.activity, owner.accessToken);
        if (owner.accessToken.isSessionValid()) {
            owner.onTokenValid();
        } else {
            owner.messageHandler.obtainMessage(AuthMessageHandler.MSG_TOKEN_INVALID).sendToTarget();
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        com.sina.weibo.sdk.utils.UIUtils.showToast(owner.activity, "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG);
    }

}
