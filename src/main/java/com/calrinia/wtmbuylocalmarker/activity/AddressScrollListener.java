/*
 * Pages addresses for AddressActivity: when scrolling stops with the last row visible, it asks
 * addressLoader for the next page.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.widget.AbsListView;

class AddressScrollListener implements AbsListView.OnScrollListener {
	final AddressActivity activity;

	AddressScrollListener(AddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case SCROLL_STATE_IDLE:
			// With 20 rows, getCount() is 20, so row index 19 must be visible; addressLoader may
			// still be null, and then the call is skipped.
			if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
				if (activity.addressLoader != null)
					activity.addressLoader.loadNextPage();
			}
			break;
		case SCROLL_STATE_TOUCH_SCROLL:
			break;
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}
}
