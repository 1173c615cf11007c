/*
 * Handles the deal record list response for RecordActivity. onResult merges the returned page into
 * the shared records list, creates or refreshes the RecordAdapter, switches between the empty view
 * and the list, and stops load-more on the last page. The error callbacks only show toasts.
 * onFinish ends the pull-to-refresh animation and dismisses the loading dialog.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.adapter.RecordAdapter;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.DealRecord;
import com.calrinia.wtmbuylocalmarker.json.RecordItem;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import java.util.List;

import org.apache.http.Header;

class DealRecordResponseHandler extends JsonResponseHandler<DealRecord> {

    final RecordActivity activity;

    DealRecordResponseHandler(RecordActivity recordActivity) {
        this.activity = recordActivity;
    }

    @Override
    public void onResult(int statusCode, Header[] headers, DealRecord t) {
        List<RecordItem> list = t.getRecords();
        // An empty or missing page leaves records untouched, even during a refresh, so the old
        // rows stay visible.
        if (list != null && list.size() > 0) {
            // A refresh replaces the existing rows; otherwise the page is appended for load-more.
            if (activity.isRefreshing) {
                activity.records.clear();
            }
            activity.records.addAll(list);
        }
        // The adapter is built on the first response and bound to the same records list, so later
        // responses only need to notify it.
        if (activity.adapter == null) {
            activity.adapter = new RecordAdapter(activity, activity.recordType,
                    activity.records);
            activity.recordListView.setAdapter(activity.adapter);
        } else {
            activity.adapter.notifyDataSetChanged();
        }
        if (activity.records.size() == 0) {
            // Each branch changes both views only when the target view is not already visible.
            if (activity.emptyTextView.getVisibility() != View.VISIBLE) {
                activity.emptyTextView.setVisibility(View.VISIBLE);
                activity.recordListView.setVisibility(View.GONE);
            }
        } else {
            if (activity.recordListView.getVisibility() != View.VISIBLE) {
                activity.emptyTextView.setVisibility(View.GONE);
                activity.recordListView.setVisibility(View.VISIBLE);
            }
        }
        // Only exact equality stops load-more. For example, totalPage 3 with pageNo 3 leaves
        // pull-down refresh only, while a pageNo past the total would not match.
        if (t.getTotalPage() == activity.pageNo) {
            activity.recordListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    @Override
    public void onErrorMessage(int statusCode, Header[] headers,
                               String responseString, DealRecord t) {
        // The server remark is preferred; a null remark falls back to the generic list error text.
        ToastUtils.showShortToast(t.getRemark() == null ?
                activity.getString(
                        R.string.order_list_exception)
                : t.getRemark());
    }

    @Override
    public void onHttpError(int statusCode, Header[] headers,
                            byte[] responseString, Throwable error) {
        ToastUtils.showShortToast(R.string.order_list_exception);
    }

    @Override
    public void onFinish() {
        activity.recordListView.onRefreshComplete();
        LoadingDialogUtil.dismiss();
    }
}
