/*
 * Handles the order-creation reply for Pay2Activity and routes on the pay method the server
 * returns. "zfb" hands the order to activity.payWithOrder, "wtm" is treated as already paid and
 * calls onPaySuccess, and "wxb" starts a second request whose WXPayHandler reads this handler's
 * activity field. Only the first two branches close the loading dialog here; on the "wxb" path it
 * stays up until WXPayHandler finishes.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import com.loopj.android.http.RequestParams;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.CreateOrderJSONObject;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

class CreateOrderHandler extends JsonResponseHandler<CreateOrderJSONObject> {

    final Pay2Activity activity;

    CreateOrderHandler(Pay2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int statusCode, Header[] headers,
            CreateOrderJSONObject response) {
        if ("zfb".equals(response.getPayMethod())) {
            LoadingDialogUtil.dismiss();
            activity.payWithOrder(response);
        } else if ("wtm".equals(response.getPayMethod())) {
            LoadingDialogUtil.dismiss();
            activity.onPaySuccess();
        } else if ("wxb".equals(response.getPayMethod())) {
            RequestParams params = new RequestParams();
            params.add("outTradeNo", activity.payData.getAppWtmPayWater().getId());
            // The price sent is the reply's payPrice; WXPayHandler later replaces the price in its
            // own reply with the pay water's price.
            params.add("price", String.valueOf(response.getPayPrice()));
            params.add("body", activity.payData.getAppWtmPayWater().getTitle());
            ApiClient.post("/wxpay/getWXPay.html", params,
                    new WXPayHandler(this));

        }
    }

    @Override
    public void onErrorMessage(int statusCode, Header[] headers, String content,
            CreateOrderJSONObject error) {
        LoadingDialogUtil.dismiss();
        // Falls back to the string resource when the server error carries no remark.
        ToastUtils.showLongToast(error.isRemarkNull() ? activity
                .getString(R.string.create_order_failure) : error.getRemark());
    }

    @Override
    public void onHttpError(int statusCode, Header[] headers, byte[] jsonData,
            Throwable error) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showLongToast(R.string.create_order_failure);
    }
}
