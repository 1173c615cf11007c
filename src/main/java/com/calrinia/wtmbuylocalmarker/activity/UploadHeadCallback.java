/*
 * Handles the head-image upload for the web screen. A non-blank URL is passed to the page by
 * calling its getHeadImgUrl JavaScript function. A blank URL, an HTTP error or a server error
 * shows a failure toast, and the loading dialog closes in onFinish.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.text.TextUtils;

import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.item.AppHeadUpload;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

/**
 * 上传头像回调
 */
class UploadHeadCallback extends JsonResponseHandler<AppHeadUpload> {
    final WebActivity activity;

    UploadHeadCallback(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int statusCode, Header[] headers, AppHeadUpload response) {
        // Because of trim, a URL made only of spaces counts as a failure.
        if (response.getUrl() != null && !TextUtils.isEmpty(response.getUrl().trim())) {
            // 转义后再放入 JS 字符串字面量
            String url = response.getUrl().replace("\\", "\\\\").replace("'", "\\'");
            // Backslashes are escaped before quotes; in the other order the backslash added before
            // each quote would itself be doubled. For example, it's becomes it\'s, so the quote
            // cannot end the JavaScript string early.
            activity.webView.loadUrl("javascript:getHeadImgUrl('" + url + "')");
        } else {
            ToastUtils.showLongToast("图片上传失败");
        }
    }

    @Override
    public void onHttpError(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        ToastUtils.showLongToast("图片上传失败");
    }

    @Override
    public void onErrorMessage(int statusCode, Header[] headers,
                               String errorResponse, AppHeadUpload response) {
        // Falls back to the generic message when the server gave no remark.
        String remark = response.isRemarkNull()
                ? "图片上传失败" : response.getRemark();
        ToastUtils.showLongToast(remark);
    }

    @Override
    public void onFinish() {
        LoadingDialogUtil.dismiss();
    }
}
