/*
 * Turns the over-scroll that a scrolling child reports into header or footer scrolling on its
 * PullToRefreshBase owner. applyOverScroll picks the axis from the owner's orientation and acts
 * only while over-scroll is enabled and no refresh is running. The two shorter entry points fill
 * in default threshold, scale and range values.
 */
package com.handmark.pulltorefresh.library;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * Applies the over-scroll of a scrolling view to its PullToRefreshBase owner.
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public final class OverScrollHelper {
	/**
	 * Only non-touch over-scroll with a nonzero delta moves the header; a touch event only resets
	 * an owner that is OVERSCROLLING. With threshold 2 and scale 1.5, scrollY 0 and deltaY -10
	 * give -10, which is below -2, so the header scroll becomes -15. With scrollRange 500, scrollY
	 * 495 and deltaY 10 give 505, which is above 502, so the scroll becomes (505 - 500) * 1.5 =
	 * 7.5, cast to 7.
	 */
	public static void applyOverScroll(
			PullToRefreshBase<?> owner,
			int deltaX, int scrollX,
			int deltaY, int scrollY,
			int scrollRange,
			int overScrollThreshold,
			float scale,
			boolean isTouchEvent) {
		final int delta, scrollValue, currentScroll;
		// Any orientation other than HORIZONTAL reaches the default branch and uses the Y axis.
		final PullToRefreshBase.Orientation pullToRefreshScrollDirection = owner.getPullToRefreshScrollDirection();
		switch (pullToRefreshScrollDirection) {
		case HORIZONTAL:
			currentScroll = owner.getScrollX();
			delta = deltaX;
			scrollValue = scrollX;
			break;
		case VERTICAL:
		default:
			currentScroll = owner.getScrollY();
			delta = deltaY;
			scrollValue = scrollY;
			break;
		}

		if (owner.isPullToRefreshOverScrollEnabled()
				&& !owner.isRefreshing()) {

			final PullToRefreshBase.Mode currentMode = owner.getMode();

			if (currentMode.permitsPullToRefresh()
					&& !isTouchEvent
					&& delta != 0) {
				final int newScrollValue = delta + scrollValue;

				if (newScrollValue < (0 - overScrollThreshold)) {

					// Check the mode supports the pull
					if (currentMode.showHeaderLoadingLayout()) {

						// Enter the over-scrolling state when nothing is scrolled yet
						if (0 == currentScroll) {
							owner.setState(PullToRefreshBase.State.OVERSCROLLING);
						}

						// Set the Scrolling View scroll
						owner.setHeaderScroll((int)((currentScroll + newScrollValue) * scale));
					}
				} else if (newScrollValue > (scrollRange + overScrollThreshold)) {

					// Check the mode supports the pull
					if (currentMode.showFooterLoadingLayout()) {

						// Enter the over-scrolling state when nothing is scrolled yet
						if (0 == currentScroll) {
							owner.setState(PullToRefreshBase.State.OVERSCROLLING);
						}

						// Set the Scrolling View scroll
						owner.setHeaderScroll((int)((currentScroll + newScrollValue - scrollRange) * scale));
					}
				} else if (Math.abs(newScrollValue) <= overScrollThreshold
						|| Math.abs(newScrollValue - scrollRange) <= overScrollThreshold) {
					// Landing within the threshold of either edge, for example a new value of 1
					// with threshold 2, returns the owner to RESET. Values inside the range beyond
					// that distance leave the state alone.
					owner.setState(PullToRefreshBase.State.RESET);
				}
			} else if (isTouchEvent
					&& PullToRefreshBase.State.OVERSCROLLING == owner.getState()) {
				owner.setState(PullToRefreshBase.State.RESET);
			}
		}
	}

	/**
	 * Uses threshold 0 and scale 1, so any value past an edge is applied unscaled.
	 */
	public static void applyOverScrollWithDefaults(
			final PullToRefreshBase<?> owner,
			final int deltaX, final int scrollX,
			final int deltaY, final int scrollY,
			final int scrollRange, final boolean isTouchEvent) {
		applyOverScroll(owner,
				deltaX, scrollX,
				deltaY, scrollY,
				scrollRange, 0,
				1.0f, isTouchEvent);
	}

	/**
	 * Also passes scrollRange 0, so with threshold 0 any positive new value counts as past the
	 * end. For example, scrollY 3 plus deltaY 2 gives 5, which takes the footer branch when the
	 * mode shows a footer.
	 */
	public static void applyOverScrollSimple(
			final PullToRefreshBase<?> owner,
			final int deltaX, final int scrollX,
			final int deltaY, final int scrollY, final boolean isTouchEvent) {
		applyOverScrollWithDefaults(owner, deltaX, scrollX, deltaY, 
				scrollY, 0, isTouchEvent);
	}

	/**
	 * Returns true for OVER_SCROLL_ALWAYS and OVER_SCROLL_IF_CONTENT_SCROLLS alike; only
	 * OVER_SCROLL_NEVER gives false.
	 */
	static boolean isOverScrollEnabled(View view) {
		return view.getOverScrollMode() != View.OVER_SCROLL_NEVER;
	}
}
