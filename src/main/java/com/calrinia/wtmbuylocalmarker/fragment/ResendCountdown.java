/*
 * Ticks the send-code button of BindPhoneOneFrg: it shows the remaining seconds and reposts the
 * owner's countdownTask every second, and once countdown drops below zero it re-enables the button
 * and restores its text.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

class ResendCountdown implements Runnable {
    final BindPhoneOneFrg owner;

    ResendCountdown(BindPhoneOneFrg bindPhoneOneFrg) {
        owner = bindPhoneOneFrg;
    }

    @Override
    public void run() {
        if (owner.countdown < 0) {
            owner.handler.removeCallbacks(owner.countdownTask);
            owner.sendCodeButton.setEnabled(true);
            owner.sendCodeButton.setText("获取验证码");
        }else {
            owner.sendCodeButton.setText(owner.countdown+"秒后重新获取");
            owner.countdown--;
            owner.handler.postDelayed(owner.countdownTask, 1000);
        }
    }
}
