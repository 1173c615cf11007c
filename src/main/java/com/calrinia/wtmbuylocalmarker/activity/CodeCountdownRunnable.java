/*
 * Runs the verification-code button countdown in RegisterActivity by reposting itself through the
 * activity's handler and decrementing the shared countdownSeconds field. SendCodeResponseHandler
 * starts it after setting the counter to 60.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import com.calrinia.wtmbuylocalmarker.R;

/**
 * Ticks once a second on handler, showing the seconds left on getCodeButton.
 */
class CodeCountdownRunnable implements Runnable {

    final RegisterActivity activity;

    CodeCountdownRunnable(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void run() {
        // A negative count ends the cycle: the label is restored, the button becomes clickable
        // again and gets the enabled background.
        if (activity.countdownSeconds < 0) {
            activity.handler.removeCallbacks(activity.countdownRunnable);
            activity.getCodeButton.setText(activity.getString(R.string.register_get_code));
            activity.getCodeButton.setClickable(true);
            activity.getCodeButton.setBackgroundResource(R.drawable.send_code_enabled);

        } else {
            // The count is shown before it is decremented. Starting at 60, the label runs from 60
            // down to 0 over 61 ticks, and the run after 0 restores the button.
            activity.getCodeButton.setText(
                    activity.countdownSeconds + "秒后重新获取");
            activity.countdownSeconds--;
            activity.handler.postDelayed(activity.countdownRunnable, 1000L);
        }
    }
}
