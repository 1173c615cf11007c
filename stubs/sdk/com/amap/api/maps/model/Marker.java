// Stand-in for the AMap map SDK's com.amap.api.maps.model.Marker: a marker kept in its map's list, with its
// options, position and info-window state (nothing is drawn).
package com.amap.api.maps.model;

import java.util.List;

public class Marker {
	private final List<Marker> map;
	private final MarkerOptions options;
	private LatLng position;
	private boolean infoWindowShown;

	public Marker(List<Marker> map, MarkerOptions options) {
		this.map = map;
		this.options = options;
		this.position = options.position;
	}

	public void remove() {
		map.remove(this);
	}

	public void destroy() {
		remove();
	}

	public void setPosition(LatLng position) {
		this.position = position;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return options.title;
	}

	public String getSnippet() {
		return options.snippet;
	}

	public void showInfoWindow() {
		infoWindowShown = true;
	}

	public boolean isInfoWindowShown() {
		return infoWindowShown;
	}

	public void hideInfoWindow() {
		infoWindowShown = false;
	}
}
