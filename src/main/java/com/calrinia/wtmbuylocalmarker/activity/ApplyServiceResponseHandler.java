/*
 * Handles the reply to a service application from ApplyServieceActivity. Every successful reply
 * sets FragmentService.customerRefreshPending. An applySuccess of "0" continues to the jump URL,
 * first through the sex confirm dialog when no sex is stored yet. Any other value shows the
 * remark, returns RESULT_OK and finishes. Error replies and HTTP failures show a toast, and the
 * loading dialog is dismissed when the call ends.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.fragment.FragmentService;
import com.calrinia.wtmbuylocalmarker.json.ApplySerciceJSONObject;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

class ApplyServiceResponseHandler extends JsonResponseHandler<ApplySerciceJSONObject> {
    final ApplyServieceActivity activity;

    ApplyServiceResponseHandler(ApplyServieceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int statusCode, Header[] headers, ApplySerciceJSONObject item) {
        FragmentService.customerRefreshPending = true;
        String applySuccess = item.getApplySuccess();
        String jumpUrl = item.getJumpUrl();
        if (applySuccess.equals("0")) {
            // TextUtils.isEmpty treats both null and "" as no stored sex, so either case sends the
            // user to the dialog instead of straight to the page.
            if (TextUtils.isEmpty(SessionStore.getSex())) {
                activity.showConfirmDialog(jumpUrl);
            } else {
                activity.openWebPage(jumpUrl);
            }
        } else {
            ToastUtils.showLongToast(item.getRemark());
            // RESULT_OK only reaches a caller that started this activity for a result.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onErrorMessage(int statusCode, Header[] headers, String rawJsonData, ApplySerciceJSONObject item) {
        ToastUtils.showLongToast(item.getRemark() == null ? activity.getString(R.string.tips_load_failed) : item.getRemark());
    }

    @Override
    public void onHttpError(int statusCode, Header[] headers, byte[] rawJsonResponse, Throwable throwable) {
        ToastUtils.showLongToast(R.string.tips_load_failed);
    }

    @Override
    public void onFinish() {
        // dismiss dialog
        LoadingDialogUtil.dismiss();
    }
}
