/*
 * Opens ChooseCityActivity from ServerGetDemandActivity with request code 4, so the chosen city
 * comes back through the activity's result callback rather than through this listener.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;
import android.view.View;

import com.calrinia.wtmbuylocalmarker.home.ChooseCityActivity;

class ServerDemandChooseCityListener implements View.OnClickListener {
    final ServerGetDemandActivity activity;

    ServerDemandChooseCityListener(ServerGetDemandActivity getDemandActivity) {
        this.activity = getDemandActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                ChooseCityActivity.class);
        activity.startActivityForResult(intent,
                4);
    }
}
