/*
 * Handles the confirm button of a call prompt: it closes the dialog, then starts a phone call to
 * the stored number via a tel: URI, which requires the CALL_PHONE permission.
 */
package com.calrinia.wtmbuylocalmarker.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calrinia.wtmbuylocalmarker.widget.CustomDialog;

final class CallClickListener implements View.OnClickListener {
	final CustomDialog dialog;
	final String mobile;
	final Context context;

	CallClickListener(CustomDialog dialog,
			String mobile, Context context) {
		super();
		this.dialog = dialog;
		this.mobile = mobile;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ mobile));
		context.startActivity(intent);
	}
}
