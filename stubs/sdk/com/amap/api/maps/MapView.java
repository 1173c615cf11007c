// Stand-in for the AMap map SDK's com.amap.api.maps.MapView (a renderer): an empty FrameLayout usable from layouts;
// its AMap draws nothing, and touches on the view go to the map's touch listener.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
	AMap map = new AMap();

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AMap getMap() {
		return map;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (map.touchListener != null) map.touchListener.onTouch(event);
		return true;
	}

	/**
	 * The lifecycle calls are no-ops here, whereas AMap's MapView needs onCreate before its map
	 * works.
	 */
	public void onCreate(Bundle state) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	public void onLowMemory() {
	}

	public void onSaveInstanceState(Bundle state) {
	}
}
