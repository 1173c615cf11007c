/*
 * Follows one active pointer by id so multi-touch input drives tracking from a single finger. Down
 * picks the first finger, up or cancel clears it, and lifting the active finger passes the role to
 * another. trackTouch caches that pointer's index before delegating to the base class, and
 * getActiveX/getActiveY read coordinates at that index.
 */
package com.calrinia.wtmbuylocalmarker.image;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

@TargetApi(Build.VERSION_CODES.ECLAIR)
class PointerTracker extends TouchTracker {
	/**
	 * Stores an id rather than an index, because pointer indices shift as fingers go down and up;
	 * INVALID_POINTER_ID means no finger is tracked.
	 */
	private int activePointerId = MotionEvent.INVALID_POINTER_ID;
	private int activePointerIndex = 0;
	public PointerTracker(final Context context) {
		super(context);
	}
	@Override
	public boolean trackTouch(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			activePointerId = event.getPointerId(0);
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			activePointerId = MotionEvent.INVALID_POINTER_ID;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Example: getAction() 0x0106 masks to 0x0100, and shifting right by 8 gives pointer
			// index 1.
			final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			final int pointerId = event.getPointerId(pointerIndex);
			if (pointerId == activePointerId) {
				// Takes index 1 if index 0 lifted, else index 0, and re-anchors lastX/lastY to
				// that finger.
				final int newPointerIndex = (pointerIndex == 0 ? 1 : 0);
				activePointerId = event.getPointerId(newPointerIndex);
				lastX = event.getX(newPointerIndex);
				lastY = event.getY(newPointerIndex);
			}
			break;
		}
		// With no active finger this looks up id 0; an id not present in the event yields -1.
		activePointerIndex = event.findPointerIndex(activePointerId != MotionEvent.INVALID_POINTER_ID ? activePointerId : 0);
		return super.trackTouch(event);
	}
	@Override
	float getActiveX(final MotionEvent event) {
		// If the cached index cannot be used for this event, falls back to the first pointer's X.
		try {
			return event.getX(activePointerIndex);
		} catch (final Exception e) {
			return event.getX();
		}
	}
	
	@Override
	float getActiveY(final MotionEvent event) {
		try {
			return event.getY(activePointerIndex);
		} catch (final Exception e) {
			return event.getY();
		}
	}
}
