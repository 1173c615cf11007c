// Stand-in for the AMap search SDK's com.amap.api.services.core.PoiItem: a place found by a search.
package com.amap.api.services.core;

public class PoiItem {
	private final LatLonPoint point;
	private final String title;
	private final String snippet;

	public PoiItem(LatLonPoint point, String title, String snippet) {
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	public LatLonPoint getLatLonPoint() {
		return point;
	}

	public String getTitle() {
		return title;
	}

	/** The place's address. */
	public String getSnippet() {
		return snippet;
	}
}
