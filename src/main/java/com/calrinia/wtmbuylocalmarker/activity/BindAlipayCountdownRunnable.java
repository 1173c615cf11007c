/*
 * Drives the resend countdown of BindAlipayActivity's send-code button on the activity's handler.
 * Each run shows the current countdown value, lowers it by one and reposts activity.countdownTask
 * one second later.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import com.calrinia.wtmbuylocalmarker.R;

class BindAlipayCountdownRunnable implements Runnable {
    final BindAlipayActivity activity;

    BindAlipayCountdownRunnable(BindAlipayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Counts down through 0 inclusive: starting at 60 shows 60 to 0 over 61 ticks one second
        // apart, then re-enables the button.
        if (activity.countdown < 0) {
            // 移除任务
            activity.handler.removeCallbacks(activity.countdownTask);
            // 设置按钮可用
            activity.sendCodeButton.setEnabled(true);
            activity.sendCodeButton.setText(activity.getString(R.string.sendCode));
        } else {
            activity.sendCodeButton.setText(activity.countdown + "秒后重新获取");
            // The value is lowered after it is shown. Once it reaches -1, the next run takes the
            // reset branch.
            activity.countdown--;
            activity.handler.postDelayed(activity.countdownTask, 1000);
        }
    }
}
