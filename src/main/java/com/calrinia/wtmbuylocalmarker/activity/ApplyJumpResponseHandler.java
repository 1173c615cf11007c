/*
 * Handles the server reply after a sex is submitted from ApplyServieceActivity. On success it
 * stores the sex, opens WebActivity at the jump URL with the member id appended, closes the
 * confirm dialog if it is still shown and finishes the activity. Error replies show the remark, or
 * the load-failed text when the remark is null. HTTP failures always show that text. The loading
 * dialog is dismissed when the call ends.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.BaseJSONObject;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

class ApplyJumpResponseHandler extends JsonResponseHandler<BaseJSONObject> {
    final ApplyServieceActivity activity;
    final String sex;
    final String jumpBaseUrl;

    ApplyJumpResponseHandler(ApplyServieceActivity activity, String sex, String jumpBaseUrl) {
        this.activity = activity;
        this.sex = sex;
        this.jumpBaseUrl = jumpBaseUrl;
    }

    @Override
    public void onResult(int statusCode, Header[] headers, BaseJSONObject item) {
        // Stores sex through setSex before the web page opens.
        SessionStore.setSex(sex);
        Intent intent = new Intent(activity, WebActivity.class);
        // jumpBaseUrl must already contain a query string, because APPID is appended with "&"; for
        // example "page?x=1" with member id 42 becomes "page?x=1&APPID=42".
        intent.putExtra("jumpUrl", jumpBaseUrl + "&APPID=" + SessionStore.getMemberId());
        activity.startActivity(intent);
        // The dialog is dismissed before finish so its window does not outlive the activity.
        if (activity.confirmDialog.isShowing()) {
            activity.confirmDialog.dismiss();
        }
        activity.finish();
    }

    @Override
    public void onErrorMessage(int statusCode, Header[] headers, String rawJsonData, BaseJSONObject item) {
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
