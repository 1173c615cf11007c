// Stand-in for the AMap search SDK's com.amap.api.services.district.DistrictSearchQuery (no boundaries are drawn).
package com.amap.api.services.district;

public class DistrictSearchQuery {
	String keywords;

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public void setShowBoundary(boolean showBoundary) {
	}
}
