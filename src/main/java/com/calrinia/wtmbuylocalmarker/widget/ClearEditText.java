/*
 * Shows or hides the right compound drawable, used as the clear icon, whenever the text or the
 * focus changes. A touch released over the right padding area counts as a tap on the icon.
 */
package com.calrinia.wtmbuylocalmarker.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear icon at its right end while it has focus and text; tapping the icon
 * empties it. The icon is the layout's drawableRight, or the framework delete icon.
 */
public class ClearEditText extends EditText {
	private Drawable clearIcon;

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		clearIcon = getCompoundDrawables()[2];
		if (clearIcon == null) {
			clearIcon = context.getResources().getDrawable(android.R.drawable.ic_delete);
		}
		// setCompoundDrawables uses a drawable's current bounds, so the bounds are set once here,
		// before the icon is first shown.
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
		updateClearIcon();
	}

	private void updateClearIcon() {
		Drawable[] d = getCompoundDrawables();
		setCompoundDrawables(d[0], d[1], isFocused() && length() > 0 ? clearIcon : null, d[3]);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int before, int after) {
		super.onTextChanged(text, start, before, after);
		// The superclass constructor can set text before clearIcon is assigned, and this method
		// runs then.
		if (clearIcon != null) {
			updateClearIcon();
		}
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		updateClearIcon();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getTotalPaddingRight()) {
			setText("");
			return true;
		}
		return super.onTouchEvent(event);
	}
}
