/*
 * Holds a LoginActivity reference so it can serve as a WeChatLoginListener; it overrides none of
 * that interface's methods here.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import com.calrinia.wtmbuylocalmarker.e.WeChatLoginListener;

class LoginActivityListener implements WeChatLoginListener {
    final LoginActivity activity;

    LoginActivityListener(LoginActivity activity) {
        this.activity = activity;
    }
}
