/*
 * Ticks the BindPhoneTwoFrg code button: each run shows and decrements countdown, then reposts
 * itself one second later.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

/**
 * 验证码获取倒计时
 */
class SmsCountdownRunnable implements Runnable
{
	final BindPhoneTwoFrg frg;

	SmsCountdownRunnable(BindPhoneTwoFrg bindPhoneTwoFrg)
	{
		this.frg = bindPhoneTwoFrg;
	}

	@Override
	public void run()
	{
		// Starting from 60, the button shows 60 down to 0, and the run after that resets it.
		if (frg.countdown < 0)
		{
			frg.handler.removeCallbacks(frg.countdownTask);
			frg.sendCodeButton.setEnabled(true);
			frg.sendCodeButton.setText("获取验证码");
		}
		else
		{
			frg.sendCodeButton.setText(frg.countdown + "秒后重新获取");
			frg.countdown--;
			frg.handler.postDelayed(frg.countdownTask, 1000);
		}
	}

}
