// Stand-in for the AMap search SDK's com.amap.api.services.geocoder.GeocodeAddress: a place of places.txt.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

public class GeocodeAddress {
	private final String[] place;

	GeocodeAddress(String[] place) {
		this.place = place;
	}

	public LatLonPoint getLatLonPoint() {
		return Places.point(place);
	}

	public String getFormatAddress() {
		return Places.fullAddress(place);
	}

	public String getProvince() {
		return place[2];
	}

	public String getCity() {
		return place[3];
	}

	public String getDistrict() {
		return place[4];
	}
}
