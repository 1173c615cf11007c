/*
 * Responds to a touch on the side letter bar. It jumps the city list to the row stored for that
 * letter, flashes the letter in the overlay and schedules the overlay to hide after one second.
 * Letters without a stored row do nothing. scrolling is cleared first so onScroll does not
 * overwrite the touched letter while the list moves.
 */
package com.calrinia.wtmbuylocalmarker.home;

import android.view.View;

class LetterTouchListener implements LetterChangeListener {
    final ChooseCityActivity activity;

    LetterTouchListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterChanged(String letter) {
        activity.scrolling = false;
        if (activity.letterPositions.get(letter) != null) {
            int position = activity.letterPositions.get(letter);
            activity.cityListView.setSelection(position);
            activity.letterOverlay.setText(letter);
            activity.letterOverlay.setVisibility(View.VISIBLE);
            activity.handler.removeCallbacks(activity.hideOverlayTask);
            activity.handler.postDelayed(activity.hideOverlayTask, 1000);
        }
    }
}
