/*
 * Declares click and long-click callbacks that receive the view and its position.
 */
package com.calrinia.wtmbuylocalmarker.e;

import android.view.View;

public interface ItemClickListener {

	public void onItemClick(View view, int position);

	public void onItemLongClick(View view, int position);

}
