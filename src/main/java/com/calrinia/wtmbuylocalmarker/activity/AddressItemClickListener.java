/*
 * Handles a tap on a row of the address search list. It reads the coordinates of the tapped
 * PoiItemHolder and returns them to the caller of AddressActivity as "latitude" and "longitude"
 * double extras with RESULT_OK, then closes the activity.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calrinia.wtmbuylocalmarker.model.PoiItemHolder;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
    final AddressActivity activity;

    AddressItemClickListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PoiItemHolder itemHolder = (PoiItemHolder)parent.getAdapter()
                .getItem(position);
        // The footer row has no item.
        if (itemHolder == null) {
            return;
        }
        double lat = itemHolder.getPoiItem().getLatLonPoint().getLatitude();
        double lng = itemHolder.getPoiItem().getLatLonPoint().getLongitude();
        Intent intent = new Intent();
        intent.putExtra("latitude", lat);
        intent.putExtra("longitude", lng);
        // setResult must run before finish so that the calling activity receives these extras in
        // its onActivityResult.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
