/*
 * When the welcome animation ends, it blocks the calling thread for one second with
 * SystemClock.sleep, then calls WelcomeActivity's navigateNext. Start and repeat events are
 * ignored.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.os.SystemClock;
import android.view.animation.Animation;

class WelcomeAnimationListener implements
		Animation.AnimationListener {
	final WelcomeActivity activity;

	WelcomeAnimationListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		SystemClock.sleep(1000);
		activity.navigateNext();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
