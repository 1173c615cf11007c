/*
 * Handles the nearby provider search for FragmentCalriNiaMap. The returned list is stored in
 * map.services, its size is shown as a badge in searchText, and showServiceMarkers puts the
 * providers on the map. A null or empty result hides the badge and toasts that none are nearby,
 * placing no markers. Errors toast the server remark or not_net_tips, and onFinish closes the
 * loading dialog.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.ServiceListJSON;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

/**
 * 搜索附近服务商
 */
class SearchProviderHandler extends JsonResponseHandler<ServiceListJSON>
{
	final FragmentCalriNiaMap map;

	SearchProviderHandler(FragmentCalriNiaMap fragmentCalriNiaMap)
	{
		this.map = fragmentCalriNiaMap;
	}

	@Override
	public void onResult(int statusCode, Header[] headers, ServiceListJSON json)
	{
		// services is overwritten even when the result is null or empty, so the earlier list is
		// not kept.
		map.services = json.getServicesList();
		int count = map.services == null ? 0 : map.services.size();
		// 搜索成功
		if (map.services == null || count == 0)
		{
			map.searchText.setVisibility(View.INVISIBLE);
			ToastUtils.showLongToast("附近暂无服务商");
		}
		else
		{
			map.searchText.setVisibility(View.VISIBLE);
			// Above 99 the count is capped, so 120 shows "99+".
			if (count > 99)
			{
				map.searchText.setText("99+");
			}
			else
			{
				map.searchText.setText(String.valueOf(count));
			}

			// 附近服务商图钉
			map.showServiceMarkers(map.services);
		}
	}

	@Override
	public void onErrorMessage(int statusCode, Header[] headers, String message, ServiceListJSON json)
	{
		// Here a null remark is tested directly with getRemark() rather than with isRemarkNull().
		String msg = json.getRemark() == null ? map
				.getString(R.string.not_net_tips) : json.getRemark();
		ToastUtils.showLongToast(msg);
	}

	@Override
	public void onHttpError(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
	{
		ToastUtils.showLongToast(R.string.not_net_tips);
	}

	@Override
	public void onFinish()
	{
		LoadingDialogUtil.dismiss();
	}

}
