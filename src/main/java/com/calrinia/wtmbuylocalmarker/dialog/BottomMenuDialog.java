/*
 * Shows a full-width menu pinned to the bottom of the screen, with a title, two item rows and a
 * cancel row. The constructor sizes, positions and animates the window once. Callers attach a
 * click listener to each row and may hide the cancel row.
 */
package com.calrinia.wtmbuylocalmarker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.R;

public class BottomMenuDialog extends Dialog {
	private TextView titleView;
	private View firstItem;
	private View secondItem;
	private View cancelItem;

	public BottomMenuDialog(Context context) {
		super(context, R.style.DialogTheme_BottomMenu);
		initViews();
	}

	private void initViews() {
		setContentView(R.layout.dialog_bottom_menu);
		titleView = (TextView) findViewById(R.id.menuTitleView);
		firstItem = findViewById(R.id.firstItem);
		secondItem = findViewById(R.id.secondItem);
		cancelItem = findViewById(R.id.cancelItem);
		// A tap outside dismisses the menu without calling any row listener.
		setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogAnimation_BottomMenu);
        // The window attributes are read, given a full-width and content-height size, and written
        // back through setAttributes so the window applies the new size.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
	}

	/**
	 * Takes View.VISIBLE, View.INVISIBLE or View.GONE; GONE also frees the row's space, so the
	 * sheet gets shorter.
	 */
	public void setCancelVisibility(int visibility) {
		cancelItem.setVisibility(visibility);
	}

	public void setFirstItemListener(android.view.View.OnClickListener firstListener) {
		firstItem.setOnClickListener(firstListener);
	}

	public void setTitleText(String title) {
		titleView.setText(title);
	}

	public void setCancelListener(View.OnClickListener cancelListener) {
		cancelItem.setOnClickListener(cancelListener);
	}

	public void setSecondItemListener(android.view.View.OnClickListener secondListener) {
		secondItem.setOnClickListener(secondListener);
	}
}
