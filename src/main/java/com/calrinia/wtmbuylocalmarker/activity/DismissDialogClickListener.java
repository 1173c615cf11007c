/*
 * Click handler that closes MyAccountActivity's rechargeDialog, unlike RechargeClickListener,
 * which checks the entered amount and submits it.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	final MyAccountActivity activity;

	DismissDialogClickListener(MyAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closes rechargeDialog without submitting the amount.
		activity.rechargeDialog.dismiss();
	}
}
