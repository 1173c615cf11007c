package com.calrinia.wtmbuylocalmarker.util;

import android.os.Bundle;
import android.widget.Toast;

import com.sina.weibo.sdk.exception.WeiboException;

class AuthListener implements com.sina.weibo.sdk.a.d {

    final WeiboAuthHelper owner;

    AuthListener(WeiboAuthHelper owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        Toast.makeText(owner.activity, "取消授权", Toast.LENGTH_LONG).show();
    }

    @Override
    public void a(Bundle values) {
        Logger.logError("-------------------获取Token成功");
        owner.accessToken = com.sina.weibo.sdk.a.a_2.a(values);

        TokenStore.saveToken(owner.activity, owner.accessToken);
        if (owner.accessToken.a()) {
            owner.onTokenValid();
        } else {
            owner.messageHandler.obtainMessage(AuthMessageHandler.MSG_TOKEN_INV_ALID).sendToTarget();
        }
    }

    @Override
    public void a(WeiboException e) {
        com.sina.weibo.sdk.b.f.a(owner.activity, "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG);
    }

}
