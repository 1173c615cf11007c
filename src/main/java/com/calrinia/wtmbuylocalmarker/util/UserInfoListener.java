/*
 * Turns the Weibo user-info reply into a ValueBean and hands it, as a message with what 0, to the
 * handler the caller gave WeiboAuthHelper.authorize.
 */
package com.calrinia.wtmbuylocalmarker.util;

import android.os.Message;
import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.calrinia.wtmbuylocalmarker.model.ValueBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoListener implements com.sina.weibo.sdk.net.RequestListener {
    final WeiboAuthHelper owner;

    UserInfoListener(WeiboAuthHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(String response) {
        Logger.logDebug("获取用户信息" + response);
        try {
            JSONObject json = new JSONObject(response);
            String gender = json.getString("gender");
            // Gender "m" becomes "1", "f" becomes "0", and anything else, such as "n", becomes
            // "-1".
            if (TextUtils.equals(gender, "m"))
                gender = "1";
            else if (TextUtils.equals(gender, "f"))
                gender = "0";
            else
                gender = "-1";

            ValueBean value = new ValueBean();
            // Label holds the uid, detail the name, imageUrl the avatar_hd value and target the
            // gender code.
            value.setLabel(owner.accessToken.getUid());
            value.setDetail(json.getString("name"));
            value.setImageUrl(json.getString("avatar_hd"));
            value.setTarget(gender);
            Message msg = new Message();
            msg.obj = value;
            msg.what = 0;
            owner.handler.sendMessage(msg);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Errors send what=2 to the caller's handler.
     */
    @Override
    public void onError(WeiboException e) {
        owner.handler.obtainMessage(2).sendToTarget();
    }

    @Override
    public void onIOException(IOException e) {
        owner.handler.obtainMessage(2).sendToTarget();
    }

    @Override
    public void onComplete4binary(ByteArrayOutputStream baos) {

    }
}
