/*
 * Closes the amount dialog without touching any payment state on the activity, so the coin count
 * and payment checks keep their earlier values.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.dialog.AmountInputDialog;

class DialogDismissListener implements View.OnClickListener {

    final Pay2Activity activity;

    final AmountInputDialog dialog;

    DialogDismissListener(Pay2Activity activity, AmountInputDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
