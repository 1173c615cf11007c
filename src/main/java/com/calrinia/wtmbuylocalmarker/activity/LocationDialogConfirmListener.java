/*
 * Confirm button of ServiceOrderListActivity's location dialog. It carries the list position and
 * status chosen when the dialog was built and passes them on to confirmService.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

class LocationDialogConfirmListener implements View.OnClickListener {
    final ServiceOrderListActivity activity;
    /**
     * Fixed at construction, so the position sent is the one captured when the listener was
     * created, even if the list changes while the dialog is open.
     */
    final int position;
    final String status;
    
    LocationDialogConfirmListener(ServiceOrderListActivity activity, int position, String status) {
        this.activity = activity;
        this.position = position;
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        // The location dialog is dismissed before confirmService runs with the captured position
        // and status.
        activity.locationDialog.dismiss();
        activity.confirmService(position, status);
    }
}
