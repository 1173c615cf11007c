package com.calrinia.wtmbuylocalmarker.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Switches ChooseCityActivity between browsing and searching as the search text changes. Non-empty
 * text hides the city list and letter bar, refills searchResults through searchCities, then shows
 * either the result list or the no-result label. Empty text restores the browse views and hides
 * both search views. Only onTextChanged does any work.
 */
class SearchTextWatcher implements TextWatcher {
    final ChooseCityActivity activity;

    SearchTextWatcher(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace counts as text, so a single space still runs a search with the pattern "% %".
        if (s.toString() != null && !"".equals(s.toString())) {
            // Cleared here because searchCities only appends to the list.
            activity.searchResults.clear();
            activity.letterListView.setVisibility(View.GONE);
            activity.cityListView.setVisibility(View.GONE);
            activity.searchCities(s.toString());
            if (activity.searchResults.size() <= 0) {
                activity.noResultView.setVisibility(View.VISIBLE);
                activity.searchResultListView.setVisibility(View.GONE);
            } else {
                activity.noResultView.setVisibility(View.GONE);
                activity.searchResultListView.setVisibility(View.VISIBLE);
                // Notified only after the refill, so the adapter redraws with the new rows.
                activity.searchResultAdapter.notifyDataSetChanged();
            }
        } else {
            activity.letterListView.setVisibility(View.VISIBLE);
            activity.cityListView.setVisibility(View.VISIBLE);
            activity.searchResultListView.setVisibility(View.GONE);
            activity.noResultView.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
