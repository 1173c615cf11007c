/*
 * Adapter for the history address list. setData swaps in the caller's list and redraws; each row
 * inflates item_history_address once and keeps its label in a HistoryAddressHolder stored in the
 * row's tag for reuse.
 */
package com.calrinia.wtmbuylocalmarker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.json.AddressItem;

import java.util.ArrayList;

/**
 * History addresses, one row each, showing the address text.
 */
public class HistoryAddressAdapter extends BaseAdapter {

    /**
     * Starts as an empty list so getCount works before setData is first called.
     */
    private ArrayList<AddressItem> data = new ArrayList<AddressItem>();

    /**
     * The list is stored by reference, not copied, and a later setData replaces it whole.
     */
    public void setData(ArrayList<AddressItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryAddressHolder holder;
        if (convertView == null) {
            // Inflated against the parent without being attached, so the row keeps its layout
            // params.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_address, parent, false);
            holder = new HistoryAddressHolder(this);
            holder.labelText = (TextView) convertView.findViewById(R.id.tv_history_address);
            convertView.setTag(holder);
        } else {
            holder = (HistoryAddressHolder) convertView.getTag();
        }
        holder.labelText.setText(data.get(position).getAddress());
        return convertView;
    }
}
