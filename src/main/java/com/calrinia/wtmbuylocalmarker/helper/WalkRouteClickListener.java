/*
 * Walk choice of the route-mode dialog: it dismisses the dialog and asks NavigationHelper to plan
 * a walking route between the two points. The spinner appears only if the request was accepted,
 * and the outcome then reaches NavigationHelper's route callbacks.
 */
package com.calrinia.wtmbuylocalmarker.helper;

import android.view.View;

import com.amap.api.navi.model.NaviLatLng;
import com.calrinia.wtmbuylocalmarker.widget.TwoButtonDialog;

class WalkRouteClickListener implements View.OnClickListener {

	final NavigationHelper navigation;
	final TwoButtonDialog dialog;
	final NaviLatLng origin;
	final NaviLatLng destination;

	WalkRouteClickListener(NavigationHelper navigation,
			TwoButtonDialog dialog, NaviLatLng origin, NaviLatLng destination) {
		this.navigation = navigation;
		this.dialog = dialog;
		this.origin = origin;
		this.destination = destination;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (navigation.planWalkRoute(origin,
				destination)) {
			navigation.showLoading();
		}
	}

}
