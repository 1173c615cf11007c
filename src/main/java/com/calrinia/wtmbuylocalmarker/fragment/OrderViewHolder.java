/*
 * Holds the views of one order row, so OrderListAdapter.getView can rebind a recycled row without
 * new lookups. The adapter fills every field once, when it inflates the row.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class OrderViewHolder {
	final OrderListAdapter adapter;
	OrderViewHolder(OrderListAdapter adapter) {
		this.adapter = adapter;
	}
	TextView titleView;
	TextView addressView;
	TextView createTimeView;
	Button cancelButton;
	Button deleteButton;
	Button confirmButton;
	Button completeButton;
	Button publishButton;
	Button payButton;
	Button evaluateButton;
	TextView contentView;
	TextView priceView;
	ImageView headImage;
}
