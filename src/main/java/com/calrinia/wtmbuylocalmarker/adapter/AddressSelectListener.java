package com.calrinia.wtmbuylocalmarker.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.activity.ChooseAddressActivity;
import com.calrinia.wtmbuylocalmarker.e.ItemClickListener;
import com.calrinia.wtmbuylocalmarker.model.PoiItemHolder;
import com.calrinia.wtmbuylocalmarker.util.ViewUtil;

/**
 * Click and long-press handler for one address row. A click marks the row's item as selected and
 * restyles the row. When the adapter's context is ChooseAddressActivity, it also moves the map to
 * the item's point and returns the item to the caller, as the history tab returns its addresses.
 */
class AddressSelectListener implements ItemClickListener {

    final AddressAdapter adapter;

    final PoiItemHolder model;

    AddressSelectListener(AddressAdapter adapter, PoiItemHolder model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onItemClick(View v, int position) {

        // instanceof is false for a null tag, so views without an AddressViewHolder tag return
        // here.
        if(!(v.getTag() instanceof AddressViewHolder)) {
            return;
        }

        AddressViewHolder holder = (AddressViewHolder) v.getTag();

        if(holder == null) {
            return;
        }

        // 之前选中的那个要取消掉
        adapter.items.get(adapter.selectedIndex).setSelected(false);
        // 选中它
        model.setSelected(true);

        // 修改样式
        holder.checkIcon.setImageResource(R.mipmap.icon_address_checked);
        ViewUtil.setVisibility(holder.checkedMark, View.VISIBLE);

        Context context = adapter.context;

        // Only ChooseAddressActivity is moved to the location and closed; under any other context,
        // the click just restyles the row.
        if(context instanceof ChooseAddressActivity) {
            ChooseAddressActivity activity = (ChooseAddressActivity) context;

            activity.moveToLocation(
                    model.getPoiItem().getLatLonPoint().getLatitude(),
                    model.getPoiItem().getLatLonPoint().getLongitude(),
                    true);
            activity.setResult(Activity.RESULT_OK, new Intent()
                    .putExtra("longitude", String.valueOf(model.getPoiItem().getLatLonPoint().getLongitude()))
                    .putExtra("latitude", String.valueOf(model.getPoiItem().getLatLonPoint().getLatitude()))
                    .putExtra("address", model.getPoiItem().getTitle()));
            activity.finish();
        }
    }

    /**
     * Long press clears the flag of the item at position and restores the unchecked icon. It
     * leaves adapter.selectedIndex unchanged.
     */
    @Override
    public void onItemLongClick(View v, int position) {

        if(!(v.getTag() instanceof AddressViewHolder)) {
            return;
        }

        AddressViewHolder holder = (AddressViewHolder) v.getTag();

        if(holder == null) {
            return;
        }

        adapter.items.get(position).setSelected(false);

        ViewUtil.setVisibility(holder.checkedMark, View.GONE);
        holder.checkIcon.setImageResource(R.mipmap.icon_address_unchecked);
    }
}
