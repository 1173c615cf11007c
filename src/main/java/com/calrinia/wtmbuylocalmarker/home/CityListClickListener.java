/*
 * Finishes ChooseCityActivity with the name of the tapped row in the main list.
 */
package com.calrinia.wtmbuylocalmarker.home;

import android.view.View;
import android.widget.AdapterView;

class CityListClickListener implements AdapterView.OnItemClickListener {
    final ChooseCityActivity activity;

    CityListClickListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position is used directly as an index into cityList, so rows must line up one to
        // one with that list.
        activity.finishWithCity(activity.cityList.get(position).getName());
    }
}
