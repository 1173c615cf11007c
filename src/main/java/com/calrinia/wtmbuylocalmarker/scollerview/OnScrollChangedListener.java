/*
 * Callback type for MyScrollView's vertical scroll reports.
 */
package com.calrinia.wtmbuylocalmarker.scollerview;

public interface OnScrollChangedListener {

	/** y is the new vertical scroll position, oldY the previous one. */
	void onScrollChanged(int y, int oldY);
}
