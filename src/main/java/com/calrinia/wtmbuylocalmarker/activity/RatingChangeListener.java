/*
 * Copies every rating change into activity.rating, whether or not fromUser is set, so the field
 * tracks the bar.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.widget.RatingBar;

// 设置星级
class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
	final MultiEvaluateActivity activity;

	RatingChangeListener(MultiEvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		activity.rating = rating;
	}
}
