/*
 * Turns coin use off: it closes the dialog, zeroes wtbCount, clears useWtb, resets the checkbox
 * icon and empties the count label. Unlike the confirm path, it does not call showPayAmount or
 * setPaymentChecks.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.dialog.AmountInputDialog;

class GoldClearClickListener implements View.OnClickListener {

    final Pay2Activity activity;

    final AmountInputDialog dialog;

    GoldClearClickListener(Pay2Activity activity, AmountInputDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.wtbCount = activity.zeroAmount;
        activity.useWtb = false;
        activity.wtbCheckIcon.setImageResource(R.drawable.e_confirmorder_checkbox_normal);
        activity.wtbCountText.setText("");
    }
}
