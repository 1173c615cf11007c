/*
 * Returns the tapped history address to whoever started HistoryAddressChooseActivity. The
 * adapter's item at the tapped position goes into an Intent under "addressItem" with RESULT_OK,
 * and the activity finishes.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calrinia.wtmbuylocalmarker.json.AddressItem;

class HistoryAddressItemClickListener implements AdapterView.OnItemClickListener {
    final HistoryAddressChooseActivity activity;

    HistoryAddressItemClickListener(HistoryAddressChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        AddressItem addressItem = (AddressItem) parent.getAdapter()
                .getItem(position);
        Intent intent = new Intent();
        // The caller must read the item back under this same key.
        intent.putExtra("addressItem", addressItem);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
