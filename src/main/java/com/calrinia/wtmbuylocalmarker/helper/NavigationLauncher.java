/*
 * Runnable posted by NavigationHelper after a successful route calculation: it closes the route
 * spinner if one was created and starts NavigationActivity from the helper's activity.
 */
package com.calrinia.wtmbuylocalmarker.helper;

import android.content.Intent;

import com.calrinia.wtmbuylocalmarker.activity.NavigationActivity;

class NavigationLauncher implements Runnable {

	final NavigationHelper navigation;

	NavigationLauncher(NavigationHelper navigation) {
		this.navigation = navigation;
	}

	@Override
	public void run() {
		if (navigation.loadingDialog != null) {
			navigation.loadingDialog.dismiss();
		}
		Intent intent = new Intent(navigation.activity,
				NavigationActivity.class);
		navigation.activity.startActivity(intent);
	}

}
