package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.widget.CustomDialog;

/**
 * Confirm-button listener. position and status are captured when the dialog is built and passed
 * unchanged to confirmService.
 */
class OrderDialogConfirmListener implements View.OnClickListener {
    final ServiceOrderListActivity activity;
    final CustomDialog dialog;
    final int position;
    final String status;
    
    OrderDialogConfirmListener(ServiceOrderListActivity activity
            , CustomDialog dialog, int position, String status) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.confirmService(position, status);
    }
}
