/*
 * Receives the pay data that Pay2Activity needs and passes it to bindPayData. Any failure, whether
 * a server error or an HTTP error, shows a toast and finishes the activity, so the payment screen
 * closes when this request fails. The loading dialog is closed in onFinish.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.WtmPayJSON;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

class WtmPayHandler extends JsonResponseHandler<WtmPayJSON> {

    final Pay2Activity activity;

    WtmPayHandler(Pay2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int statusCode, Header[] headers,
            WtmPayJSON response) {
        activity.bindPayData(response);
    }

    @Override
    public void onErrorMessage(int statusCode, Header[] headers, String content,
            WtmPayJSON error) {
        // A server error without a remark falls back to the load-error string.
        ToastUtils
                .showLongToast(error.isRemarkNull() ? activity
                        .getString(R.string.load_date_error) : error.getRemark());
        activity.finish();
    }

    @Override
    public void onHttpError(int statusCode, Header[] headers, byte[] jsonData,
            Throwable error) {
        ToastUtils.showLongToast(R.string.load_date_error);
        activity.finish();
    }

    @Override
    public void onFinish() {
        LoadingDialogUtil.dismiss();
    }
}
