/*
 * Applies one page of the demand list response to FragmentCallersList, sharing its refreshing
 * flag, pageNo counter, demands list and views. A refresh discards the collected demands before
 * the page is added, while a load-more appends to them. The list or the empty view is then shown
 * by the merged size, the adapter is notified if it exists, and pull-up is turned off on the last
 * page. Failures show a toast and roll pageNo back only for a load-more. onFinish closes the
 * loading dialog and ends the refresh animation.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.DemandListJSONObject;
import com.calrinia.wtmbuylocalmarker.json.item.DemandList;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;
import com.calrinia.wtmbuylocalmarker.util.ViewUtil;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 需求列表请求结果
 */
class DemandListHandler extends JsonResponseHandler<DemandListJSONObject>
{
	final FragmentCallersList list;

	DemandListHandler(FragmentCallersList fragment)
	{
		this.list = fragment;
	}

	@Override
	public void onResult(int statusCode, Header[] headers, DemandListJSONObject json)
	{
		ArrayList<DemandList> page = json.getOrderList();
		if (list.refreshing)
		{
			list.demands.clear();
		}

		// A null or empty page adds nothing, so a refresh that returns no rows leaves demands
		// empty and shows the empty view.
		if (page != null && page.size() > 0)
		{
			list.demands.addAll(page);
		}

		if (list.demands.size() == 0)
		{
			ViewUtil.setVisibility(list.listView, View.GONE);
			ViewUtil.setVisibility(list.emptyView, View.VISIBLE);
		}
		else
		{
			ViewUtil.setVisibility(list.listView, View.VISIBLE);
			ViewUtil.setVisibility(list.emptyView, View.GONE);
		}

		// The adapter may still be null here, but the data is kept in demands either way.
		if (list.adapter != null)
		{
			list.adapter.notifyDataSetChanged();
		}

		if (list.pageNo == json.getTotalPage())
		{
			list.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	}

	@Override
	public void onErrorMessage(int statusCode, Header[] headers, String message,
			DemandListJSONObject json)
	{
		// The server remark is preferred, and the fixed text is used only when isRemarkNull
		// reports that no remark was sent.
		String msg = json.isRemarkNull() ? "获取需求列表失败" : json.getRemark();
		ToastUtils.showShortToast(msg);
		// A failed load-more gives its page back, so the next pull-up asks for the same page.
		if (!list.refreshing)
		{
			list.pageNo--;
		}
	}

	@Override
	public void onHttpError(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
	{
		ToastUtils.showShortToast("获取需求列表失败");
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
