/*
 * Combines one ProviderServices value with a page of ServicesList entries and the total count and
 * page count. Everything sits over BaseJSONObject behind plain getters and setters.
 */
package com.calrinia.wtmbuylocalmarker.json;

import com.calrinia.wtmbuylocalmarker.json.item.ProviderServices;
import com.calrinia.wtmbuylocalmarker.json.item.ServicesList;

import java.util.ArrayList;

public class ViewProviderJSONObject extends BaseJSONObject {

	public ProviderServices getProvider() {
		return provider;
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

	public void setProvider(ProviderServices provider) {
		this.provider = provider;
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
	 * Primitive ints default to 0, so an unset total looks the same as a real zero.
	 */
	private int totalCount;
	private int totalPage;

	private ProviderServices provider;
	/**
	 * Returned by reference, so edits made through the getter change this object.
	 */
	private ArrayList<ServicesList> servicesList;
}
