/*
 * Base drag tracker. It keeps the last position of the followed pointer and turns each ACTION_MOVE
 * into an onPan delta. isScaling, getActiveX and getActiveY are the hooks subclasses override.
 */
package com.calrinia.wtmbuylocalmarker.image;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Follows one finger and reports each move as a pan to the listener, except while a pinch is in
 * progress. Subclasses choose which pointer is followed.
 */
class TouchTracker {
	TransformListener listener;
	float lastX;
	float lastY;

	public TouchTracker(final Context context) {
	}

	public boolean isScaling() {
		return false;
	}

	public boolean trackTouch(MotionEvent event) {
		final float x = getActiveX(event);
		final float y = getActiveY(event);
		// Example: a move from x 100 to x 112 gives a horizontal delta of 12.
		if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE && !isScaling() && listener != null) {
			listener.onPan(x - lastX, y - lastY);
		}
		// The position is stored on every event, down included, so the first move measures from
		// the touch point.
		lastX = x;
		lastY = y;
		return true;
	}

	float getActiveX(final MotionEvent event) {
		return event.getX();
	}

	float getActiveY(final MotionEvent event) {
		return event.getY();
	}
}
