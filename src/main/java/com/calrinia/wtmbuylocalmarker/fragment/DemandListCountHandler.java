/*
 * Handles the nearby demand response for FragmentService. It stores the returned order list and
 * its size on the fragment and shows that count as a badge in statusText. Errors only show a long
 * toast with the server remark or the not_net_tips string, and onFinish closes the loading dialog.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.DemandListJSONObject;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

/**
 * 附近需求总数请求请求结果
 */
class DemandListCountHandler extends JsonResponseHandler<DemandListJSONObject>
{
	final FragmentService service;
	
	DemandListCountHandler(FragmentService fragmentService)
	{
		this.service = fragmentService;
	}

	@Override
	public void onResult(int statusCode, Header[] headers,
			DemandListJSONObject json)
	{
		service.demandList = json.getOrderList();
		// A null list counts as 0, so nearbyCount holds a usable number even when demandList is
		// null.
		service.nearbyCount = service.demandList == null ? 0 : service.demandList.size();
		if (service.demandList == null || service.nearbyCount == 0)
		{
			// INVISIBLE rather than GONE keeps the badge's space in the layout while it is hidden.
			service.statusText.setVisibility(View.INVISIBLE);
		}
		else
		{
			service.statusText.setVisibility(View.VISIBLE);
			// Above 99 the count is capped, so 150 shows "99+" and 99 shows "99".
			if (service.nearbyCount > 99)
			{
				service.statusText.setText("99+");
			}
			else
			{
				service.statusText.setText(String.valueOf(service.nearbyCount));
			}
		}
	}

	@Override
	public void onErrorMessage(int statusCode, Header[] headers,
			String message, DemandListJSONObject json)
	{
		String msg = json.isRemarkNull() ? service
				.getString(R.string.not_net_tips) : json.getRemark();
		ToastUtils.showLongToast(msg);
	}

	@Override
	public void onHttpError(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error)
	{
		ToastUtils.showLongToast(R.string.not_net_tips);
	}

	@Override
	public void onFinish()
	{
		LoadingDialogUtil.dismiss();
	}

}
