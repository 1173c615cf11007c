/*
 * Click listener for the cancel button of a confirmation dialog; a click only dismisses the dialog
 * and leaves the fragment as it was.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import android.view.View;

import com.calrinia.wtmbuylocalmarker.widget.CustomDialog;

class CancelClickListener implements View.OnClickListener {
	final FragmentPersonalOne fragment;
	final CustomDialog dialog;
	CancelClickListener(FragmentPersonalOne fragment, CustomDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
