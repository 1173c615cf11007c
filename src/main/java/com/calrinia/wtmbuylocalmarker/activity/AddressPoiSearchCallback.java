/*
 * Receives POI search events for AddressActivity and turns them into UI updates. onSearchStart
 * shows the footer for follow-up pages, onPoiResult wraps each PoiItem in a PoiItemHolder and
 * appends it to the activity's shared addresses list, and onSearchFinished hides the footer again.
 * Results build up across pages because nothing here clears addresses.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.e.PoiSearchCallback;
import com.calrinia.wtmbuylocalmarker.model.PoiItemHolder;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import java.util.List;

class AddressPoiSearchCallback implements PoiSearchCallback {
    final AddressActivity activity;

    AddressPoiSearchCallback(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchFinished(int code) {
        activity.footerText.setVisibility(View.GONE);
    }

    @Override
    public void onPoiResult(List<PoiItem> list) {
        // A null list shows loadingView and leaves addresses and the adapter untouched.
        if (list == null) {
            activity.loadingView.setVisibility(View.VISIBLE);
        } else {
            if (list != null && list.size() > 0) {
                for (PoiItem poiItem : list) {
                    PoiItemHolder holder = new PoiItemHolder();
                    holder.setPoiItem(poiItem);
                    activity.addresses.add(holder);
                }
                // The adapter may not exist yet; in that case the new holders are only kept in
                // addresses.
                if (activity.addressAdapter != null) {
                    activity.addressAdapter.notifyDataSetChanged();
                }
            }
            // This checks the whole accumulated list, not just this page. For example, 5 earlier
            // results followed by an empty page keeps the size at 5, so no toast is shown.
            if (activity.addresses.size() == 0) {
                ToastUtils.showShortToast(R.string.no_address_found);
                activity.loadingView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSearchStart(boolean nextPage) {
        // The footer is shown only when nextPage is true.
        if (nextPage) {
            activity.footerText.setVisibility(View.VISIBLE);
        }
    }
}
