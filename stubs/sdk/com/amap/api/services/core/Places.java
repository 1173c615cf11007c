// Not an AMap class: the data of the stand-in AMap search/location servers, the places of places.txt (class path
// /places.txt, else the file stubs/data/places.txt). A place is a row: 0 name, 1 address, 2 province, 3 city,
// 4 district, 5 township, 6 lat, 7 lng.
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class Places {
	private static List<String[]> all;

	public static synchronized List<String[]> all() {
		if (all == null) {
			List<String[]> rows = new ArrayList<String[]>();
			InputStream in = Places.class.getResourceAsStream("/places.txt");
			try {
				if (in == null) in = new FileInputStream("stubs/data/places.txt");
				BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
				for (String line; (line = reader.readLine()) != null; ) {
					if (!line.isEmpty() && !line.startsWith("#")) rows.add(line.split("\\|"));
				}
				reader.close();
			} catch (IOException e) {
				throw new IllegalStateException("places.txt", e);
			}
			all = rows;
		}
		return all;
	}

	public static LatLonPoint point(String[] place) {
		return new LatLonPoint(Double.parseDouble(place[6]), Double.parseDouble(place[7]));
	}

	public static PoiItem poi(String[] place) {
		return new PoiItem(point(place), place[0], place[1]);
	}

	/** Province, city, district and address in one string. */
	public static String fullAddress(String[] place) {
		return place[2] + place[3] + place[4] + place[1];
	}

	/** Whether an area name matches the one asked for: "杭州" and "杭州市" both find "杭州市". */
	public static boolean named(String area, String asked) {
		return asked != null && !asked.isEmpty() && area.startsWith(asked);
	}

	/** Metres from a place to a point (flat-earth approximation, fine at city scale). */
	public static double distance(String[] place, double lat, double lng) {
		double dLat = Math.toRadians(Double.parseDouble(place[6]) - lat);
		double dLng = Math.toRadians(Double.parseDouble(place[7]) - lng) * Math.cos(Math.toRadians(lat));
		return 6371000 * Math.sqrt(dLat * dLat + dLng * dLng);
	}

	public static String[] nearest(double lat, double lng) {
		String[] best = null;
		for (String[] place : all()) {
			if (best == null || distance(place, lat, lng) < distance(best, lat, lng)) best = place;
		}
		return best;
	}
}
