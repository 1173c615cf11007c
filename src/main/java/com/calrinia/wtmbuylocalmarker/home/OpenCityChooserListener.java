/*
 * Starts ChooseCityActivity for a result with request code 5; the pick arrives through
 * LocationActivity's onActivityResult.
 */
package com.calrinia.wtmbuylocalmarker.home;

import android.content.Intent;
import android.view.View;

/**
 * Opens the city chooser; its result (request 5) replaces the dialog's city.
 */
class OpenCityChooserListener implements View.OnClickListener {
    final LocationActivity activity;

    OpenCityChooserListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, ChooseCityActivity.class), 5);
    }
}
