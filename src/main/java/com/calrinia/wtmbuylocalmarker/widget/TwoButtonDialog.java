package com.calrinia.wtmbuylocalmarker.widget;

import android.content.Context;
import android.view.View;

import com.calrinia.wtmbuylocalmarker.R;

/**
 * Navigation choice: title (default "导航"), message, left button 驾车 and right button 步行.
 */
public class TwoButtonDialog extends CustomDialog {

	public TwoButtonDialog(Context context) {
		super(context, R.layout.dialog_two_button);
	}

	public void setMessageText(String message) {
		setMessage(message);
	}

	public void setLeftListener(View.OnClickListener listener) {
		setNegativeListener(listener);
	}

	public void setRightListener(View.OnClickListener listener) {
		setPositiveListener(listener);
	}
}
