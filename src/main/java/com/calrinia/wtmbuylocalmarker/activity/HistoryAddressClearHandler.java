/*
 * Handles the reply to clearing the saved address history on HistoryAddressChooseActivity. Success
 * shows a confirmation toast and closes the screen. A server error shows the response's remark, or
 * the generic data-loading error text when the remark is null, and an HTTP failure shows that
 * generic text.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.BaseJSONObject;

import org.apache.http.Header;

class HistoryAddressClearHandler extends JsonResponseHandler<BaseJSONObject> {
    final HistoryAddressChooseActivity activity;

    HistoryAddressClearHandler(HistoryAddressChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int statusCode, Header[] headers,
                         BaseJSONObject response) {
        activity.showToast("清除成功");
        // The screen closes right after the toast, so the emptied list is never shown.
        activity.finish();
    }

    @Override
    public void onErrorMessage(int statusCode, Header[] headers,
                               String message, BaseJSONObject response) {
        activity.showToast(response.isRemarkNull() ? activity
                .getString(R.string.data_loading_error) : response.getRemark());
    }

    @Override
    public void onHttpError(int statusCode, Header[] headers,
                            byte[] responseBody, Throwable error) {
        activity.showToast(activity.getString(R.string.data_loading_error));
    }
}
