package com.calrinia.wtmbuylocalmarker.activity;

import android.content.DialogInterface;

class WebDialogDismissListener implements DialogInterface.OnDismissListener {
    final WebFileChooserChromeClient dialog;

    WebDialogDismissListener(WebFileChooserChromeClient dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs only when the confirm button did not set hasLoaded first; in that case a null
        // result is delivered.
        if (this.dialog.activity.hasLoaded == false) {
            this.dialog.activity.hasLoaded = false;
            this.dialog.activity.deliverResult(null);
        }
    }
}
