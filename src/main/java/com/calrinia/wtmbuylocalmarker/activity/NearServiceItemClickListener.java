/*
 * Opens the detail screen for a tapped row in NearServiceActivity; the value of demandTo decides
 * which kind of item the adapter holds.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calrinia.wtmbuylocalmarker.json.item.DemandList;
import com.calrinia.wtmbuylocalmarker.json.item.ServicesList;
import com.calrinia.wtmbuylocalmarker.util.NavigationUtils;

class NearServiceItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final NearServiceActivity activity;

	NearServiceItemClickListener(NearServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// When demandTo is 20 or 19, the rows are cast to DemandList; any other value casts them
		// to ServicesList, so the adapter contents must match demandTo.
		if (activity.demandTo == 20 || activity.demandTo == 19) {
			DemandList demand = (DemandList) parent.getAdapter().getItem(
					position);
			NavigationUtils.openOrderDetail(activity, demand.getId(),
					"13", 1);
		} else {
			ServicesList service = (ServicesList) parent.getAdapter().getItem(
					position);
			NavigationUtils.openServiceDetail(activity, service.getId());
		}
	}
}
