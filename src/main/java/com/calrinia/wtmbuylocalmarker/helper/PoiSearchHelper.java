/*
 * Runs paged AMap keyword searches for points of interest in a city and reports each page to a
 * PoiSearchCallback. startSearch resets paging, builds a query of pageSize results and requests
 * page 0, while loadNextPage reuses the same query and PoiSearch for the next page once a result
 * is stored. Every response passes through onPoiSearched, which keeps only results for the current
 * query and then calls onSearchFinished.
 */
package com.calrinia.wtmbuylocalmarker.helper;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.e.PoiSearchCallback;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import java.util.ArrayList;

public class PoiSearchHelper implements PoiSearch.OnPoiSearchListener {

	private PoiSearch search;
	private int pageSize = 10;
	private int pageIndex = 0;
	private PoiSearch.Query query;
	private PoiResult result;
	private int currentPage;
	private PoiSearchCallback callback;
	private Context context;
	
	public void loadNextPage(){
		if (query != null && search != null && result != null) {
			// getPageCount counts pages from 1 and currentPage counts from 0, so with 3 pages the
			// last page requested is 2. The true passed to onSearchStart marks a next-page load.
			if (result.getPageCount() - 1 > currentPage) {
				if (callback != null) {
					callback.onSearchStart(true);
				}
				currentPage++;
				query.setPageNum(currentPage);// 设置查后一页
				search.searchPOIAsyn();
			}
		}
	}

	public void startSearch(Context context, String city, String key,
			PoiSearchCallback callback) {
		this.callback = callback;
		this.context = context;
		callback.onSearchStart(false);
		currentPage = 0;
		result = null;
		query = new PoiSearch.Query(key, "", city);
		query.setPageSize(pageSize);
		query.setPageNum(pageIndex);
		search = new PoiSearch(context, query);
		search.setOnPoiSearchListener(this);
		search.searchPOIAsyn();
	}

	@Override
	public void onPoiSearched(PoiResult result, int code) {
		if (code == 0) {
			if (result != null && result.getQuery() != null) {// 搜索poi的结果
				// A response for an older query is dropped without calling onPoiResult, although
				// onSearchFinished still fires below.
				if (result.getQuery().equals(query)) {// 是否是同一条
					this.result = result;
					ArrayList<PoiItem> poiItems = this.result.getPois();// 取得当前页的poiitem数据
					if (callback != null) {
						callback.onPoiResult(poiItems);
					}

				}
			} else {
				ToastUtils.showShortToast(R.string.no_result);
				if (callback != null) {
					callback.onPoiResult(null);
				}

			}
		} else if (code == 27) {
			ToastUtils.showShortToast(R.string.error_network);
		} else if (code == 32) {
			ToastUtils.showShortToast(R.string.error_key);
		} else {
			// Any other code is shown with its numeric value appended to the message.
			ToastUtils.showShortToast(context.getString(R.string.error_other)
					+ code);
		}

		if (callback != null) {
			callback.onSearchFinished(code);
		}
	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail item, int i) {
	}
}
