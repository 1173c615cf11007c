/*
 * Gallery option of the photo picker dialog. It marks that an option was chosen, closes the dialog
 * and opens the image picker through the activity.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

class FileChooserPickImageClickListener implements View.OnClickListener {
    final WebFileChooserChromeClient chromeClient;

    FileChooserPickImageClickListener(WebFileChooserChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    /**
     * optionChosen is set before dismiss(), because dismissing fires the dismiss listener registered
     * in openFileChooser.
     */
    @Override
    public void onClick(View v) {
        chromeClient.activity.optionChosen = true;
        chromeClient.activity.photoPickerDialog.dismiss();
        // pickImage runs only after the dialog has been closed, so no dialog is left on screen
        // over the picker.
        chromeClient.activity.pickImage();
    }
}
