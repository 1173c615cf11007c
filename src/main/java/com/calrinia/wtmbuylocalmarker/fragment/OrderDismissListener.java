/*
 * Click listener for the cancel button of an order action dialog; it only dismisses the dialog and
 * changes no order state.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.widget.CustomDialog;

class OrderDismissListener implements View.OnClickListener{
	final FragmentOrder order;
	final CustomDialog dialog;
	OrderDismissListener(FragmentOrder order, CustomDialog dialog) {
		this.order = order;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
