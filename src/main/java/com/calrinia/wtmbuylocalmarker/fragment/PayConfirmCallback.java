/*
 * Callback for an order row's pay confirmation dialog. Confirming calls payOrder with the order id
 * when there is no pay water id, and openPayActivity otherwise; cancelling does nothing.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import com.calrinia.wtmbuylocalmarker.e.DataListener;

class PayConfirmCallback implements DataListener{
	final OrderListAdapter adapter;
	final String payWaterId;
	final String orderId;
	PayConfirmCallback(OrderListAdapter adapter, String payWaterId, String orderId) {
		this.adapter = adapter;
		this.payWaterId = payWaterId;
		this.orderId = orderId;
	}
	@Override
	public void onConfirm(Object emItem) {
		if (payWaterId == null) {
			adapter.order.payOrder(orderId);
		} else {
			adapter.order.openPayActivity(payWaterId);
		}
	}

	@Override
	public void onCancel(Object emItem) {
	}
}
