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
        // With an empty first value the map moves to the keyword. Otherwise AddressActivity opens
        // with request code 5.
        String city = activity.addressDialog.getInputText();
        String keyWord = activity.addressDialog.getHintText();
        if (TextUtils.isEmpty(city)) {
            activity.searchDistrict(keyWord);
        } else {
            Intent intent = new Intent(activity,
                    AddressActivity.class);
            // The "city" extra carries keyWord and "address" carries the first value.
            intent.putExtra("city", keyWord);
            intent.putExtra("address", city);
            activity.startActivityForResult(intent,
                    5);
        }
    }
}
