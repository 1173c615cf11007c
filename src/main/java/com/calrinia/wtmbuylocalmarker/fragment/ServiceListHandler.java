package com.calrinia.wtmbuylocalmarker.fragment;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.ServiceListJSON;
import com.calrinia.wtmbuylocalmarker.json.item.ServicesList;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;
import com.calrinia.wtmbuylocalmarker.util.ViewUtil;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 服务列表请求结果
 */
class ServiceListHandler extends JsonResponseHandler<ServiceListJSON>
{
	final FragmentServiceList list;
	
	ServiceListHandler(FragmentServiceList fragmentServiceList)
	{
		this.list = fragmentServiceList;
	}

	/**
	 * Merges one page into services. A refresh clears the list first, any other load appends. Null
	 * or empty pages add nothing.
	 */
	@Override
	public void onResult(int statusCode, Header[] headers, ServiceListJSON json)
	{
		ArrayList<ServicesList> page = json.getServicesList();
		if (list.isRefresh)
		{
			list.services.clear();
		}
		if (page != null && page.size() > 0)
		{
			list.services.addAll(page);
		}
		// Visibility follows the accumulated list, not just this page, so an empty later page
		// keeps earlier rows on screen.
		if (list.services.size() == 0)
		{
			ViewUtil.setVisibility(list.listView, View.GONE);
			ViewUtil.setVisibility(list.emptyView, View.VISIBLE);
		}
		else
		{
			ViewUtil.setVisibility(list.listView, View.VISIBLE);
			ViewUtil.setVisibility(list.emptyView, View.GONE);
		}
		
		// Types 3 and 4 are bound to myServicesAdapter and the rest to serviceAdapter. Only the adapter
		// in use is notified, and only if it has been created.
		if (list.myServiceType == 3 || list.myServiceType == 4)
		{
			if (list.myServicesAdapter != null)
			{
				list.myServicesAdapter.notifyDataSetChanged();
			}
		}
		else
		{
			if (list.serviceAdapter != null)
			{
				list.serviceAdapter.notifyDataSetChanged();
			}
		}

		// On the last page only pull-from-start stays enabled, which stops further page loads.
		if (list.pageNo == json.getTotalPage())
		{
			list.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	}

	@Override
	public void onErrorMessage(int statusCode, Header[] headers,
			String message, ServiceListJSON json)
	{
		String msg = json.isRemarkNull() ? "获取服务列表失败" : json.getRemark();
		ToastUtils.showShortToast(msg);
		// A failed load-more gives its page back, so the next pull-up asks for the same page.
		if (!list.isRefresh)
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
		if (!list.isRefresh)
		{
			list.pageNo--;
		}
	}

	@Override
	public void onFinish()
	{
		LoadingDialogUtil.dismiss();
		// Ends the pull-to-refresh spinner together with the dialog.
		list.listView.onRefreshComplete();
	}

}
