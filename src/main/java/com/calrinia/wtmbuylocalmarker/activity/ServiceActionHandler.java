/*
 * Reports the result of the take-down or re-publish request sent by ServiceActionConfirmListener,
 * using that listener's actionType (3 for take-down) and its activity. Each callback closes the
 * loading dialog first. On success it shows a confirmation, sets RESULT_OK and finishes the detail
 * screen. On failure it shows the server remark or a fixed message and leaves the screen open.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.app.Activity;

import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.BaseJSONObject;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

class ServiceActionHandler extends JsonResponseHandler<BaseJSONObject> {
    final ServiceActionConfirmListener action;
    
    ServiceActionHandler(ServiceActionConfirmListener action) {
        this.action = action;
    }
    
    @Override
    public void onResult(int statusCode, Header[] headers, BaseJSONObject response) {
        LoadingDialogUtil.dismiss();
        if (action.actionType == 3) {
            ToastUtils.showShortToast("取消服务成功");
        } else {
            ToastUtils.showShortToast("重新发布服务成功");
        }
        // RESULT_OK must be set before finish so that it is delivered to the screen that started
        // this activity.
        action.activity.setResult(Activity.RESULT_OK);
        action.activity.finish();
    }

    @Override
    public void onErrorMessage(int statusCode, Header[] headers, String responseString,
            BaseJSONObject response) {
        LoadingDialogUtil.dismiss();
        if (action.actionType == 3) {
            // A null remark falls back to a fixed failure text for the chosen action. The HTTP
            // error path below uses the same texts.
            ToastUtils.showShortToast(response.isRemarkNull() ? "取消失败" : response.getRemark());
        } else {
            ToastUtils.showShortToast(response.isRemarkNull() ? "重新发布失败" : response.getRemark());
        }
    }

    @Override
    public void onHttpError(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        LoadingDialogUtil.dismiss();
        if (action.actionType == 3) {
            ToastUtils.showShortToast("取消失败");
        } else {
            ToastUtils.showShortToast("重新发布失败");
        }
    }
}
