/*
 * Hides ApplyServieceActivity's scroll-to-top button on any message. ScrollWatchThread posts these
 * messages from its background thread.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class HideViewHandler extends Handler {
    final ApplyServieceActivity activity;

    HideViewHandler(ApplyServieceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.scrollTopButton.setVisibility(View.GONE);
    }
}
