package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

class FileChooserOptionClickListener implements View.OnClickListener {
    final WebFileChooserChromeClient chromeClient;

    FileChooserOptionClickListener(WebFileChooserChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    /**
     * hasLoaded is set before dismiss(), because dismissing fires the dismiss listener registered
     * in openFileChooser.
     */
    @Override
    public void onClick(View v) {
        chromeClient.activity.hasLoaded = true;
        chromeClient.activity.photoPickerDialog.dismiss();
        chromeClient.activity.pickImage();
    }
}
