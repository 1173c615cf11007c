// Stand-in for the AMap location SDK 1.x com.amap.api.location.AMapLocation: a fix with the names of the place
// nearest to it (from stubs/data/places.txt); extra "desc" is the full address.
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.services.core.Places;

public class AMapLocation extends Location {
	private final String[] place;

	AMapLocation(double lat, double lng, String[] place) {
		super("lbs");
		this.place = place;
		setLatitude(lat);
		setLongitude(lng);
		Bundle extras = new Bundle();
		extras.putString("desc", Places.fullAddress(place));
		setExtras(extras);
	}

	public String getPoiName() {
		return place[0];
	}

	public String getAddress() {
		return place[1];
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
