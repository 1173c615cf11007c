/*
 * Second step of the "wxb" path started by CreateOrderHandler: it takes the payment request data
 * from the server, fills in order details and starts the payment through WeChatHelper. It reaches
 * Pay2Activity and its payData only through createOrderHandler.activity. onFinish closes the
 * loading dialog that CreateOrderHandler left open for this path.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.WXPayRequestData;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;
import com.calrinia.wtmbuylocalmarker.util.WeChatHelper;

import org.apache.http.Header;

class WXPayHandler extends JsonResponseHandler<WXPayRequestData> {

    final CreateOrderHandler createOrderHandler;

    WXPayHandler(CreateOrderHandler createOrderHandler) {
        this.createOrderHandler = createOrderHandler;
    }

    @Override
    public void onResult(int statusCode, Header[] headers,
            WXPayRequestData response) {
        // Body, price and trade number are overwritten from the pay water in payData, so the price
        // passed on is that record's price, not the payPrice sent in the earlier request.
        response.setBody(createOrderHandler.activity.payData.getAppWtmPayWater()
                .getTitle());
        response.setPrice(createOrderHandler.activity.payData.getAppWtmPayWater()
                .getPrice());
        response.setOutTradeNo(createOrderHandler.activity.payData
                .getAppWtmPayWater().getId());
        new WeChatHelper(createOrderHandler.activity).pay(response, new WXPayCallback(this));
    }

    @Override
    public void onErrorMessage(int statusCode, Header[] headers, String content,
            WXPayRequestData error) {
        ToastUtils.showLongToast(error.isRemarkNull() ? createOrderHandler.activity
                .getString(R.string.create_order_failure) : error.getRemark());
    }

    @Override
    public void onHttpError(int statusCode, Header[] headers, byte[] jsonData,
            Throwable error) {
        ToastUtils.showLongToast(R.string.create_order_failure);
    }

    @Override
    public void onFinish() {
       LoadingDialogUtil.dismiss();
    }
}
