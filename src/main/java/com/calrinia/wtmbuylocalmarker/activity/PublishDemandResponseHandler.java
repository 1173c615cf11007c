package com.calrinia.wtmbuylocalmarker.activity;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.enums.MemberType;
import com.calrinia.wtmbuylocalmarker.json.CreateOrderJSONObject;
import com.calrinia.wtmbuylocalmarker.model.JsonResponseCallback;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

/**
 * Handles the create-order response for PublishDemandActivity.
 */
class PublishDemandResponseHandler extends JsonResponseCallback<CreateOrderJSONObject> {

    final PublishDemandActivity activity;

    PublishDemandResponseHandler(PublishDemandActivity publishDemandActivity) {
        this.activity = publishDemandActivity;
    }

    @Override
    public void onStart() {
        // QueueWorker's FinishNotifier calls this after the result, so the loading dialog closes
        // when the request ends.
        LoadingDialogUtil.dismiss();
    }

    @Override
    public void onSuccess(int statusCode, CreateOrderJSONObject json) {
        activity.handleOrderCreated(json);
    }

    @Override
    public void onError(int statusCode, String string, CreateOrderJSONObject json) {
        // A memberType equal to MemberType.MEMBER's value or to "2" defaults to the no-money
        // message; all other types default to the exception message. A non-null remark replaces
        // either default.
        if (MemberType.MEMBER.getMemberType().equals(activity.memberType)
                || "2".equals(activity.memberType)) {
            ToastUtils.showShortToast(json.isRemarkNull() ?
                    activity.getString(R.string.publish_demand_no_money) :
                    json.getRemark());
        } else {
            ToastUtils.showShortToast(json.isRemarkNull() ?
                    activity.getString(R.string.publish_demand_exception) :
                    json.getRemark());
        }
    }

    @Override
    public void onRawResponse(int statusCode, byte[] response) {
        // Uses the same memberType split, but there is no parsed object here, so no remark is ever
        // shown.
        if (MemberType.MEMBER.getMemberType().equals(activity.memberType)
                || "2".equals(activity.memberType)) {
            ToastUtils.showShortToast(R.string.publish_demand_no_money);
        } else {
            ToastUtils.showShortToast(R.string.publish_demand_exception);
        }
    }
}
