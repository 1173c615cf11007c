// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library.ILoadingLayout): only what the app calls.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
	void setPullLabel(CharSequence label);
}
