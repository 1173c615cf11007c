package com.handmark.pulltorefresh.library;

/**
 * Forwards RefreshCallback.onRefresh to the owning PullToRefreshBase's refresh listener.
 */
class RefreshListenerAdapter implements RefreshCallback {

	final PullToRefreshBase base;

	RefreshListenerAdapter(PullToRefreshBase base) {
		this.base = base;
	}
	@Override
	public void onRefresh() {
		base.callRefreshListener();
	}

}
