/*
 * Re-checks RegisterActivity's phone field after every edit and sets getCodeButton's clickability
 * from ValidateUtil.isMobile on the trimmed text.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.calrinia.wtmbuylocalmarker.util.ValidateUtil;

/**
 * getCodeButton starts unclickable; it can be tapped while the typed number is a mobile number.
 */
class PhoneTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    PhoneTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming first means spaces around an otherwise valid number do not keep the button
        // blocked.
        activity.getCodeButton.setClickable(ValidateUtil.isMobile(s.toString().trim()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
