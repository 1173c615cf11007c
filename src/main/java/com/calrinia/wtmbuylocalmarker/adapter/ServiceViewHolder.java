/*
 * Caches the four text views of one item_service_list row, kept in the row's tag so
 * ServiceListAdapter can rebind it without lookups.
 */
package com.calrinia.wtmbuylocalmarker.adapter;

import android.widget.TextView;

class ServiceViewHolder {

    final ServiceListAdapter owner;

    //标题
    TextView titleText;
    //地址
    TextView addressText;
    //金额
    TextView priceText;
    //时间
    TextView timeText;

    ServiceViewHolder(ServiceListAdapter owner) {
        this.owner = owner;
    }
}
