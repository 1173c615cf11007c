/*
 * Handles the change-password reply for ModifyPswActivity. Success shows a confirmation toast and
 * closes the screen. A server error shows the response's remark, or a generic failure text when
 * the remark is null, and an HTTP error shows that failure text. onFinish closes the loading
 * dialog opened when the request was sent.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.BaseJSONObject;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

class ModifyPasswordResponseHandler extends JsonResponseHandler<BaseJSONObject> {
    final ModifyPswActivity activity;

    ModifyPasswordResponseHandler(ModifyPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int statusCode, Header[] headers,
                         BaseJSONObject response) {
        ToastUtils.showLongToast(R.string.modify_password_success);
        activity.finish();
    }

    @Override
    public void onErrorMessage(int statusCode, Header[] headers,
                               String message, BaseJSONObject response) {
        // This tests getRemark() for null directly, so a remark that is present but empty is shown
        // as it is.
        ToastUtils.showLongToast(response.getRemark() == null ? activity.getString(R.string.modify_password_failed)
                : response.getRemark());
    }

    @Override
    public void onHttpError(int statusCode, Header[] headers,
                            byte[] responseBody, Throwable error) {
        ToastUtils.showLongToast(R.string.modify_password_failed);
    }

    @Override
    public void onFinish() {
        LoadingDialogUtil.dismiss();
    }
}
