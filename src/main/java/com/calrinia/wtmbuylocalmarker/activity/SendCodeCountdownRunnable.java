/*
 * Drives the send-code button's countdown. Each run shows the remaining seconds, decrements
 * countdownSeconds and re-posts itself one second later, until the count drops below zero.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import com.calrinia.wtmbuylocalmarker.R;

class SendCodeCountdownRunnable implements Runnable {
    final SetPayPasswordActivity activity;

    SendCodeCountdownRunnable(SetPayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Starting from 60, the button shows 60 down to 0, which is 61 ticks. On the next run the
        // count is -1, any pending post is removed and the button is restored.
        if (activity.countdownSeconds < 0) {
            activity.handler.removeCallbacks(activity.countdownRunnable);
            activity.sendCodeButton.setText(activity.getString(R.string.send_verification_code));
            activity.sendCodeButton.setClickable(true);
            activity.sendCodeButton.setBackgroundResource(R.drawable.ic_longer_sma);
        } else {
            activity.sendCodeButton.setText(activity.countdownSeconds + "秒后重新获取");
            activity.countdownSeconds--;
            activity.handler.postDelayed(activity.countdownRunnable, 1000);
        }
    }
}
