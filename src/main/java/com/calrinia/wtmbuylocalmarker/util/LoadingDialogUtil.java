/*
 * Keeps one static Dialog reference. Every show first dismisses and clears the previous dialog,
 * then builds a new one from dialog_loading with the given message. dismiss may be called when
 * nothing is showing.
 */
package com.calrinia.wtmbuylocalmarker.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.R;

/**
 * One app-wide loading dialog. A new show replaces the dialog that is still open.
 */
public class LoadingDialogUtil {

    private static Dialog dialog;

    public static void show(Context context) {
        // The default dialog can be cancelled with the back key.
        show(context, "加载中...", true);
    }

    public static void show(Context context, String message, boolean cancelable) {
        dismiss();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ((TextView) dialog.findViewById(R.id.tv_loading_message)).setText(message);
        dialog.setCancelable(cancelable);
        // Outside taps never close the dialog; when cancelable is true, only the back key can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The reference is cleared even when the dialog was already closed, so a later dismiss
        // does nothing.
        dialog = null;
    }
}
