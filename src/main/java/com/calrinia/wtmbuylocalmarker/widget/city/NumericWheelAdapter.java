/*
 * Maps wheel positions to consecutive integers starting at min. Each number goes through
 * String.format when a format is given, and the label is appended.
 */
package com.calrinia.wtmbuylocalmarker.widget.city;

import android.content.Context;
import android.text.TextUtils;

/**
 * Numbers min..max; an empty format means plain digits. The label follows each number.
 */
public class NumericWheelAdapter extends WheelTextAdapter {
	private final int min, max;
	private final String format;
	private String label = "";

	public NumericWheelAdapter(Context context, int min, int max) {
		this(context, min, max, null);
	}

	public NumericWheelAdapter(Context context, int min, int max, String format) {
		super(context);
		this.min = min;
		this.max = max;
		this.format = format;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	@Override
	public int getItemsCount() {
		// The range is inclusive: min 1 and max 12 give 12 items.
		return max - min + 1;
	}

	@Override
	public CharSequence getItemText(int index) {
		int value = min + index;
		// With format %02d and label 月, index 0 of a wheel starting at 1 gives 01月.
		return (TextUtils.isEmpty(format) ? Integer.toString(value) : String.format(format, value)) + label;
	}
}
