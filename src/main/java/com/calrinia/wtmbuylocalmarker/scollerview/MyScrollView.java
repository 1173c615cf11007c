/*
 * ScrollView with a single optional listener. Setting a new listener replaces the old one, and
 * setting null stops the reports.
 */
package com.calrinia.wtmbuylocalmarker.scollerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports each change of its vertical scroll position.
 */
public class MyScrollView extends ScrollView {
	private OnScrollChangedListener listener;

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollChangedListener(OnScrollChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (listener != null) {
			// Only the vertical pair is passed. Example: scrolling from 0 to 120 calls
			// onScrollChanged(120, 0).
			listener.onScrollChanged(t, oldt);
		}
	}
}
