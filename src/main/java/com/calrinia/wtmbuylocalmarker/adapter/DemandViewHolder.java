/*
 * Caches the four text views of one item_demand_list row, kept in the row's tag so
 * DemandListAdapter can rebind it without view lookups.
 */
package com.calrinia.wtmbuylocalmarker.adapter;

import android.widget.TextView;

class DemandViewHolder {

    final DemandListAdapter owner;

    //标题
    TextView titleText;
    //地址
    TextView addressText;
    //金额
    TextView priceText;
    //时间
    TextView timeText;

    DemandViewHolder(DemandListAdapter owner) {
        this.owner = owner;
    }
}
