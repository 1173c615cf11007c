/*
 * Click listener that only closes the given CustomDialog and makes no call into
 * ServiceOrderListActivity, so the order's status stays as it was.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.widget.CustomDialog;

class OrderDialogDismissListener implements View.OnClickListener {
    final ServiceOrderListActivity activity;
    final CustomDialog dialog;
    
    OrderDialogDismissListener(ServiceOrderListActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
