/*
 * Click handler that only dismisses ApplyServieceActivity's confirm dialog; nothing is submitted.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

class ApplyDismissListener implements View.OnClickListener {
    final ApplyServieceActivity activity;

    ApplyDismissListener(ApplyServieceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
    }
}
