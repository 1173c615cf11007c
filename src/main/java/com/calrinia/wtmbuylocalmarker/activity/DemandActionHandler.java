/*
 * Reacts to the server reply for a demand action posted from OrderDetailActivity, where action
 * holds the request path that was posted. On success it shows a message chosen by that path, sets
 * RESULT_OK and closes the activity. On either kind of failure it only shows a toast and leaves
 * the activity open. The loading dialog is closed in onFinish rather than in each outcome
 * callback.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.app.Activity;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.BaseJSONObject;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

class DemandActionHandler extends JsonResponseHandler<BaseJSONObject> {

    final OrderDetailActivity activity;

    final String action;

    DemandActionHandler(OrderDetailActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onResult(int statusCode, Header[] headers,
            BaseJSONObject response) {
        if ("/native/order/deleteDemand.html".equals(action)) {
            ToastUtils.showLongToast(R.string.delete_demand_success);
        } else if ("/native/order/cancelDemand.html".equals(action)) {
            ToastUtils.showLongToast(R.string.cancel_demand_success);
        } else {
            ToastUtils.showLongToast(response.getRemark());
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onErrorMessage(int statusCode, Header[] headers, String content,
            BaseJSONObject error) {
        ToastUtils
                .showLongToast(error.isRemarkNull() ? activity
                        .getString(R.string.load_date_error) : error.getRemark());
    }

    @Override
    public void onFinish() {
        LoadingDialogUtil.dismiss();
    }

    @Override
    public void onHttpError(int statusCode, Header[] headers, byte[] jsonData,
            Throwable error) {
        ToastUtils.showShortToast(R.string.load_date_error);
    }
}
