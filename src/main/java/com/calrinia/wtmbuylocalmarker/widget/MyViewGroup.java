/*
 * A LinearLayout subclass that adds no behaviour; its only constructor is the two-argument one
 * used when inflating layouts.
 */
package com.calrinia.wtmbuylocalmarker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Container of the provider screen's tab bar and tab content, laid out as a LinearLayout.
 */
public class MyViewGroup extends LinearLayout {

	public MyViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
