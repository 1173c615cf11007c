// Stand-in for the AMap map SDK's com.amap.api.maps.LocationSource: the app's location feed, activated by
// AMap.setMyLocationEnabled(true).
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
	interface OnLocationChangedListener {
		void onLocationChanged(Location location);
	}

	void activate(OnLocationChangedListener listener);

	void deactivate();
}
