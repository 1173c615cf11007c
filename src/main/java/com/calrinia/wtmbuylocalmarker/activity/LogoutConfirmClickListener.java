/*
 * Confirm button of the logout dialog. It closes the dialog and shows a loading dialog before
 * calling the activity's logout, so the indicator is visible while the request runs.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.widget.CustomDialog;

class LogoutConfirmClickListener implements View.OnClickListener {
    final SetUpActivity activity;
    final CustomDialog dialog;

    LogoutConfirmClickListener(SetUpActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        LoadingDialogUtil.show(activity, "退出中，请稍候", true);
        activity.logout();
    }
}
