/*
 * Handles the reply to an order-creation request sent from OrderDetailActivity. Success shows the
 * server's remark, returns RESULT_OK and closes the activity. Failures keep the activity open and
 * show the remark or a fixed failure text. Each of the three callbacks closes the loading dialog
 * itself, as this handler has no onFinish.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.app.Activity;

import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.BaseJSONObject;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

class OrderCreateHandler extends JsonResponseHandler<BaseJSONObject> {

    final OrderDetailActivity activity;

    OrderCreateHandler(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int statusCode, Header[] headers,
            BaseJSONObject response) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showLongToast(response.getRemark());
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onErrorMessage(int statusCode, Header[] headers, String content,
            BaseJSONObject error) {
        LoadingDialogUtil.dismiss();
        // The fixed text is used when the server error carries no remark.
        ToastUtils.showLongToast(error.isRemarkNull() ? "创建订单失败"
                : error.getRemark());
    }

    @Override
    public void onHttpError(int statusCode, Header[] headers, byte[] jsonData,
            Throwable error) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showLongToast("创建订单失败");
    }
}
