/*
 * Closes the given dialog on click; WebActivityViewClient uses it as the negative button of its
 * tel: prompt, so cancelling only closes the prompt.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.widget.CustomDialog;

class DismissDialogListener implements View.OnClickListener {
    final WebActivityViewClient client;
    final CustomDialog dialog;

    DismissDialogListener(WebActivityViewClient client, CustomDialog dialog) {
	    this.client = client;
	    this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
	    dialog.dismiss();
    }
}
