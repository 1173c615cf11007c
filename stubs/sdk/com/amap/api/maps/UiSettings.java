// Stand-in for the AMap map SDK's com.amap.api.maps.UiSettings (a renderer): the map draws no controls.
package com.amap.api.maps;

public class UiSettings {
	public void setMyLocationButtonEnabled(boolean enabled) {
	}

	public void setTiltGesturesEnabled(boolean enabled) {
	}

	public void setZoomControlsEnabled(boolean enabled) {
	}

	public void setCompassEnabled(boolean enabled) {
	}

	public void setScaleControlsEnabled(boolean enabled) {
	}
}
