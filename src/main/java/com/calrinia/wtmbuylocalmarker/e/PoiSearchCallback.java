package com.calrinia.wtmbuylocalmarker.e;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public interface PoiSearchCallback {

	public void onPoiResult(List<PoiItem> list);

	public void onErrorCode(int code);

	public void onFinished(boolean haveResult);
}
