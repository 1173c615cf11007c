/*
 * Callbacks that receive a pan offset, a zoom about a pivot point, or a combined transform.
 */
package com.calrinia.wtmbuylocalmarker.image;

public interface TransformListener {
	void onPan(float dx, float dy);

	void onZoom(float zoom, float px, float py);

	void onTransform(float dx, float dy, float scale, float rotation);
}
