/*
 * Adapter that shows City objects by name in item_city rows. It holds the caller's list itself,
 * not a copy.
 */
package com.calrinia.wtmbuylocalmarker.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.R;

import java.util.ArrayList;

/**
 * Lists the cities found by the search; rows use the city row without its letter.
 */
class SearchResultAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<City> results;

    /**
     * The list is the caller's, so edits made to it appear after the adapter is notified of the
     * change.
     */
    SearchResultAdapter(Context context, ChooseCityActivity activity, ArrayList<City> results) {
        this.context = context;
        this.results = results;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The letter view is hidden only when a row is first inflated. Recycled rows come from
        // this adapter and are already hidden.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city, parent, false);
            convertView.findViewById(R.id.tv_city_letter).setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.tv_city_name)).setText(results.get(position).getName());
        return convertView;
    }
}
