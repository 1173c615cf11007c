/*
 * Opens a detail screen for a tapped search row. searchType 10 maps the row into the services list
 * and opens ServiceDetailActivity. Any other type maps it into the demand list and opens
 * OrderDetailActivity with orderTo "11".
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calrinia.wtmbuylocalmarker.json.SearchDemandItem;
import com.calrinia.wtmbuylocalmarker.json.item.ServicesList;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchItemClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.searchType == 10) {
            if (activity.servicesList != null) {
                // The position is shifted down by one before indexing, so position 1 reads the
                // first service.
                ServicesList servicesList = activity.servicesList.get(position - 1);
                Intent intent = new Intent(activity, ServiceDetailActivity.class);
                intent.putExtra("ServiceDetailId", servicesList.getId());
                activity.startActivity(intent);
            }
        } else {
            // A null list, which is the case before any response has created it, makes the tap do
            // nothing.
            if (activity.demandList != null) {
                SearchDemandItem searchDemandItem = activity.demandList.get(position - 1);
                Intent intent = new Intent(activity, OrderDetailActivity.class);
                intent.putExtra("orderId", searchDemandItem.getId());
                // The fixed orderTo value "11" is passed as given to OrderDetailActivity.
                intent.putExtra("orderTo", "11");
                activity.startActivity(intent);
            }
        }
    }
}
