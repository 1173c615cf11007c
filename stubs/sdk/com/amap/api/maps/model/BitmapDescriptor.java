// Stand-in for the AMap map SDK's com.amap.api.maps.model.BitmapDescriptor: a marker icon (a drawable id).
package com.amap.api.maps.model;

public class BitmapDescriptor {
	final int resId;

	BitmapDescriptor(int resId) {
		this.resId = resId;
	}
}
