/*
 * Binds a list of PoiItemHolder wrappers to item_address rows and reuses views through
 * AddressViewHolder. The check icon and highlight follow each holder's own isSelected flag;
 * selectedIndex separately records the last tapped position. Each bind of a selectable row builds
 * a new AddressSelectListener from the holder shown, which then receives the row's clicks and long
 * presses with the position.
 */
package com.calrinia.wtmbuylocalmarker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.model.PoiItemHolder;
import com.calrinia.wtmbuylocalmarker.util.ViewUtil;

import java.util.List;

/**
 * POI rows with name and address (a keyword search has no centre, so no distance is shown). By
 * default a row is selectable: a tap goes to AddressSelectListener, then the tapped row becomes
 * the selected one. Type 1 shows the places only and leaves the tap to the list's own item
 * listener.
 */
public class AddressAdapter extends BaseAdapter {

    Context context;
    /**
     * Kept by reference, and getCount, getItem and getView read it live, so changes the caller
     * makes to the list appear after notifyDataSetChanged.
     */
    List<PoiItemHolder> items;
    /**
     * Last tapped position, written by setSelectedPosition; it starts at 0.
     */
    int selectedIndex;
    /**
     * Defaults to 0. Only the value 1 switches rows to display-only.
     */
    private int type;

    public AddressAdapter(Context context, List<PoiItemHolder> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Takes effect at the next bind; rows already on screen keep their old look until they are
     * bound again.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setSelectedPosition(int position) {
        selectedIndex = position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AddressViewHolder holder;
        // New row: inflated with the parent so layout params apply, but not attached, and its
        // child views are cached in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
            holder = new AddressViewHolder(this);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_address_name);
            holder.addressText = (TextView) convertView.findViewById(R.id.tv_address_detail);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_address_check);
            holder.selectedView = convertView.findViewById(R.id.view_address_selected);
            holder.checkedMark = convertView.findViewById(R.id.tv_address_checked);
            convertView.setTag(holder);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }
        PoiItemHolder item = items.get(position);
        PoiItem poi = item.getPoiItem();
        holder.nameText.setText(poi.getTitle());
        holder.addressText.setText(poi.getSnippet());
        // Type 1 never draws a row as selected, whatever the holder says; for example, type 1 with
        // isSelected true still gives selected false.
        boolean selected = type != 1 && item.isSelected();
        holder.checkIcon.setImageResource(selected ? R.mipmap.icon_address_checked : R.mipmap.icon_address_unchecked);
        // In type 1 the check icon is removed entirely; otherwise it is shown, checked or
        // unchecked.
        ViewUtil.setVisibility(holder.checkIcon, type == 1 ? View.GONE : View.VISIBLE);
        ViewUtil.setVisibility(holder.selectedView, selected ? View.VISIBLE : View.GONE);
        ViewUtil.setVisibility(holder.checkedMark, selected ? View.VISIBLE : View.GONE);
        // In type 1 no listeners are set here, so a recycled row keeps whatever listeners an
        // earlier bind gave it.
        if (type != 1) {
            // Created on every bind, so the listener holds the item this row shows now rather than
            // one from an earlier bind.
            final AddressSelectListener listener = new AddressSelectListener(this, item);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before selectedIndex changes, so at that point the adapter
                    // still holds the previous selection.
                    listener.onItemClick(v, position);
                    setSelectedPosition(position);
                    // Redraws every row so the check moves, and any isSelected change made by the
                    // listener becomes visible.
                    notifyDataSetChanged();
                }
            });
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(v, position);
                    // Returning true consumes the long press, so no normal click follows it.
                    return true;
                }
            });
        }
        return convertView;
    }
}
