/*
 * Bundles one NativeSercice order, one UserMember and an ArrayList of SearchDemandItem on top of
 * BaseJSONObject. Their getters and setters only store and return references.
 */
package com.calrinia.wtmbuylocalmarker.json;

import com.calrinia.wtmbuylocalmarker.json.item.NativeSercice;
import com.calrinia.wtmbuylocalmarker.json.item.UserMember;

import java.util.ArrayList;

public class ViewDemandJSONObject extends BaseJSONObject {

	public NativeSercice getOrder() {
		return order;
	}

	public ArrayList<SearchDemandItem> getOrderList() {
		return orderList;
	}

	public UserMember getUserMember() {
		return userMember;
	}

	public void setOrder(NativeSercice order) {
		this.order = order;
	}

	public void setOrderList(ArrayList<SearchDemandItem> orderList) {
		this.orderList = orderList;
	}

	public void setUserMember(UserMember userMember) {
		this.userMember = userMember;
	}

	private NativeSercice order;
    private UserMember userMember;
	/**
	 * Fields sit after the accessors, and each of the three stays null until its setter runs.
	 */
	private ArrayList<SearchDemandItem> orderList;
}
