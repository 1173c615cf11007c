// Stand-in for the AMap navigation SDK 1.x com.amap.api.navi.AMapNaviView (a renderer): an empty FrameLayout
// usable from layouts; it has no buttons, so its listener is never called.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AMapNaviView extends FrameLayout {
	public AMapNaviView(Context context) {
		super(context);
	}

	public AMapNaviView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void onCreate(Bundle state) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	public void onSaveInstanceState(Bundle state) {
	}

	public void setAMapNaviViewListener(AMapNaviViewListener listener) {
	}
}
