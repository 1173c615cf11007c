/*
 * Click listener that only closes the given CustomDialog on ServiceDetailActivity and starts no
 * request, so the service stays as it was.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.widget.CustomDialog;

class ServiceDetailDialogDismissListener implements View.OnClickListener {
    final ServiceDetailActivity activity;
    final CustomDialog dialog;
    
    ServiceDetailDialogDismissListener(ServiceDetailActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
