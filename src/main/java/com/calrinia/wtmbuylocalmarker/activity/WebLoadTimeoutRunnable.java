package com.calrinia.wtmbuylocalmarker.activity;

/**
 * 页面加载进度轮询任务
 */
class WebLoadTimeoutRunnable implements Runnable {
    final WebActivity activity;

    WebLoadTimeoutRunnable(WebActivity activity) {
        this.activity = activity;
    }

    /**
     * progress holds page progress set by the chrome client. Polling continues every second until
     * progress reaches 65, then the page is shown.
     */
    @Override
    public void run() {
        if (activity.progress >= 65) {
            activity.handler.removeCallbacks(activity.delayedTask);
            activity.showWebView();
        } else {
            activity.handler.postDelayed(activity.delayedTask, 1000);
        }
    }
}
