/*
 * When the picker's popup is dismissed, restores the host activity's window alpha to 1 (fully
 * opaque). It reaches the activity through the picker's package-visible field.
 */
package com.calrinia.wtmbuylocalmarker.helper;

import android.view.WindowManager;
import android.widget.PopupWindow;

class WindowAlphaResetListener implements PopupWindow.OnDismissListener {
	final DateTimePicker dateTimePicker;

	WindowAlphaResetListener(DateTimePicker dateTimePicker) {
		this.dateTimePicker = dateTimePicker;
	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams params = dateTimePicker.activity.getWindow().getAttributes();
		params.alpha = 1f;
		dateTimePicker.activity.getWindow().setAttributes(params);
	}
}
