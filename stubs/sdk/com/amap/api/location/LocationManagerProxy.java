// Stand-in for the AMap location SDK 1.x com.amap.api.location.LocationManagerProxy (a device): each request
// delivers one fix, posted on the main looper, at the position set by setPosition (default: the first place
// of stubs/data/places.txt), with the names of the nearest place.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {
	public static final String GPS_PROVIDER = "gps";
	private static double[] position;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<AMapLocationListener, Runnable> pending = new HashMap<AMapLocationListener, Runnable>();

	/** Test hook: the device's position for later fixes. */
	public static void setPosition(double lat, double lng) {
		position = new double[]{lat, lng};
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy();
	}

	/**
	 * provider, minTime and minDistance are ignored and each request gives a single fix, whereas
	 * AMap's proxy keeps reporting every minTime ms until removeUpdates and gives one fix only for
	 * minTime -1.
	 */
	public void requestLocationUpdates(String provider, long minTime, float minDistance, AMapLocationListener listener) {
		requestLocationData(provider, minTime, minDistance, listener);
	}

	/** A new request for the same listener replaces the one still pending. */
	public void requestLocationData(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
		removeUpdates(listener);
		Runnable fix = new Runnable() {
			@Override
			public void run() {
				pending.remove(listener);
				String[] first = Places.all().get(0);
				double lat = position == null ? Double.parseDouble(first[6]) : position[0];
				double lng = position == null ? Double.parseDouble(first[7]) : position[1];
				listener.onLocationChanged(new AMapLocation(lat, lng, Places.nearest(lat, lng)));
			}
		};
		pending.put(listener, fix);
		handler.post(fix);
	}

	public void removeUpdates(AMapLocationListener listener) {
		Runnable fix = pending.remove(listener);
		if (fix != null) handler.removeCallbacks(fix);
	}

	public void destroy() {
		for (Runnable fix : pending.values()) handler.removeCallbacks(fix);
		pending.clear();
	}
}
