/*
 * Handles the server reply to an order status change sent from ServiceOrderListActivity. On
 * success it shows the server remark, keeps the loading dialog open and reloads the list through
 * onPullDownToRefresh. The reloading flag then tells onFinish not to close that dialog. Error
 * replies show the remark, or a generic error string when the remark is missing.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.enums.DemandStatus;
import com.calrinia.wtmbuylocalmarker.fragment.FragmentService;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.BaseJSONObject;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

class CancelOrderHandler extends JsonResponseHandler<BaseJSONObject> {
    final ServiceOrderListActivity activity;
    final String status;
    boolean reloading;
    
    CancelOrderHandler(ServiceOrderListActivity activity, String status) {
        this.activity = activity;
        this.status = status;
    }
    
    @Override
    public void onResult(int statusCode, Header[] headers, BaseJSONObject response) {
        // Only the SERVER_CANCEL_ORDER status marks the provider fragment for refresh. Any other
        // status leaves FragmentService.providerRefreshPending as it was.
        if (DemandStatus.SERVER_CANCEL_ORDER.getStatus().equals(status)) {
            FragmentService.providerRefreshPending = true;
        }
        ToastUtils.showShortToast(response.getRemark());
        LoadingDialogUtil.show(activity);
        // Set before the reload call so that onFinish sees it and skips the dismiss.
        reloading = true;
        activity.onPullDownToRefresh(null);
    }

    @Override
    public void onErrorMessage(int statusCode, Header[] headers, String responseString,
            BaseJSONObject response) {
        ToastUtils.showLongToast(response.isRemarkNull() ? activity.getString(R.string.request_failed_status_error) : response.getRemark());
    }

    @Override
    public void onHttpError(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        ToastUtils.showShortToast(R.string.request_failed_status_error);
    }

    @Override
    public void onFinish() {
        // The dialog shown for the reload is closed by the order list's handler.
        if (!reloading) {
            LoadingDialogUtil.dismiss();
        }
    }
}
