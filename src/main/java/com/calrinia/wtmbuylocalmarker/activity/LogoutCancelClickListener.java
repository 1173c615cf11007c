/*
 * Cancel button of the logout dialog: it only dismisses the dialog it was given and leaves the
 * session untouched.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.widget.CustomDialog;

class LogoutCancelClickListener implements View.OnClickListener {
    final SetUpActivity activity;
    final CustomDialog dialog;

    LogoutCancelClickListener(SetUpActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
