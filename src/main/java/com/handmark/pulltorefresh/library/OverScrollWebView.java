/*
 * A WebView that, after its own over-scroll handling, forwards each over-scroll to
 * OverScrollHelper with a threshold of 2 and a scale of 1.5, using a range computed from the
 * owner's refreshable view.
 */
package com.handmark.pulltorefresh.library;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.webkit.WebView;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
final class OverScrollWebView extends WebView{

	final PullToRefreshWebView owner;
	
	public OverScrollWebView(PullToRefreshWebView owner, Context context, AttributeSet attrs) {
		super(context, attrs);
		this.owner = owner;
	}

	/**
	 * Takes the scaled content height, floors it, subtracts the inner height and clamps at 0. For
	 * example, content 1000 at scale 1.5 is 1500; less an 800-pixel view with no padding, that
	 * gives 700. Content shorter than the view gives 0.
	 */
	private int getOverScrollRange(){
		final float contentHeight = owner.refreshableView.getContentHeight();
		return (int)Math.max(0, FloatMath.floor(contentHeight * owner.refreshableView.getScale()) -
				(getHeight() - getPaddingBottom() - getPaddingTop()));
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
			int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
			boolean isTouchEvent) {
		// super runs first so the WebView's own scrolling still happens, and its result is
		// returned unchanged.
		final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
				scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
		OverScrollHelper.applyOverScroll(owner, deltaX, scrollX, deltaY, scrollY, getOverScrollRange(),
				2, 1.5f, isTouchEvent);

		return returnValue;
	}

}
