/*
 * Click listener for ServerGetDemandActivity that only closes its address dialog and leaves the
 * map as it is, unlike the cancel listener, which also resets the map.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final ServerGetDemandActivity activity;

    DialogDismissClickListener(ServerGetDemandActivity getDemandActivity) {
        this.activity = getDemandActivity;
    }


    @Override
    public void onClick(View v) {
        activity.addressDialog.dismiss();
    }
}
