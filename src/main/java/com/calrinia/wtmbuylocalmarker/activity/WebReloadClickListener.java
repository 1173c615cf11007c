/*
 * Reload button for the web screen. With no network it only shows a toast; otherwise it resets
 * progress to 0, reloads the page and restarts the one-second progress polling.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.util.NetworkUtil;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

/**
 * 刷新按钮监听器
 */
class WebReloadClickListener implements View.OnClickListener {
    final WebActivity activity;

    WebReloadClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showLongToast("网络不可用，请检查网络设置");
            return;
        }

        // Zeroing progress first means a value left from the earlier load cannot count as this
        // load's progress.
        activity.progress = 0;
        activity.webView.reload();
        activity.handler.postDelayed(activity.delayedTask, 1000);
    }
}
