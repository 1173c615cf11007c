/*
 * Loads pages of comments into the pull-to-refresh list of MultiEvaluateDetailActivity and shares
 * pageNo, isRefreshing, commentList and commentAdapter with it. onResult appends the page, or
 * replaces the list during a refresh, and creates the adapter on the first reply. It then switches
 * between emptyView and listView and turns off pull-up once the last page arrives. The error paths
 * show a toast and give the page number back. onFinish dismisses the loading dialog and ends the
 * refresh indicator.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.adapter.CommentListAdapter;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.CommentDetailJSONObject;
import com.calrinia.wtmbuylocalmarker.json.item.CommentDetailList;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import java.util.List;

import org.apache.http.Header;

class CommentListResponseHandler extends
		JsonResponseHandler<CommentDetailJSONObject> {

	final MultiEvaluateDetailActivity activity;

	CommentListResponseHandler(MultiEvaluateDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int statusCode, Header[] headers,
			CommentDetailJSONObject result) {
		int totalPage = result.getTotalPage();
		List<CommentDetailList> comments = result.getList();
		// A null or empty page leaves commentList unchanged, even during a refresh.
		if (comments != null && comments.size() > 0) {
			// When isRefreshing is set, old entries are cleared first, so this page replaces the
			// list instead of adding to it.
			if (activity.isRefreshing) {
				activity.commentList.clear();
			}
			activity.commentList.addAll(comments);
		}
		// The first reply builds the adapter over commentList; later replies change that list in
		// place and only notify.
		if (activity.commentAdapter == null) {
			activity.commentAdapter = new CommentListAdapter(
					activity.commentList);
			activity.listView.setAdapter(activity.commentAdapter);
		} else {
			activity.commentAdapter.notifyDataSetChanged();
		}
		if (activity.commentList.size() == 0) {
			// Visibility is switched only when the view is not already in the target state.
			if (activity.emptyView.getVisibility() != View.VISIBLE) {
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
			}
		} else {
			if (activity.listView.getVisibility() != View.VISIBLE) {
				activity.emptyView.setVisibility(View.GONE);
				activity.listView.setVisibility(View.VISIBLE);
			}
		}
		// Example: with totalPage 3 and pageNo 3, the mode becomes PULL_FROM_START, so only
		// pull-down refresh stays; this handler does not turn pull-up back on.
		if (totalPage == activity.pageNo) {
			activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	}

	@Override
	public void onErrorMessage(int statusCode, Header[] headers,
			String rawJsonData, CommentDetailJSONObject result) {
		ToastUtils
				.showShortToast(result.isRemarkNull() ? activity
						.getString(R.string.msg_get_data_fail) : result
						.getRemark());
		// A failed load-more gives its page back, so the next pull-up asks for the same page.
		if (!activity.isRefreshing) {
			activity.pageNo--;
		}
	}

	@Override
	public void onHttpError(int statusCode, Header[] headers,
			byte[] errorResponse, Throwable e) {
		ToastUtils.showLongToast(R.string.msg_get_data_fail);
		// A failed load-more gives its page back, so the next pull-up asks for the same page.
		if (!activity.isRefreshing) {
			activity.pageNo--;
		}
	}

	@Override
	public void onFinish() {
		LoadingDialogUtil.dismiss();
		// This ends the indicator for both pull-down refresh and pull-up load-more.
		activity.listView.onRefreshComplete();
	}
}
