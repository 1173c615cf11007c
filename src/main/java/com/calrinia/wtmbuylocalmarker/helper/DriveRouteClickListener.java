/*
 * Drive choice of the route-mode dialog: it dismisses the dialog and wraps origin and destination
 * in single-element lists, because calculateDriveRoute takes lists.
 */
package com.calrinia.wtmbuylocalmarker.helper;

import android.view.View;

import com.amap.api.navi.model.NaviLatLng;
import com.calrinia.wtmbuylocalmarker.widget.TwoButtonDialog;

import java.util.ArrayList;

class DriveRouteClickListener implements View.OnClickListener {

	final NavigationHelper navigation;
	final TwoButtonDialog dialog;
	final NaviLatLng destination;
	final NaviLatLng origin;

	DriveRouteClickListener(NavigationHelper navigation,
			TwoButtonDialog dialog, NaviLatLng destination, NaviLatLng origin) {
		this.navigation = navigation;
		this.dialog = dialog;
		this.destination = destination;
		this.origin = origin;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		ArrayList<NaviLatLng> orig = new ArrayList<NaviLatLng>();
		ArrayList<NaviLatLng> dest = new ArrayList<NaviLatLng>();
		dest.add(destination);
		orig.add(origin);

		// The spinner appears only when the request was accepted, because a false return has
		// already been toasted in planDriveRoute; the asynchronous outcome then reaches
		// onCalculateRouteSuccess or onCalculateRouteFailure.
		if (navigation.planDriveRoute(orig, dest)) {
			navigation.showLoading();
		}
	}

}
