/*
 * Backs the city chooser's list. The constructor precomputes each row's group label into
 * ChooseCityActivity so the letter bar can jump to a row. getView builds the header row once per
 * inflation and labels city rows only where a group starts. Taps on the header grids call
 * finishWithCity on the activity.
 */
package com.calrinia.wtmbuylocalmarker.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The city list. Row 0 holds the recent and hot cities as grids, row 1 is the "全部" header and
 * the sorted cities follow, each group under its letter.
 */
class CityGroupAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private final Context context;
    private final ChooseCityActivity activity;
    private final List<City> cities;
    private final List<City> hotCities;
    private final List<String> recentCities;

    /**
     * Fills the activity's letters (the group of every row) and letterPositions (the first row of
     * each group), which the letter bar jumps to.
     */
    CityGroupAdapter(Context context, ChooseCityActivity activity, List<City> cities, List<City> hotCities,
                     List<String> recentCities) {
        this.context = context;
        this.activity = activity;
        this.cities = cities;
        this.hotCities = hotCities;
        this.recentCities = recentCities;
        // letters has one entry per city row, indexed by list position, so getView can compare a
        // row with the one above it.
        activity.letters = new String[cities.size()];
        for (int i = 0; i < cities.size(); i++) {
            activity.letters[i] = activity.groupOf(cities.get(i).getPinyin());
            // A group's position is stored only where its label first differs from the row above:
            // labels X, X, Y give X at 0 and Y at 2. If the input is not grouped contiguously, a
            // later run of a label overwrites the earlier position.
            if (i == 0 || !activity.letters[i].equals(activity.letters[i - 1])) {
                activity.letterPositions.put(activity.letters[i], i);
            }
        }
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep the header from being recycled as a city row, or the reverse.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            // The grids are filled only when the header is inflated; a recycled header keeps the
            // lists it was built with.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_city_hot, parent, false);
                ArrayList<String> hotNames = new ArrayList<String>();
                for (City city : hotCities) {
                    hotNames.add(city.getName());
                }
                setupGrid((GridView) convertView.findViewById(R.id.gv_hot_city), hotNames);
                setupGrid((GridView) convertView.findViewById(R.id.gv_recent_city), recentCities);
                convertView.findViewById(R.id.layout_recent_city)
                        .setVisibility(recentCities.isEmpty() ? View.GONE : View.VISIBLE);
            }
            return convertView;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city, parent, false);
        }
        TextView letterText = (TextView) convertView.findViewById(R.id.tv_city_letter);
        TextView nameText = (TextView) convertView.findViewById(R.id.tv_city_name);
        String letter = activity.letters[position];
        letterText.setText(letter);
        // position is at least 1 here, so position - 1 is valid; the label shows only on the first
        // row of each group.
        letterText.setVisibility(letter.equals(activity.letters[position - 1]) ? View.GONE : View.VISIBLE);
        nameText.setText(cities.get(position).getName());
        // Row 1 shows only its label, with the name hidden.
        nameText.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    private void setupGrid(GridView grid, List<String> names) {
        grid.setAdapter(new ArrayAdapter<String>(context, R.layout.item_city_grid, names));
        // This adapter listens to both grids, so a tap on either one ends in the same onItemClick.
        grid.setOnItemClickListener(this);
    }

    /** A tap on a recent or hot city returns it. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.finishWithCity((String) parent.getItemAtPosition(position));
    }
}
