/*
 * Positive button of the install-map dialog shown when the AMap app is missing: it dismisses the
 * dialog and calls AMapUtils.getLatestAMapApp with the application context to obtain the app.
 */
package com.calrinia.wtmbuylocalmarker.helper;

import android.view.View;

import com.amap.api.maps.AMapUtils;
import com.calrinia.wtmbuylocalmarker.dialog.ConfirmDialog;

class DownloadMapListener implements View.OnClickListener {

	final NavigationHelper navigation;
	final ConfirmDialog dialog;

	DownloadMapListener(NavigationHelper navigation,
			ConfirmDialog dialog) {
		this.navigation = navigation;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		AMapUtils.getLatestAMapApp(navigation.activity.getApplicationContext());
	}

}
