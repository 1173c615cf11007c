/*
 * Confirm button of an order action dialog. After closing the dialog it applies the chosen status
 * through confirmOrderService, or it routes to payment when completing an offline-paid order.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.enums.DemandStatus;
import com.calrinia.wtmbuylocalmarker.enums.PayWay;
import com.calrinia.wtmbuylocalmarker.json.item.OrderList;
import com.calrinia.wtmbuylocalmarker.widget.CustomDialog;

class OrderActionClickListener implements View.OnClickListener{
	final FragmentOrder order;
	final CustomDialog dialog;
	final String status;
	final int position;
	OrderActionClickListener(FragmentOrder order,CustomDialog dialog, String status, int position) {
		this.order = order;
		this.dialog = dialog;
		this.status = status;
		this.position = position;
	}
	@Override
	public void onClick(View view) {
		dialog.dismiss();
		// 确认订单时，需要判断订单的付款方式
		if (status.equals(DemandStatus.MEMBER_CONFIRM_SERVICE_COMPLETE
				.getStatus())) {
			// Only the complete-service action on an OFFLINE order takes the payment path. Without
			// a pay water id, payOrder is called with the order id; otherwise openPayActivity
			// reuses the existing id.
			OrderList orderList = order.orderList.get(position);
			if (PayWay.OFFLINE.getPayWay().equals(
					order.orderList.get(position).getPayWay())) {
				if (orderList.getPayWaterId() == null) {
					order.payOrder(orderList.getId());
				} else {
					order.openPayActivity(orderList.getPayWaterId());
				}
			} else {
				order.confirmOrderService(position, status);
			}
		} else {
			order.confirmOrderService(position, status);
		}
	}
}
