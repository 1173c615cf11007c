package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

class OrderFilterClickListener implements View.OnClickListener {
    final ServiceOrderListActivity activity;
    final int statusCode;
    final String orderNo;
    
    OrderFilterClickListener(ServiceOrderListActivity activity, int statusCode, String orderNo) {
        this.activity = activity;
        this.statusCode = statusCode;
        this.orderNo = orderNo;
    }

    @Override
    public void onClick(View v) {
        // The location dialog is dismissed before confirmService runs with the captured status
        // code and order number.
        activity.locationDialog.dismiss();
        activity.confirmService(statusCode, orderNo);
    }
}
