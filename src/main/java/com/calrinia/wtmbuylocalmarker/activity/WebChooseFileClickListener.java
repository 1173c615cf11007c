/*
 * Picker menu item that closes the photo picker dialog and then calls the activity's pickImage.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

class WebChooseFileClickListener implements View.OnClickListener {
    final WebActivity activity;

    WebChooseFileClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoPickerDialog.dismiss();
        activity.pickImage();
    }
}
