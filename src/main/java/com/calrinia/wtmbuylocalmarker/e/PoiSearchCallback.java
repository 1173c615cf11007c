/*
 * Declares POI search callbacks for the start of a search (with a next-page flag), the PoiItem
 * results and a finish code.
 */
package com.calrinia.wtmbuylocalmarker.e;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public interface PoiSearchCallback {

	public void onPoiResult(List<PoiItem> list);

	public void onSearchFinished(int code);

	public void onSearchStart(boolean nextPage);
}
