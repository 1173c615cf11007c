/*
 * Handles the response to submitting the verification code. Success opens ModifyPswActivity with
 * ModifyPsw set to 2 and the code, then finishes this activity. A server error shows its remark.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;

import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.BaseJSONObject;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

/**
 * 下一步回调
 */
class SetPayPasswordNextCallback extends JsonResponseHandler<BaseJSONObject> {
    final SetPayPasswordActivity activity;
    /**
     * The verification code sent with the request, forwarded to the next screen on success.
     */
    final String code;

    SetPayPasswordNextCallback(SetPayPasswordActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onResult(int statusCode, Header[] headers, BaseJSONObject response) {
        Intent intent = new Intent(activity, ModifyPswActivity.class);
        intent.putExtra("ModifyPsw", 2);
        intent.putExtra("ModifyPswCode", code);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onErrorMessage(int statusCode, Header[] headers, String errorResponse, BaseJSONObject response) {
        ToastUtils.showLongToast(response.getRemark());
    }

    @Override
    public void onFinish() {
        // onFinish closes the loading dialog whatever the outcome, so the result handlers leave it
        // alone.
        LoadingDialogUtil.dismiss();
    }
}
