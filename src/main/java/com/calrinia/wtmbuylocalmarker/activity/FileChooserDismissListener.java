/*
 * Dismiss listener of the photo picker dialog. It shares the activity's optionChosen flag with the
 * take-photo and pick-image listeners, so a dismissal that did not come from either option still
 * answers the pending file chooser.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.DialogInterface;

class FileChooserDismissListener implements DialogInterface.OnDismissListener {
    final WebFileChooserChromeClient chromeClient;

    FileChooserDismissListener(WebFileChooserChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs only when neither option set optionChosen first; in that case a null
        // result is delivered.
        if (chromeClient.activity.optionChosen == false) {
            chromeClient.activity.optionChosen = false;
            chromeClient.activity.deliverResult(null);
        }
    }
}
