/*
 * Counts down the WithdrawThirdFrg send-code button once per second by reposting countdownTask
 * through its handler. Once countdown falls below zero, it stops, re-enables the button and
 * restores the sendCode string.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import com.calrinia.wtmbuylocalmarker.R;

/**
 * 验证码获取倒计时
 */
class WithdrawCountdownRunnable implements Runnable
{
	final WithdrawThirdFrg frg;

	WithdrawCountdownRunnable(WithdrawThirdFrg withdrawThirdFrg)
	{
		this.frg = withdrawThirdFrg;
	}

	@Override
	public void run()
	{
		if (frg.countdown < 0)
		{
			frg.handler.removeCallbacks(frg.countdownTask);
			frg.sendCodeButton.setEnabled(true);
			frg.sendCodeButton.setText(frg.activity.getString(R.string.sendCode));
		}
		else
		{
			frg.sendCodeButton.setText(frg.countdown + "秒后重新获取");
			frg.countdown--;
			frg.handler.postDelayed(frg.countdownTask, 1000);
		}
	}

}
