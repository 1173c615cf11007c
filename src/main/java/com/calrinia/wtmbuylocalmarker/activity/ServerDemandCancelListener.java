/*
 * Cancels the address dialog in ServerGetDemandActivity by dismissing it first and then calling
 * resetMap on the activity.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

class ServerDemandCancelListener implements View.OnClickListener {

    final ServerGetDemandActivity activity;

    ServerDemandCancelListener(ServerGetDemandActivity getDemandActivity) {
        this.activity = getDemandActivity;
    }

    @Override
    public void onClick(View v) {
        activity.addressDialog.dismiss();
        activity.resetMap();
    }
}
