// Stand-in for the Sina Weibo SDK's Oauth2AccessToken: the signed-in user's id and token with its expiry time.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
    private String uid, token;
    private long expiresTime;

    /** Reads uid, access_token and expires_in (seconds from now) from a sign-in answer. */
    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        Oauth2AccessToken t = new Oauth2AccessToken();
        t.uid = values.getString("uid");
        t.token = values.getString("access_token");
        String expiresIn = values.getString("expires_in");
        if (!TextUtils.isEmpty(expiresIn)) t.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
        return t;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && expiresTime != 0 && System.currentTimeMillis() < expiresTime;
    }

    public String getUid() { return uid; }

    public void setUid(String uid) { this.uid = uid; }

    public String getToken() { return token; }

    public void setToken(String token) { this.token = token; }

    public long getExpiresTime() { return expiresTime; }

    public void setExpiresTime(long expiresTime) { this.expiresTime = expiresTime; }
}
