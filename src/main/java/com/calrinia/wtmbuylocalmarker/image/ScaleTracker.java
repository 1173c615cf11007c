/*
 * Adds pinch detection on top of pointer tracking, and isScaling reports whether a pinch is in
 * progress.
 */
package com.calrinia.wtmbuylocalmarker.image;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

@TargetApi(Build.VERSION_CODES.FROYO)
class ScaleTracker extends PointerTracker {
	/**
	 * Field initializers run before the constructor body, so the detector built there already
	 * receives this listener.
	 */
	private final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleListener(this);
	private final ScaleGestureDetector scaleDetector;

	public ScaleTracker(final Context context) {
		super(context);
		scaleDetector = new ScaleGestureDetector(context, scaleListener);
	}
	@Override
	public boolean isScaling() {
		return scaleDetector.isInProgress();
	}
	@Override
	public boolean trackTouch(MotionEvent event) {
		// The detector sees each event first, so isInProgress already includes it when
		// super.trackTouch runs.
		scaleDetector.onTouchEvent(event);
		return super.trackTouch(event);
	}
}
