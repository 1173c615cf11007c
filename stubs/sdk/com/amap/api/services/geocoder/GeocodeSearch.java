// Stand-in for the AMap search SDK's com.amap.api.services.geocoder.GeocodeSearch (a map-data server) over
// stubs/data/places.txt: geocode by name, reverse geocode to the nearest place; answers (code 0) are posted on
// the main looper.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
	public static final String AMAP = "autonavi";

	public interface OnGeocodeSearchListener {
		void onGeocodeSearched(GeocodeResult result, int code);

		void onRegeocodeSearched(RegeocodeResult result, int code);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	/** The address is the nearest place's; the POIs are the places within the query's radius, nearest first. */
	public void getFromLocationAsyn(final RegeocodeQuery query) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				final double lat = query.getPoint().getLatitude(), lng = query.getPoint().getLongitude();
				List<String[]> near = new ArrayList<String[]>();
				for (String[] p : Places.all()) {
					if (Places.distance(p, lat, lng) <= query.radius) near.add(p);
				}
				near.sort((a, b) -> Double.compare(Places.distance(a, lat, lng), Places.distance(b, lat, lng)));
				List<PoiItem> pois = new ArrayList<PoiItem>();
				for (String[] p : near) pois.add(Places.poi(p));
				listener.onRegeocodeSearched(new RegeocodeResult(query, new RegeocodeAddress(Places.nearest(lat, lng), pois)), 0);
			}
		});
	}

	/** Matches the places (in the query's city, if given) whose name or full address holds the name, or whose name it holds. */
	public void getFromLocationNameAsyn(final GeocodeQuery query) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				List<GeocodeAddress> found = new ArrayList<GeocodeAddress>();
				String name = query.locationName == null ? "" : query.locationName;
				for (String[] p : Places.all()) {
					boolean inCity = query.city == null || query.city.isEmpty() || Places.named(p[3], query.city);
					if (inCity && !name.isEmpty() && (p[0].contains(name) || Places.fullAddress(p).contains(name) || name.contains(p[0]))) {
						found.add(new GeocodeAddress(p));
					}
				}
				listener.onGeocodeSearched(new GeocodeResult(found), 0);
			}
		});
	}
}
