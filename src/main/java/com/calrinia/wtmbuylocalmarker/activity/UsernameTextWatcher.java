/*
 * Watches LoginActivity's username field and empties passwordEdit after every change to it, even a
 * one-character edit that keeps the same name.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The password field is filled in for the stored name, so typing another name clears it.
 */
class UsernameTextWatcher implements TextWatcher {
    final LoginActivity activity;

    UsernameTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any text change fires this, including a change made from code, so when both fields are
        // filled from code the password must be set after the username.
        activity.passwordEdit.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
