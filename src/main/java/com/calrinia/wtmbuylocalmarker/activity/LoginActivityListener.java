package com.calrinia.wtmbuylocalmarker.activity;

import com.calrinia.wtmbuylocalmarker.e.Refreshable;

/**
 * Holds the LoginActivity it was created for.
 */
class LoginActivityListener implements Refreshable {
    final LoginActivity activity;

    LoginActivityListener(LoginActivity activity) {
        this.activity = activity;
    }
}
