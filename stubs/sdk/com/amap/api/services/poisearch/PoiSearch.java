// Stand-in for the AMap search SDK's com.amap.api.services.poisearch.PoiSearch (a map-data server): keyword search
// over stubs/data/places.txt, in pages; the answer (code 0) is posted on the main looper.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;

public class PoiSearch {
	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int code);

		void onPoiItemDetailSearched(PoiItemDetail detail, int code);
	}

	/** keyword, category (the data has none, so it is not matched) and city; pages count from 0. */
	public static class Query {
		final String keyword;
		final String city;
		int pageSize = 20;
		int pageNum;

		public Query(String keyword, String ctgr, String city) {
			this.keyword = keyword == null ? "" : keyword;
			this.city = city;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}
	}

	private final Query query;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.query = query;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	/** A place matches when its name or full address holds the keyword, or the keyword holds its name or address. */
	public void searchPOIAsyn() {
		final int size = query.pageSize, num = query.pageNum;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				ArrayList<PoiItem> found = new ArrayList<PoiItem>();
				String k = query.keyword;
				for (String[] p : Places.all()) {
					boolean inCity = query.city == null || query.city.isEmpty() || Places.named(p[3], query.city);
					if (inCity && (p[0].contains(k) || Places.fullAddress(p).contains(k) || k.contains(p[0]) || k.contains(p[1]))) {
						found.add(Places.poi(p));
					}
				}
				int from = Math.min(num * size, found.size()), to = Math.min(from + size, found.size());
				listener.onPoiSearched(new PoiResult(query, new ArrayList<PoiItem>(found.subList(from, to)), (found.size() + size - 1) / size), 0);
			}
		});
	}
}
