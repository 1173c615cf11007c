/*
 * Watches the web view from a background thread, sampling its scroll offset and then sleeping 5000
 * ms on each pass. It posts message 0 to the activity's handler once, then ends.
 */
package com.calrinia.wtmbuylocalmarker.activity;

class ScrollWatchThread extends Thread {
    final ApplyServieceActivity activity;

    ScrollWatchThread(ApplyServieceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            while (true) {
                if (this.activity.webView != null) {
                    int scrollY = this.activity.webView.getScrollY();
                    sleep(5000);
                    // && binds tighter than ||. For example, a scrollY of 0 with atTopOnTouch true
                    // still posts if the offset is unchanged after the sleep.
                    if (scrollY == 0 && !this.activity.atTopOnTouch || scrollY == this.activity.webView.getScrollY()) {
                        activity.handler.sendEmptyMessage(0);
                        return;
                    }
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
