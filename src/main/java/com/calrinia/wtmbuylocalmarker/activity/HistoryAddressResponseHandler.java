/*
 * Fills the list on HistoryAddressChooseActivity from the server's history-address reply. A
 * non-empty address list gets a fresh HistoryAddressAdapter, and the list view is shown with the
 * empty view hidden; a null or empty list does the reverse. Server errors show the remark, or the
 * generic loading-error text when there is none, as a short toast, and HTTP failures show that
 * text. onFinish closes the loading dialog.
 */
package com.calrinia.wtmbuylocalmarker.activity;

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

class HistoryAddressResponseHandler extends JsonResponseHandler<HistoryAddressJSON> {
    final HistoryAddressChooseActivity activity;

    HistoryAddressResponseHandler(HistoryAddressChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int statusCode, Header[] headers,
                         HistoryAddressJSON response) {
        ArrayList<AddressItem> list = response.getAddressList();
        // Null and an empty list are treated the same, so the empty view appears whenever there is
        // nothing to list.
        if (list != null && list.size() > 0) {
            ViewUtil.setVisibility(activity.addressListView, View.VISIBLE);
            ViewUtil.setVisibility(activity.emptyView, View.GONE);
            // A new adapter is built for every reply, so it replaces whatever the list held before
            // rather than adding to it.
            HistoryAddressAdapter adapter = new HistoryAddressAdapter();
            adapter.setData(list);
            activity.addressListView.setAdapter(adapter);
        } else {
            ViewUtil.setVisibility(activity.addressListView, View.GONE);
            ViewUtil.setVisibility(activity.emptyView, View.VISIBLE);
        }
    }

    @Override
    public void onErrorMessage(int statusCode, Header[] headers,
                               String message, HistoryAddressJSON response) {
        ToastUtils.showShortToast(response.isRemarkNull() ? activity
                .getString(R.string.data_loading_error) : response.getRemark());
    }

    @Override
    public void onHttpError(int statusCode, Header[] headers,
                            byte[] responseBody, Throwable error) {
        ToastUtils.showShortToast(R.string.data_loading_error);
    }

    @Override
    public void onFinish() {
        LoadingDialogUtil.dismiss();
    }
}
