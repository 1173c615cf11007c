/*
 * Finishes ChooseCityActivity with the tapped search result, which finishWithCity also records in
 * the recent history.
 */
package com.calrinia.wtmbuylocalmarker.home;

import android.view.View;
import android.widget.AdapterView;

class SearchResultClickListener implements AdapterView.OnItemClickListener {
    final ChooseCityActivity activity;

    SearchResultClickListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes searchResults, the same list SearchResultAdapter was built
        // with.
        activity.finishWithCity(activity.searchResults.get(position).getName());
    }
}
