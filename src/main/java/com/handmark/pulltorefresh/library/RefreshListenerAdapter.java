/*
 * Bridges the end of a smooth scroll to a refresh callback: the adapter keeps the owner passed at
 * construction and calls callRefreshListener on it each time it is notified, with no checks.
 */
package com.handmark.pulltorefresh.library;

/**
 * Forwards OnSmoothScrollFinishedListener.onSmoothScrollFinished to the owning PullToRefreshBase's refresh listener.
 */
class RefreshListenerAdapter implements PullToRefreshBase.OnSmoothScrollFinishedListener {

	final PullToRefreshBase base;

	RefreshListenerAdapter(PullToRefreshBase base) {
		this.base = base;
	}
	@Override
	public void onSmoothScrollFinished() {
		base.callRefreshListener();
	}

}
