package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.widget.CustomDialog;

/**
 * Confirm-button listener. statusCode and orderNo are captured when the dialog is built and passed
 * unchanged to confirmService.
 */
class OrderDialogConfirmListener implements View.OnClickListener {
    final ServiceOrderListActivity activity;
    final CustomDialog dialog;
    final int statusCode;
    final String orderNo;
    
    OrderDialogConfirmListener(ServiceOrderListActivity activity
            , CustomDialog dialog, int statusCode, String orderNo) {
        this.activity = activity;
        this.dialog = dialog;
        this.statusCode = statusCode;
        this.orderNo = orderNo;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.confirmService(statusCode, orderNo);
    }
}
