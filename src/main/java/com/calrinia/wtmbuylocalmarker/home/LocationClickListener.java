/*
 * Shared click handler for LocationActivity; it branches on the clicked view's id.
 */
package com.calrinia.wtmbuylocalmarker.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calrinia.wtmbuylocalmarker.R;

/**
 * The header's right icon opens the address dialog; the confirm button returns the point under
 * the map centre ("latitude", "longitude") and its address text ("address").
 */
class LocationClickListener implements View.OnClickListener {
    final LocationActivity activity;

    LocationClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is matched; any other view given this listener opens the city
        // dialog.
        if (v.getId() == R.id.btn_confirm_location) {
            Intent data = new Intent();
            data.putExtra("latitude", activity.latitude);
            data.putExtra("longitude", activity.longitude);
            // The address is the view's current text, not a fresh lookup of the stored
            // coordinates.
            data.putExtra("address", activity.addressView.getText().toString());
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else {
            activity.showCityDialog();
        }
    }
}
