/*
 * Confirmation callback that, once the user confirms, shows the loading dialog and posts the
 * ServiceDetailActivity's detailId to one of two provider service endpoints. actionType picks the
 * endpoint. ServiceActionHandler reads actionType again to choose its messages.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import com.loopj.android.http.RequestParams;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.e.DataListener;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;

class ServiceActionConfirmListener implements DataListener {
    final ServiceDetailActivity activity;
    final int actionType;
    
    ServiceActionConfirmListener(ServiceDetailActivity activity, int actionType) {
        this.activity = activity;
        this.actionType = actionType;
    }
    
    @Override
    public void onConfirm(Object data) {
        LoadingDialogUtil.show(activity);
        RequestParams params = new RequestParams();
        String url = "";
        // Only actionType 3 takes the service down. Any other value re-publishes it.
        if (actionType == 3) { // 取消服务
            url = "/native/provider/downService.html";
        } else {               // 重新发布
            url = "/native/provider/againUpService.html";
        }
        params.add("id", activity.detailId);
        ApiClient.post(url, params, new ServiceActionHandler(this));
    }

    /**
     * Declining the prompt sends no request and shows no dialog.
     */
    @Override
    public void onCancel(Object data) {
        
    }
}
