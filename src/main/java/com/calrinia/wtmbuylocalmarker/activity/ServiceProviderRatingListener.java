/*
 * Copies the rating bar's value into the activity's defaultRating as an int, dropping any
 * fraction; for example, 3.5 becomes 3. It does this for user and programmatic changes alike.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.widget.RatingBar;

/**
 * 需求评价监听器
 */
class ServiceProviderRatingListener implements RatingBar.OnRatingBarChangeListener {
    final ServiceProviderActivity activity;

    ServiceProviderRatingListener(ServiceProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        activity.defaultRating = (int) rating;
    }
}
