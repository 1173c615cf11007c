package com.calrinia.wtmbuylocalmarker.util;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the looper of the thread that built WeiboAuthHelper. MSG_TOKEN_VALID triggers
 * fetchUserInfo and MSG_TOKEN_INVALID is ignored.
 */
class AuthMessageHandler extends Handler {

    final WeiboAuthHelper owner;

    public static final int MSG_TOKEN_VALID = 0x01;
    public static final int MSG_TOKEN_INVALID = 0x02;

    AuthMessageHandler(WeiboAuthHelper owner) {
        this.owner = owner;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_TOKEN_VALID:
                owner.fetchUserInfo();
                break;
            case MSG_TOKEN_INVALID:
                break;
        }
    }
}
