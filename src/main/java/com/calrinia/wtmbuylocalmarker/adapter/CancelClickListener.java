package com.calrinia.wtmbuylocalmarker.adapter;

import android.view.View;

/**
 * Passes an action-button click to the adapter, using the row position held in the button's tag.
 */
class CancelClickListener implements View.OnClickListener {

	final DemandListAdapter2 adapter;

	CancelClickListener(DemandListAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		adapter.confirmCancel(position);
	}
}
