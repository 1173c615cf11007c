/*
 * Confirms the address dialog in ServerGetDemandActivity. An empty address runs a district search
 * for the hint city. A typed address opens AddressActivity for a result, with request code 5.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

class ServerDemandAddressListener implements View.OnClickListener {
    final ServerGetDemandActivity activity;

    ServerDemandAddressListener(ServerGetDemandActivity getDemandActivity) {
        this.activity = getDemandActivity;
    }

    @Override
    public void onClick(View v) {
        String address = activity.addressDialog.getInputText();
        String city = activity.addressDialog.getHintText();
        // TextUtils.isEmpty treats null and "" the same way, so both fall back to the district
        // search.
        if (TextUtils.isEmpty(address)) {
            activity.searchDistrict(city);
        } else {
            Intent intent = new Intent(activity,
                    AddressActivity.class);
            // The "city" extra carries the hint city and "address" the typed address.
            intent.putExtra("city", city);
            intent.putExtra("address", address);
            activity.startActivityForResult(intent,
                    5);
        }
    }
}
