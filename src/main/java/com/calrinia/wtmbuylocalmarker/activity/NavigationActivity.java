/*
 * Hosts the AMap navigation view and starts GPS navigation on the shared AMapNavi instance as soon
 * as the page is created. Each lifecycle call the activity receives is passed on to the view. The
 * LocationTracker is stopped whenever the page pauses or is destroyed. Cancelling navigation
 * closes the page, and the other view callbacks do nothing.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.os.Bundle;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.util.LocationTracker;

public class NavigationActivity extends BaseActivity implements AMapNaviViewListener{

	private AMapNaviView naviView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navigation);
		naviView = (AMapNaviView) findViewById(R.id.navi_view);
		naviView.onCreate(savedInstanceState);
		AMapNavi aMapNavi = AMapNavi.getInstance(getApplicationContext());
		// The tracker is started here and again in onResume, and stopped in onPause and onDestroy.
		LocationTracker.getInstance(getApplicationContext()).start();
		aMapNavi.startNavi(AMapNavi.GPSNaviMode);
		naviView.setAMapNaviViewListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		naviView.onDestroy();
		// Stopping here as well as in onPause matches the two start calls in onCreate and
		// onResume.
		LocationTracker.getInstance(getApplicationContext()).stop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		naviView.onResume();
		LocationTracker.getInstance(getApplicationContext()).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		naviView.onPause();
		LocationTracker.getInstance(getApplicationContext()).stop();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The view writes its state into the same bundle that a later onCreate hands back to
		// naviView.onCreate.
		naviView.onSaveInstanceState(outState);
	}

	@Override
	public void onNaviCancel() {
		finish();
	}

	@Override
	public boolean onNaviBackClick() {
		// Returns false and takes no other action.
		return false;
	}

	@Override
	public void onNaviMapMode(int isLock) {
		
	}

	@Override
	public void onNaviTurnClick() {
		
	}

	@Override
	public void onNextRoadClick() {
		
	}

	@Override
	public void onScanViewButtonClick() {
		
	}

	@Override
	public void onLockMap(boolean isLock) {
		
	}

	@Override
	public void onNaviSetting() {
	}
}
