/*
 * Bridges ScaleGestureDetector to ScaleTracker's TransformListener. The tracker's listener field
 * is read again on every pinch step.
 */
package com.calrinia.wtmbuylocalmarker.image;

import android.view.ScaleGestureDetector;

/**
 * Passes each pinch step of the tracker's detector to its listener as a zoom around the focus point.
 */
class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
	final ScaleTracker tracker;

	ScaleListener(ScaleTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		// When no listener is set, the step is dropped but still reported as handled.
		if (tracker.listener != null) {
			tracker.listener.onZoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
		}
		// Returning true lets the detector start the next factor from this step, so each call
		// carries only the change since the previous one.
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		// Returning true lets the detector go on sending onScale for this gesture.
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}
}
