// Stand-in for the AMap search SDK's com.amap.api.services.geocoder.RegeocodeAddress: the nearest place's address
// and the places near the point.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.List;

public class RegeocodeAddress {
	private final String[] place;
	private final List<PoiItem> pois;

	RegeocodeAddress(String[] place, List<PoiItem> pois) {
		this.place = place;
		this.pois = pois;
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

	public String getTownship() {
		return place[5];
	}

	public List<PoiItem> getPois() {
		return pois;
	}
}
