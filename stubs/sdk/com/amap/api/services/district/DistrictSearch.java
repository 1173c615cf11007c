// Stand-in for the AMap search SDK's com.amap.api.services.district.DistrictSearch (a map-data server) over
// stubs/data/places.txt: finds the districts, else cities, else provinces named by the keyword, each centred on
// the mean of its places; the answer is posted on the main looper.
package com.amap.api.services.district;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DistrictSearch {
	public interface OnDistrictSearchListener {
		void onDistrictSearched(DistrictResult result);
	}

	private DistrictSearchQuery query;
	private OnDistrictSearchListener listener;

	public DistrictSearch(Context context) {
	}

	public void setQuery(DistrictSearchQuery query) {
		this.query = query;
	}

	public void setOnDistrictSearchListener(OnDistrictSearchListener listener) {
		this.listener = listener;
	}

	public void searchDistrictAnsy() {
		final String keywords = query.keywords;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Map<String, List<String[]>> areas = new LinkedHashMap<String, List<String[]>>();
				for (int column = 4; column >= 2 && areas.isEmpty(); column--) {
					for (String[] p : Places.all()) {
						if (!Places.named(p[column], keywords)) continue;
						if (!areas.containsKey(p[column])) areas.put(p[column], new ArrayList<String[]>());
						areas.get(p[column]).add(p);
					}
				}
				ArrayList<DistrictItem> items = new ArrayList<DistrictItem>();
				for (List<String[]> places : areas.values()) {
					double lat = 0, lng = 0;
					for (String[] p : places) {
						lat += Double.parseDouble(p[6]) / places.size();
						lng += Double.parseDouble(p[7]) / places.size();
					}
					items.add(new DistrictItem(new LatLonPoint(lat, lng)));
				}
				listener.onDistrictSearched(new DistrictResult(items));
			}
		});
	}
}
