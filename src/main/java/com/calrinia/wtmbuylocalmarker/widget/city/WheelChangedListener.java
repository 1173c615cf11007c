/*
 * Callbacks that a WheelView sends to each registered listener, in the order they were added.
 */
package com.calrinia.wtmbuylocalmarker.widget.city;

public interface WheelChangedListener {

	/** The current item changed, while scrolling or by setCurrentItem. */
	void onChanged(WheelView wheel);

	/** A scroll or fling came to rest on an item. */
	void onScrollingFinished(WheelView wheel);
}
