/*
 * Applies one page of a comment list response to FragmentCommentList, reading and writing its
 * refreshing flag, pageNo counter, comments list, list and empty views, and adapter. A refresh
 * replaces the collected comments, while a load-more appends to them. Afterwards the list or the
 * empty view is shown according to the merged size. Errors show a toast and, for a load-more, undo
 * the page increment. onFinish closes the loading dialog and ends the pull-to-refresh animation.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.CommentDetailJSONObject;
import com.calrinia.wtmbuylocalmarker.json.item.CommentDetailList;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;
import com.calrinia.wtmbuylocalmarker.util.ViewUtil;

import java.util.List;

import org.apache.http.Header;

class CommentListHandler extends JsonResponseHandler<CommentDetailJSONObject>
{
	final FragmentCommentList list;
	
	CommentListHandler(FragmentCommentList fragment)
	{
		this.list = fragment;
	}

	@Override
	public void onResult(int statusCode, Header[] headers,
			CommentDetailJSONObject json)
	{
		List<CommentDetailList> page = json.getList();
		if (list.refreshing)
		{
			// Clearing only on refresh is what keeps the earlier pages during a load-more.
			list.comments.clear();
		}
		
		if (page != null && page.size() > 0)
		{
			list.comments.addAll(page);
		}
		
		// Visibility follows the merged list, so an empty later page still leaves the earlier rows
		// on screen.
		if (list.comments.size() == 0)
		{
			ViewUtil.setVisibility(list.listView, View.GONE);
			ViewUtil.setVisibility(list.emptyView, View.VISIBLE);
		}
		else
		{
			ViewUtil.setVisibility(list.listView, View.VISIBLE);
			ViewUtil.setVisibility(list.emptyView, View.GONE);
		}
		
		if (list.adapter != null)
		{
			list.adapter.notifyDataSetChanged();
		}

		// On the last page, for example pageNo 3 with getTotalPage 3, only pull-from-start stays
		// enabled, so no further load-more is offered.
		if (list.pageNo == json.getTotalPage())
		{
			list.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	}

	@Override
	public void onErrorMessage(int statusCode, Header[] headers,
			String message, CommentDetailJSONObject json)
	{
		String msg = json.isRemarkNull() ? "获取服务列表失败" : json
				.getRemark();
		ToastUtils.showShortToast(msg);
		// A failed load-more gives its page back, so the next pull-up asks for the same page.
		if (!list.refreshing)
		{
			list.pageNo--;
		}
	}

	@Override
	public void onHttpError(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error)
	{
		ToastUtils.showShortToast("获取服务列表失败");
		// A failed load-more gives its page back, so the next pull-up asks for the same page.
		if (!list.refreshing)
		{
			list.pageNo--;
		}
	}

	@Override
	public void onFinish()
	{
		LoadingDialogUtil.dismiss();
		list.listView.onRefreshComplete();
	}

}
