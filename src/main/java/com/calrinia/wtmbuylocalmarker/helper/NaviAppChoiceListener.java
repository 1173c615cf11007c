/*
 * Right button of the start dialog: after dismissing it, hands navigation to the AMap app if it is
 * installed, and otherwise shows the dialog offering to get it.
 */
package com.calrinia.wtmbuylocalmarker.helper;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.widget.TwoButtonDialog;

class NaviAppChoiceListener implements View.OnClickListener {

	final NavigationHelper navigation;
	final TwoButtonDialog dialog;

	NaviAppChoiceListener(NavigationHelper navigation, TwoButtonDialog dialog) {
		this.navigation = navigation;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();

		if (navigation.isAmapInstalled()) {
			navigation.openAmapNavigation();
		} else {
			navigation.showInstallMapDialog();
		}
	}

}
