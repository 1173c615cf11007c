/*
 * Fills ServiceOrderListActivity from one page of the order-list reply. It updates the four status
 * count badges, then either replaces the loaded orders, when the activity's isRefresh flag is set,
 * or appends the page to them. It also switches between the list and the empty view. It reads and
 * writes activity state directly: orders, orderAdapter, pageNo and isRefresh, which the activity
 * sets before each request. On failure a load-more gives back its page number, and onFinish stops
 * the pull-to-refresh indicator and closes the loading dialog.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.OrderJSONObject;
import com.calrinia.wtmbuylocalmarker.json.item.OrderList;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import java.util.ArrayList;

import org.apache.http.Header;

class OrderListHandler extends JsonResponseHandler<OrderJSONObject> {
    final ServiceOrderListActivity activity;
    
    OrderListHandler(ServiceOrderListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResult(int statusCode, Header[] headers, OrderJSONObject response) {
        // The wait, march, complete and cancel counts feed the four badges. totalPage is used at
        // the end to turn off load-more.
        final int totalPage = response.getTotalPage();
        final int pendingCount = response.getWaitCount();
        final int servingCount = response.getMarchCount();
        final int completedCount = response.getCompleteCount();
        final int cancelledCount = response.getCancelCount();
        
        // Each badge is hidden when its count is zero. For example, a pending count of 0 hides
        // pendingCountView, while 3 shows "3".
        if (pendingCount == 0) {
            activity.pendingCountView.setVisibility(View.INVISIBLE);
        } else {
            activity.pendingCountView.setVisibility(View.VISIBLE);
            activity.pendingCountView.setText(String.valueOf(pendingCount));
        }
        
        if (servingCount == 0) {
            activity.servingCountView.setVisibility(View.INVISIBLE);
        } else {
            activity.servingCountView.setVisibility(View.VISIBLE);
            activity.servingCountView.setText(String.valueOf(servingCount));
        }
        
        if (completedCount == 0) {
            activity.completedCountView.setVisibility(View.INVISIBLE);
        } else {
            activity.completedCountView.setVisibility(View.VISIBLE);
            activity.completedCountView.setText(String.valueOf(completedCount));
        }
        
        if (cancelledCount == 0) {
            activity.cancelledCountView.setVisibility(View.INVISIBLE);
        } else {
            activity.cancelledCountView.setVisibility(View.VISIBLE);
            activity.cancelledCountView.setText(String.valueOf(cancelledCount));
        }
        
        ArrayList<OrderList> list = response.getOrderList();
        
        // The list is created lazily so that the clear, addAll and size calls below have a list to
        // work on.
        if (activity.orders == null) {
            activity.orders = new ArrayList<OrderList>();
        }
        
        // A refresh drops all earlier pages before this page is added. A load-more keeps them and
        // appends.
        if (activity.isRefresh) {
            activity.orders.clear();
            // The first refresh builds the adapter through initAdapter. Later refreshes only pass
            // the current status filter to the adapter and redraw.
            if (activity.orderAdapter == null) {
                activity.initAdapter();
            } else {
                activity.orderAdapter.setStatus(activity.statusFilter);
                activity.orderAdapter.notifyDataSetChanged();
            }
        }
        
        // Shows the list again in case an earlier empty reply or error hid it. The empty-page
        // check below may hide it again.
        if (activity.orderListView.getVisibility() != View.VISIBLE) {
            activity.orderListView.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
        }
        
        // A missing or empty page hides the list and shows the empty view, unless earlier pages
        // are loaded.
        if (list == null || list.size() == 0) {
            if (activity.orders.size() == 0) {
                activity.orderListView.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            activity.orders.addAll(list);
            // orderAdapter must already exist here, set up by the first refresh through
            // initAdapter.
            activity.orderAdapter.notifyDataSetChanged();
        }
        // Equality with totalPage leaves only pull-down enabled. For example, pageNo 3 with
        // totalPage 3 stops pull-up from asking for page 4.
        if (activity.pageNo == totalPage) {
            activity.orderListView.setMode(Mode.PULL_FROM_START);
        }
    }

    @Override
    public void onErrorMessage(int statusCode, Header[] headers, String responseString,
            OrderJSONObject response) {
        // With nothing loaded, an error reply shows the empty view in place of the list. Orders
        // already loaded stay visible.
        if (activity.orders.size() == 0) {
            activity.orderListView.setVisibility(View.INVISIBLE);
            activity.emptyView.setVisibility(View.VISIBLE);
        }
        // A failed load-more gives its page back, so the next pull-up asks for the same page.
        if (!activity.isRefresh) {
            activity.pageNo--;
        }
    }

    @Override
    public void onHttpError(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        ToastUtils.showLongToast(R.string.request_failed_status_error);
        // A failed load-more gives its page back, so the next pull-up asks for the same page.
        if (!activity.isRefresh) {
            activity.pageNo--;
        }
    }

    @Override
    public void onFinish() {
        // Ends the pull-to-refresh indicator and closes the loading dialog, including the one
        // CancelOrderHandler left open for its reload.
        activity.orderListView.onRefreshComplete();
        LoadingDialogUtil.dismiss();
    }
}
