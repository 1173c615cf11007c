/*
 * Watches the maximum order-limit field. Whenever the text starts with 0, it writes the text back
 * through PublishDemandActivity.setLimitMaxText with the first character removed.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the order limit a plain count: a leading zero is dropped as it is typed ("05" → "5").
 */
class LimitMaxWatcher implements TextWatcher {
    final PublishDemandActivity activity;

    LimitMaxWatcher(PublishDemandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().startsWith("0")) {
            // substring(1) removes a single character, so "0" becomes an empty string and "007"
            // becomes "07".
            activity.setLimitMaxText(s.toString().substring(1));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
