/*
 * Handles the confirm button for showDialog: it dismisses the dialog, then, if a listener was
 * supplied, calls its onConfirm with the now-closed dialog.
 */
package com.calrinia.wtmbuylocalmarker.util;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.e.DataListener;
import com.calrinia.wtmbuylocalmarker.widget.CustomDialog;

final class PositiveClickListener implements View.OnClickListener {
	final CustomDialog dialog;
	final DataListener listener;

	PositiveClickListener(CustomDialog dialog,
			DataListener listener) {
		super();
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (listener != null)
			listener.onConfirm(dialog);
	}
}
