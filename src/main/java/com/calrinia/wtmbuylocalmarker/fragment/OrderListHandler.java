package com.calrinia.wtmbuylocalmarker.fragment;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.OrderJSONObject;
import com.calrinia.wtmbuylocalmarker.json.item.OrderList;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.NavigationUtils;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * Loads one page of orders. The counts set the four tab badges, and the page is appended to
 * order.orderList.
 */
class OrderListHandler extends JsonResponseHandler<OrderJSONObject> {
	final FragmentOrder order;
	OrderListHandler(FragmentOrder order) {
		this.order = order;
	}
	@Override
	public void onResult(int httpStatusCode, Header[] headers,
			OrderJSONObject json) {
		int totalPage = json.getTotalPage();

		int wait = json.getWaitCount();
		int march = json.getMarchCount();
		int complete = json.getCompleteCount();
		int cancel = json.getCancelCount();

		// Each count drives one badge: wait, march, complete and cancel go to the pending, serving,
		// completed and cancelled labels. A zero count hides its badge with INVISIBLE, so the tab
		// keeps its space.
		if (wait == 0) {
			order.pendingTabLabel.setVisibility(View.INVISIBLE);
		} else {
			order.pendingTabLabel.setVisibility(View.VISIBLE);
			order.pendingTabLabel.setText(String.valueOf(wait));
		}
		if (march == 0) {
			order.servingTabLabel.setVisibility(View.INVISIBLE);
		} else {
			order.servingTabLabel.setVisibility(View.VISIBLE);
			order.servingTabLabel.setText(String.valueOf(march));
		}
		if (complete == 0) {
			order.completedTabLabel.setVisibility(View.INVISIBLE);
		} else {
			order.completedTabLabel.setVisibility(View.VISIBLE);
			order.completedTabLabel.setText(String.valueOf(complete));
		}
		if (cancel == 0) {
			order.cancelledTabLabel.setVisibility(View.INVISIBLE);
		} else {
			order.cancelledTabLabel.setVisibility(View.VISIBLE);
			order.cancelledTabLabel.setText(String.valueOf(cancel));
		}

		ArrayList<OrderList> orderLists = json.getOrderList();
		if (order.orderList == null) {
			order.orderList = new ArrayList<OrderList>();
		}
		// 是否刷新
		if (order.refreshing) {
			// A refresh drops the old rows first. setupAdapter runs only when no adapter exists
			// yet.
			order.orderList.clear();
			if (order.orderAdapter == null) {
				order.setupAdapter();
			} else {
				order.orderAdapter.setMode(order.status);
				order.orderAdapter.notifyDataSetChanged();
			}
		}

		if (order.listView.getVisibility() != View.VISIBLE) {
			order.listView.setVisibility(View.VISIBLE);
			order.emptyView.setVisibility(View.GONE);
		}

		// A null or empty page switches to the empty view only when no rows are left. Otherwise the
		// rows are appended and the adapter is notified.
		if (orderLists == null || orderLists.size() == 0) {
			if (order.orderList.size() == 0) {
				order.listView.setVisibility(View.GONE);
				order.emptyView.setVisibility(View.VISIBLE);
			}
		} else {
			order.orderList.addAll(orderLists);
			order.orderAdapter.notifyDataSetChanged();
		}
		// 是否加载更多处理
		if (order.pageNo == totalPage) {
			// On the last page, e.g. pageNo 3 of totalPage 3, only pull-from-start remains, so
			// loading more is turned off.
			order.listView.setMode(Mode.PULL_FROM_START);
		}
	}

	@Override
	public void onErrorMessage(int httpStatusCode, Header[] headers,
			String errorResponse, OrderJSONObject json) {
		if (order.orderList.size() == 0) {
			order.listView.setVisibility(View.INVISIBLE);
			order.emptyView.setVisibility(View.VISIBLE);
		}
		// A failed load-more gives its page back, so the next pull-up asks for the same page.
		if (!order.refreshing) {
			order.pageNo--;
		}
	}
	@Override
	public void onHttpError(int i, Header[] headers, byte[] bytes, Throwable throwable) {
		ToastUtils.showLongToast(R.string.not_net_tips);
		// A failed load-more gives its page back, so the next pull-up asks for the same page.
		if (!order.refreshing) {
			order.pageNo--;
		}
		// A network error returns to the main activity unless listMode is 1.
		if (order.listMode != 1) {
			NavigationUtils.openMainActivity(order.activity);
		}
	}

	@Override
	public void onFinish() {
		order.listView.onRefreshComplete();
		LoadingDialogUtil.dismiss();
	}
}
