/*
 * Caches a row's child views so getView looks them up only when the row is first inflated. The
 * adapter fills these fields and stores the holder as the row's tag.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ServiceOrderViewHolder {
    final ServiceOrderListAdapter adapter;
    TextView titleView;
    TextView addressView;
    TextView timeView;
    TextView priceView;
    Button cancelButton;
    Button deleteButton;
    Button evaluateButton;
    Button publishButton;
    Button completeButton;
    Button confirmButton;
    TextView contentView;
    ImageView headImage;
    View topLine;
    View bottomLine;

    ServiceOrderViewHolder(ServiceOrderListAdapter adapter) {
        this.adapter = adapter;
    }
}
