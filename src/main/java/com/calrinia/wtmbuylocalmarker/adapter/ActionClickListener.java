/*
 * Turns a click on a service row's action button into a confirmation request, taking the row
 * position from the Integer stored in the view's tag.
 */
package com.calrinia.wtmbuylocalmarker.adapter;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	final ServicesListAdapter adapter;

	ActionClickListener(ServicesListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		adapter.confirmAction(position);
	}
}
