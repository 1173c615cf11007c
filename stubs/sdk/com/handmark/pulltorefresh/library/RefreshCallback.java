// Stand-in for the refresh callback that the in-tree RefreshListenerAdapter implements (in neither the
// tree nor Android-PullToRefresh): PullToRefreshBase calls it when a pull is released into refreshing.
package com.handmark.pulltorefresh.library;

public interface RefreshCallback {
	void onRefresh();
}
