package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

class WebDialogConfirmListener implements View.OnClickListener {
    final WebFileChooserChromeClient dialog;

    WebDialogConfirmListener(WebFileChooserChromeClient dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Set before dismissing, so WebDialogDismissListener sees hasLoaded true and skips
        // delivering a null result.
        dialog.activity.hasLoaded = true;
        dialog.activity.photoPickerDialog.dismiss();
        dialog.activity.takePhoto();
    }
}
