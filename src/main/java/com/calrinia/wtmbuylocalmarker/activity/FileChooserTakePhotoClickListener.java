/*
 * Camera option of the photo picker dialog. It uses the same order as the gallery option (set the
 * flag, dismiss, then act) and ends in the activity's takePhoto.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

class FileChooserTakePhotoClickListener implements View.OnClickListener {
    final WebFileChooserChromeClient chromeClient;

    FileChooserTakePhotoClickListener(WebFileChooserChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onClick(View v) {
        // Set before dismissing, so FileChooserDismissListener sees optionChosen true and skips
        // delivering a null result.
        chromeClient.activity.optionChosen = true;
        chromeClient.activity.photoPickerDialog.dismiss();
        chromeClient.activity.takePhoto();
    }
}
