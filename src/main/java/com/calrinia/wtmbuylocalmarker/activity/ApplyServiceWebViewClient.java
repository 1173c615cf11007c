/*
 * Hides the owning activity's web loading view once a page either finishes loading or fails to
 * load, so the indicator does not stay on screen after either outcome.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web视图回调对象
 */
class ApplyServiceWebViewClient extends WebViewClient {
    final ApplyServieceActivity activity;

    ApplyServiceWebViewClient(ApplyServieceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // webLoadingView may be null, so this check keeps the callback from throwing in that case.
        if (activity.webLoadingView != null) {
            activity.webLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        if (activity.webLoadingView != null) {
            activity.webLoadingView.setVisibility(View.GONE);
        }
    }
}
