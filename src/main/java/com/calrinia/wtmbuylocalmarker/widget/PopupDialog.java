/*
 * A focusable PopupWindow as wide as the screen. When shown through showAt, it sets the activity
 * window's alpha to half and anchors itself at the bottom of the parent's window.
 */
package com.calrinia.wtmbuylocalmarker.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Full-width popup at the bottom of the screen that dims the activity while shown. The dismiss
 * listener set by the caller restores the window alpha.
 */
public class PopupDialog extends PopupWindow {
	private final Activity activity;

	public PopupDialog(Activity activity, View content, int animStyle) {
		super(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		this.activity = activity;
		setAnimationStyle(animStyle);
		// A background lets a touch outside or the back key dismiss the popup.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Touches outside the popup reach it, so it can close on them.
		setOutsideTouchable(true);
	}

	public void showAt(View parent) {
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		// Alpha 0.5 darkens the whole activity window, not only the area behind the popup.
		params.alpha = 0.5f;
		activity.getWindow().setAttributes(params);
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}
}
