/*
 * Base for wheel item sources. WheelView reads the package-private size and colour fields directly
 * on each measure and draw, so the setters only store the values.
 */
package com.calrinia.wtmbuylocalmarker.widget.city;

import android.content.Context;

/**
 * Items of a WheelView, drawn as text. The text size is in sp.
 */
public abstract class WheelTextAdapter {
	final Context context;
	int textSize = 18;
	int textColor = 0xff333333;

	WheelTextAdapter(Context context) {
		this.context = context;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public abstract int getItemsCount();

	public abstract CharSequence getItemText(int index);
}
