/*
 * Stores the Weibo OAuth token's uid, token string and expiry time in one private preferences
 * file, and rebuilds an Oauth2AccessToken from them. The keys saveToken writes are the same ones
 * readToken reads.
 */
package com.calrinia.wtmbuylocalmarker.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 微博授权Token的本地保存与读取
 */
public class TokenStore {
    private static final String PREFS_NAME = "weibo_token";

    /** A token that was never saved, or has expired, is invalid. */
    public static boolean isTokenInvalid(Context context) {
        return !readToken(context).isSessionValid();
    }

    public static Oauth2AccessToken readToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Oauth2AccessToken token = new Oauth2AccessToken();
        token.setUid(sp.getString("uid", ""));
        token.setToken(sp.getString("access_token", ""));
        // Missing entries fall back to defaults, so reading before any save still returns a token
        // object, one with expiry 0.
        token.setExpiresTime(sp.getLong("expires_time", 0));
        return token;
    }

    public static void saveToken(Context context, Oauth2AccessToken token) {
        // commit writes synchronously, so a readToken right after this sees the new values.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString("uid", token.getUid())
                .putString("access_token", token.getToken()).putLong("expires_time", token.getExpiresTime()).commit();
    }
}
