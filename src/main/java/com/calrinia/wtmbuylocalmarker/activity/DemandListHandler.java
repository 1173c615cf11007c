/*
 * Receives the nearby-demand list for ServerGetDemandActivity and writes it into the activity's
 * demands field. A non-empty list shows its count in nearbyText and is passed to
 * showDemandMarkers, which draws it on the map. An empty or missing list hides the count and shows
 * a toast instead. Error replies show the server remark or a generic error, and onFinish closes
 * the loading dialog.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.DemandListJSONObject;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

/**
 * 附近需求获取回调实现类
 */
class DemandListHandler extends JsonResponseHandler<DemandListJSONObject> {
    /**
     * Callback for the nearby-demand request. It writes its result straight into
     * ServerGetDemandActivity fields.
     */
    final ServerGetDemandActivity activity;
    
    DemandListHandler(ServerGetDemandActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResult(int statusCode, Header[] headers, DemandListJSONObject response) {
        // The reply is stored on the activity even when it is null or empty, so demands always
        // holds the latest reply.
        activity.demands = response.getOrderList();
        int size = activity.demands == null ? 0 : activity.demands.size();
        // A null or empty list hides the badge and returns early, so showDemandMarkers is not
        // called for it.
        if (activity.demands == null || size == 0) {
            activity.nearbyText.setVisibility(View.INVISIBLE);
            ToastUtils.showLongToast("附近暂无需求");
            return;
        }
        
        //显示附近需求数量
        activity.nearbyText.setVisibility(View.VISIBLE);
        // Counts above 99 are capped, e.g. 150 demands shows "99+".
        if (size > 99) {
            activity.nearbyText.setText("99+");
        } else {
            activity.nearbyText.setText(String.valueOf(size));
        }
        
        //在地图上显示需求覆盖物
        activity.showDemandMarkers(activity.demands);
    }

    @Override
    public void onErrorMessage(int statusCode, Header[] headers, String responseString,
            DemandListJSONObject response) {
        // When the server gives no remark, the toast falls back to the generic
        // request_failed_status_error string.
        ToastUtils.showLongToast(response.getRemark() == null ? activity.getString(R.string.request_failed_status_error) : response.getRemark());
    }

    @Override
    public void onHttpError(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        ToastUtils.showLongToast(R.string.request_failed_status_error);
    }

    @Override
    public void onFinish() {
        // Closes the loading dialog. None of the other callbacks in this handler dismiss it.
        LoadingDialogUtil.dismiss();
    }
}
