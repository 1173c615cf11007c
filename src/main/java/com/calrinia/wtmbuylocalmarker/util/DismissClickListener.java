/*
 * Handles a button that only dismisses its dialog; showCallConfirm uses it for the cancel button.
 */
package com.calrinia.wtmbuylocalmarker.util;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.widget.CustomDialog;

final class DismissClickListener implements View.OnClickListener {

	final CustomDialog dialog;

	DismissClickListener(CustomDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
