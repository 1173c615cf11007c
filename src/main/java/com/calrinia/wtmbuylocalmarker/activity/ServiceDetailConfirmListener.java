/*
 * Confirm button of ServiceDetailActivity's confirmation dialog. It passes the activity's
 * detailId, read at click time, to saveOrder and then closes the CustomDialog it was built with.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.widget.CustomDialog;

class ServiceDetailConfirmListener implements View.OnClickListener {
    final ServiceDetailActivity activity;
    final CustomDialog dialog;
    
    ServiceDetailConfirmListener(ServiceDetailActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Calls saveOrder with the activity's detail id first, then closes the confirmation
        // dialog.
        activity.saveOrder(activity.detailId);
        dialog.dismiss();
    }
}
