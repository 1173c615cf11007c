/*
 * A ViewPager that has only the XML constructor, so it can be declared in layouts but not built in
 * code from a Context alone.
 */
package com.calrinia.wtmbuylocalmarker.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The big-picture pager (layout product_show_big_pictrue).
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
