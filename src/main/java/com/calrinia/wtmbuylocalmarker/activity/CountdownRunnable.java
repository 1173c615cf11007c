/*
 * Drives the resend countdown on the send-code button of ForgotPasswordActivity. It reads and
 * decrements the activity's countdownSeconds and re-posts the activity's countdownTask through its
 * handler until the count drops below zero.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import com.calrinia.wtmbuylocalmarker.R;

/**
 * Ticks once a second on handler. Starting from 60, it shows 60 down to 0 (61 ticks), then at -1
 * restores the send-code button.
 */
class CountdownRunnable implements Runnable {
    final ForgotPasswordActivity activity;

    CountdownRunnable(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.countdownSeconds < 0) {
            activity.handler.removeCallbacks(activity.countdownTask);
            activity.sendCodeButton
                    .setText(activity.getString(R.string.register_get_authcode));
            activity.sendCodeButton.setClickable(true);
            activity.sendCodeButton
                    .setBackgroundResource(R.drawable.register_blue);
        } else {
            activity.sendCodeButton.setText((activity.countdownSeconds) + "秒后重新获取");
            activity.countdownSeconds--;
            // Re-posting with a 1000 ms delay keeps the ticks going; the run that sees -1 does not
            // re-post, which ends the chain.
            activity.handler.postDelayed(activity.countdownTask, 1000);
        }
    }
}
