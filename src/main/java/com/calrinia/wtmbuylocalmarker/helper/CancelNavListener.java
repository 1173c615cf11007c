/*
 * Negative button of NavigationHelper's install-map dialog; a click only dismisses that dialog, so
 * no navigation starts.
 */
package com.calrinia.wtmbuylocalmarker.helper;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.dialog.ConfirmDialog;

class CancelNavListener implements View.OnClickListener {

	final NavigationHelper navigation;
	final ConfirmDialog dialog;

	CancelNavListener(NavigationHelper navigation, ConfirmDialog dialog) {
		this.navigation = navigation;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
