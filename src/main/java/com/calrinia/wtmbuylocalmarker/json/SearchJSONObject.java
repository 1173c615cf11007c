/*
 * Holds paged search results over BaseJSONObject. It can carry both a list of ServicesList entries
 * and a list of SearchDemandItem entries, plus the current page number, total count and total
 * pages, all behind plain getters and setters.
 */
package com.calrinia.wtmbuylocalmarker.json;

import com.calrinia.wtmbuylocalmarker.json.item.ServicesList;

import java.util.ArrayList;

public class SearchJSONObject extends BaseJSONObject {
	private ArrayList<ServicesList> servicesList;
	private int totalCount;
	private int totalPage;
    
	
	public ArrayList<SearchDemandItem> getOrderList() {
		return orderList;
	}

	public int getPageNo() {
		return pageNo;
	}

	public ArrayList<ServicesList> getServicesList() {
		return servicesList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setOrderList(ArrayList<SearchDemandItem> orderList) {
		this.orderList = orderList;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public void setServicesList(ArrayList<ServicesList> servicesList) {
		this.servicesList = servicesList;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	/**
	 * Declared below the accessors together with orderList. Either list may stay null when only
	 * the other was filled.
	 */
	private int pageNo;
    private ArrayList<SearchDemandItem> orderList;
}
