/*
 * Builds and shows CustomDialog prompts. The general dialog's buttons dismiss it and then notify
 * an optional DataListener. The call prompt's confirm button dials the number, and its cancel
 * button only dismisses.
 */
package com.calrinia.wtmbuylocalmarker.util;

import android.content.Context;

import com.calrinia.wtmbuylocalmarker.e.DataListener;
import com.calrinia.wtmbuylocalmarker.widget.CustomDialog;

public class DialogHelper {

	public static CustomDialog showDialogFromResource(Context context, int messageRes,
			DataListener listener) {

		// Resolves the string resource, then hands off to showDialog.
		return showDialog(context, context.getString(messageRes), listener);
	}

	public static CustomDialog showDialog(Context context, String message, final DataListener listener) {
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setMessage(message);
		dialog.setPositiveListener(new PositiveClickListener(dialog, listener));
		dialog.setNegativeListener(new NegativeClickListener(dialog, listener));
		dialog.show();
		return dialog;
	}

	public static void showCallConfirm(Context context, final String mobile) {
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setMessage("确定要拨打" + mobile + "吗？");
		dialog.setPositiveListener((new CallClickListener(dialog, mobile, context)));
		dialog.setNegativeListener((new DismissClickListener(dialog)));
		dialog.show();
	}

}
