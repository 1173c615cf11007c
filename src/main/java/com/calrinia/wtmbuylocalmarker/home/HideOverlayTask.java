/*
 * Runnable whose only effect is hiding ChooseCityActivity's letterOverlay; scheduling and
 * cancelling it happen outside this class.
 */
package com.calrinia.wtmbuylocalmarker.home;

import android.view.View;

/**
 * Hides the letter overlay; posted one second after the last scroll or letter touch.
 */
class HideOverlayTask implements Runnable {
    final ChooseCityActivity activity;

    HideOverlayTask(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.letterOverlay.setVisibility(View.GONE);
    }
}
