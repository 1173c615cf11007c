/*
 * Mutable holder in which selected starts false; setting a new PoiItem leaves the flag as it was,
 * so callers reset it themselves.
 */
package com.calrinia.wtmbuylocalmarker.model;

import com.amap.api.services.core.PoiItem;

/**
 * Poi项实体，存储Poi及是否选中
 */
public class PoiItemHolder {
	private PoiItem poiItem;
	private boolean selected;

	public PoiItem getPoiItem() {
		return poiItem;
	}
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setPoiItem(PoiItem poiItem) {
		this.poiItem = poiItem;
	}

	public boolean isSelected() {
		return selected;
	}
}
