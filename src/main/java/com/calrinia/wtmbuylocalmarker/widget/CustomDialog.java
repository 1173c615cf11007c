/*
 * Inflates a two-button prompt layout into a dialog without a title bar, and exposes setters for
 * its title, message and button listeners. Subclasses pass another layout through the
 * package-private constructor, and that layout must keep the same four view ids.
 */
package com.calrinia.wtmbuylocalmarker.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.R;

/**
 * Prompt with a title (default "提示"), a message and 取消/确定. The listeners must dismiss the
 * dialog themselves.
 */
public class CustomDialog extends Dialog {
	private TextView titleView, messageView, negativeView, positiveView;

	public CustomDialog(Context context) {
		this(context, R.layout.dialog_custom);
	}

	CustomDialog(Context context, int layoutRes) {
		super(context, R.style.DialogTheme_DataSheet);
		// The no-title feature has to be requested before setContentView, or the window rejects
		// the request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layoutRes);
		// If the layout lacks one of these ids, the field stays null and its setter throws.
		titleView = (TextView) findViewById(R.id.tv_dialog_title);
		messageView = (TextView) findViewById(R.id.tv_dialog_message);
		negativeView = (TextView) findViewById(R.id.tv_dialog_left);
		positiveView = (TextView) findViewById(R.id.tv_dialog_right);
	}

	public void setTitleText(String title) {
		titleView.setText(title);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	public void setPositiveListener(View.OnClickListener listener) {
		positiveView.setOnClickListener(listener);
	}

	public void setNegativeListener(View.OnClickListener listener) {
		negativeView.setOnClickListener(listener);
	}
}
