/*
 * Callbacks from MyPullToRefreshListView: onTouch for each intercepted event, and onPullDown or
 * onPullUp for each vertical step of more than 30 pixels.
 */
package com.handmark.pulltorefresh.library;

public interface TouchStateListener {
	void onPullDown();

	void onPullUp();

	void onTouch();
}
