/*
 * Handles the reply to submitting an order from ServiceDetailActivity. A successful reply either
 * opens payment or shows the server remark and closes the screen, depending on the pay way stored
 * on the activity. Error replies show the remark or a generic failure message, and onFinish closes
 * the loading dialog.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.enums.PayWay;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.SaveOrderJSONObject;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

class PayOrderHandler extends JsonResponseHandler<SaveOrderJSONObject> {
    final ServiceDetailActivity activity;
    
    PayOrderHandler(ServiceDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResult(int statusCode, Header[] headers, SaveOrderJSONObject response) {
        // payWay holds the pay way set by ServiceDetailHandler and must be non-null. ONLINE
        // opens payment with the returned pay water id. Other pay ways show the remark and finish.
        if (activity.payWay.equals(PayWay.ONLINE.getPayWay())) {
            activity.startPayActivity(response.getWtmPayWaterId());
        } else {
            ToastUtils.showLongToast(response.getRemark());
            activity.finish();
        }
    }

    @Override
    public void onErrorMessage(int statusCode, Header[] headers, String responseString,
            SaveOrderJSONObject response) {
        // A null remark falls back to the request_failed_status_error string, so the toast is not
        // built from null.
        ToastUtils.showLongToast(response.getRemark() == null ? activity.getString(R.string.request_failed_status_error) : response.getRemark());
    }

    @Override
    public void onHttpError(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        ToastUtils.showLongToast(R.string.request_failed_status_error);
    }

    @Override
    public void onFinish() {
        // This is where the loading dialog is dismissed. None of the other callbacks in this
        // handler close it.
        LoadingDialogUtil.dismiss();
    }
}
