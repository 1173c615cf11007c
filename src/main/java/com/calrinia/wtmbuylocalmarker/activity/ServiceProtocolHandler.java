/*
 * Loads the service agreement for ApplyServieceActivity into its WebView as HTML. Null or empty
 * content shows a tip text and hides the WebView instead. Errors show the remark or a generic
 * message, and onFinish hides webLoadingView.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.d.JsonResponseHandler;
import com.calrinia.wtmbuylocalmarker.json.ServiceProtocolJSONObject;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import org.apache.http.Header;

class ServiceProtocolHandler extends JsonResponseHandler<ServiceProtocolJSONObject> {
    final ApplyServieceActivity activity;
    
    ServiceProtocolHandler(ApplyServieceActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResult(int statusCode, Header[] headers, ServiceProtocolJSONObject response) {
        // Content that is null or "" takes the tip path and returns before loadDataWithBaseURL.
        if (response.getContent() == null || response.getContent().equals("")) {
            activity.tipText.setVisibility(View.VISIBLE);
            activity.tipText.setText("暂无服务协议！");
            activity.webView.setVisibility(View.GONE);
            return;
        }
        
        // With null for both the base URL and the history URL, the string is loaded as UTF-8 HTML
        // with no base for relative links.
        activity.webView.loadDataWithBaseURL(null, response.getContent(), "text/html", "utf-8", null);
    }

    @Override
    public void onErrorMessage(int statusCode, Header[] headers, String responseString,
            ServiceProtocolJSONObject response) {
        ToastUtils.showLongToast(response.getRemark() == null ? activity.getString(R.string.request_failed_status_error) : response.getRemark());
    }

    @Override
    public void onHttpError(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        ToastUtils.showLongToast(R.string.request_failed_status_error);
    }

    @Override
    public void onFinish() {
        // Hides the loading indicator. None of the other callbacks here touch webLoadingView.
        activity.webLoadingView.setVisibility(View.GONE);
    }
}
