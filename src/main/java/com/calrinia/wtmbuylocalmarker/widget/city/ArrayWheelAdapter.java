/*
 * Feeds a WheelView from an array and shows each element's toString. The adapter keeps the array
 * it was given, so later changes to that array show on the next redraw.
 */
package com.calrinia.wtmbuylocalmarker.widget.city;

import android.content.Context;

public class ArrayWheelAdapter<T> extends WheelTextAdapter {
	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		super(context);
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public CharSequence getItemText(int index) {
		return items[index].toString();
	}
}
