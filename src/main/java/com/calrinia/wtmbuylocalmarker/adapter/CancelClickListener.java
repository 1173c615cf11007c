/*
 * Turns a click on a demand row's cancel button into a confirmation request, using the Integer
 * position stored in the view's tag.
 */
package com.calrinia.wtmbuylocalmarker.adapter;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final NearDemandListAdapter adapter;

	CancelClickListener(NearDemandListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		adapter.confirmCancel(position);
	}
}
