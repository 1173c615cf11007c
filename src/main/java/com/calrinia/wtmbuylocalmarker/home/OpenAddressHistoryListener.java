/*
 * Starts HistoryAddressChooseActivity for a result with request code 3, distinct from the city
 * chooser's 5, so LocationActivity's result handling can tell the two apart.
 */
package com.calrinia.wtmbuylocalmarker.home;

import android.content.Intent;
import android.view.View;

import com.calrinia.wtmbuylocalmarker.activity.HistoryAddressChooseActivity;

/**
 * Opens the address history; the picked address (request 3) is shown on the map.
 */
class OpenAddressHistoryListener implements View.OnClickListener {
    final LocationActivity activity;

    OpenAddressHistoryListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, HistoryAddressChooseActivity.class), 3);
    }
}
