/*
 * Picker menu item that closes the photo picker dialog before calling the activity's takePhoto.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

class WebTakePhotoClickListener implements View.OnClickListener {
    final WebActivity activity;

    WebTakePhotoClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoPickerDialog.dismiss();
        activity.takePhoto();
    }
}
