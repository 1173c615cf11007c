/*
 * Button handler that starts LocationActivity's geocoding from the two texts of its cityDialog.
 */
package com.calrinia.wtmbuylocalmarker.home;

import android.view.View;

/**
 * Geocodes the typed address in the city shown in the dialog's header.
 */
class PositiveClickListener implements View.OnClickListener {
    final LocationActivity activity;

    PositiveClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // trim removes the spaces around the typed address, so an entry of only spaces arrives as
        // an empty string.
        activity.geocodeAddress(activity.cityDialog.getHeaderText(), activity.cityDialog.getInputText().trim());
    }
}
