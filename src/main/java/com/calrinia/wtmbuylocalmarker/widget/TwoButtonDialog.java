/*
 * Reuses CustomDialog with its own layout, whose views carry the same ids. The listener setters
 * are renamed after the buttons' positions: left is the negative view and right the positive one.
 */
package com.calrinia.wtmbuylocalmarker.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.R;

/**
 * Navigation choice: title (default "导航"), left button 驾车 and right button 步行. Only the first
 * question (in-app or the AMap app) has a message, and its buttons say so.
 */
public class TwoButtonDialog extends CustomDialog {

	public TwoButtonDialog(Context context) {
		super(context, R.layout.dialog_two_button);
	}

	public void setMessageText(String message) {
		setMessage(message);
		((TextView) findViewById(R.id.tv_dialog_left)).setText("应用内导航");
		((TextView) findViewById(R.id.tv_dialog_right)).setText("高德地图");
	}

	public void setLeftListener(View.OnClickListener listener) {
		setNegativeListener(listener);
	}

	public void setRightListener(View.OnClickListener listener) {
		setPositiveListener(listener);
	}
}
