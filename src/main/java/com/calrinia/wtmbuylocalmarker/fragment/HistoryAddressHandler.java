/*
 * Shows the history address response in FragmentHistoryAddress. A non-empty address list is bound
 * to listView through a new HistoryAddressAdapter; otherwise the empty view takes the list's
 * place. Server errors toast the remark or the not_net_tips string, HTTP failures toast
 * not_net_tips, and onFinish closes the loading dialog.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.adapter.HistoryAddressAdapter;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.AddressItem;
import com.calrinia.wtmbuylocalmarker.json.HistoryAddressJSON;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;
import com.calrinia.wtmbuylocalmarker.util.ViewUtil;

import java.util.ArrayList;

import org.apache.http.Header;

class HistoryAddressHandler extends JsonResponseHandler<HistoryAddressJSON>
{
	final FragmentHistoryAddress address;

	HistoryAddressHandler(FragmentHistoryAddress fragment)
	{
		this.address = fragment;
	}

	/**
	 * Each response builds a fresh HistoryAddressAdapter instead of merging, so only the latest
	 * response is listed. A null or empty list shows the empty view and hides the list.
	 */
	@Override
	public void onResult(int statusCode, Header[] headers, HistoryAddressJSON json)
	{
		ArrayList<AddressItem> list = json.getAddressList();
		if (list != null && list.size() > 0)
		{
			ViewUtil.setVisibility(address.listView, View.VISIBLE);
			ViewUtil.setVisibility(address.emptyView, View.GONE);
			HistoryAddressAdapter adapter = new HistoryAddressAdapter();
			// setData runs before setAdapter, so the list already holds its rows when it is first
			// bound.
			adapter.setData(list);
			address.listView.setAdapter(adapter);
		}
		else
		{
			ViewUtil.setVisibility(address.listView, View.GONE);
			ViewUtil.setVisibility(address.emptyView, View.VISIBLE);
		}
	}

	@Override
	public void onErrorMessage(int statusCode, Header[] headers, String message, HistoryAddressJSON json)
	{
		// The server's remark wins, and the generic network text is used only when isRemarkNull
		// reports that no remark was sent.
		String msg = json.isRemarkNull() ? address.getString(R.string.not_net_tips) : json
				.getRemark();
		ToastUtils.showShortToast(msg);
	}

	@Override
	public void onHttpError(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
	{
		// An HTTP failure ignores the response body and error and shows only the generic network
		// message.
		ToastUtils.showShortToast(R.string.not_net_tips);
	}

	@Override
	public void onFinish()
	{
		LoadingDialogUtil.dismiss();
	}

}
