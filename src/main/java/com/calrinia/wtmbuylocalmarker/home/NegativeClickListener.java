/*
 * Its click only dismisses the activity's cityDialog, leaving the map point and address unchanged.
 */
package com.calrinia.wtmbuylocalmarker.home;

import android.view.View;

/**
 * Closes the address dialog.
 */
class NegativeClickListener implements View.OnClickListener {
    final LocationActivity activity;

    NegativeClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cityDialog.dismiss();
    }
}
