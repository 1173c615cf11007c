// Stand-in for the AMap navigation SDK 1.x com.amap.api.navi.AMapNaviViewListener.
package com.amap.api.navi;

public interface AMapNaviViewListener {
	void onNaviCancel();

	boolean onNaviBackClick();

	void onNaviMapMode(int mode);

	void onNaviTurnClick();

	void onNextRoadClick();

	void onScanViewButtonClick();

	void onLockMap(boolean locked);

	void onNaviSetting();
}
