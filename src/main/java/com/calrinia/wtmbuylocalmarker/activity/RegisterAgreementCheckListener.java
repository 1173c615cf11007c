/*
 * Ties the register button's enabled state to the agreement checkbox, so the button is enabled
 * exactly when the box is checked.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.widget.CompoundButton;

class RegisterAgreementCheckListener implements CompoundButton.OnCheckedChangeListener {

    final RegisterActivity activity;

    RegisterAgreementCheckListener(RegisterActivity registerActivity) {
        activity = registerActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.registerButton.setEnabled(true);
        } else {
            activity.registerButton.setEnabled(false);
        }
    }
}
