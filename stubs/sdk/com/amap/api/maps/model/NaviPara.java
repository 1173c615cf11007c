// Stand-in for the AMap map SDK's com.amap.api.maps.model.NaviPara: the target handed to the AMap app.
package com.amap.api.maps.model;

public class NaviPara {
	private LatLng targetPoint;
	private int naviStyle;

	public void setTargetPoint(LatLng targetPoint) {
		this.targetPoint = targetPoint;
	}

	public LatLng getTargetPoint() {
		return targetPoint;
	}

	public void setNaviStyle(int naviStyle) {
		this.naviStyle = naviStyle;
	}
}
