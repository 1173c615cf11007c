// Stand-in for the AMap search SDK's com.amap.api.services.geocoder.RegeocodeQuery: a point, a radius in metres
// and a coordinate type (all points here are AMap's).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
	private final LatLonPoint point;
	final float radius;

	public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
		this.point = point;
		this.radius = radius;
	}

	public LatLonPoint getPoint() {
		return point;
	}
}
