/*
 * Left button of the start dialog: dismisses it and opens NavigationHelper's walk-or-drive dialog,
 * which builds its points from the coordinates stored by startNavigation.
 */
package com.calrinia.wtmbuylocalmarker.helper;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.widget.TwoButtonDialog;

class RouteModeConfirmListener implements View.OnClickListener {

	final NavigationHelper navigation;
	final TwoButtonDialog dialog;

	RouteModeConfirmListener(NavigationHelper navigation,
			TwoButtonDialog dialog) {
		this.navigation = navigation;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		navigation.showRouteModeDialog();
	}

}
