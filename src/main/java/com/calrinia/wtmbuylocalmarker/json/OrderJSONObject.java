/*
 * Holds one page of order results on top of whatever BaseJSONObject carries: total count, total
 * pages, separate counts named cancel, complete, march and wait, and a list of OrderList entries.
 * Each field has a getter and setter that only store and return values, with no checks or
 * calculation.
 */
package com.calrinia.wtmbuylocalmarker.json;

import com.calrinia.wtmbuylocalmarker.json.item.OrderList;

import java.util.ArrayList;

public class OrderJSONObject extends BaseJSONObject {
	private int totalCount;
	private int totalPage;
	private int cancelCount;
	private int completeCount;
	private int	marchCount;
	
	
	private int waitCount;
	public int getCancelCount() {
		return cancelCount;
	}
	public int getCompleteCount() {
		return completeCount;
	}
	public int getMarchCount() {
		return marchCount;
	}
	public ArrayList<OrderList> getOrderList() {
		return orderList;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public int getTotalPage() {
		return totalPage;
	}
	public int getWaitCount() {
		return waitCount;
	}
	public void setCancelCount(int cancelCount) {
		this.cancelCount = cancelCount;
	}
	public void setCompleteCount(int completeCount) {
		this.completeCount = completeCount;
	}
	public void setMarchCount(int marchCount) {
		this.marchCount = marchCount;
	}
	public void setOrderList(ArrayList<OrderList> orderList) {
		this.orderList = orderList;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
	public void setWaitCount(int waitCount) {
		this.waitCount = waitCount;
	}



	/**
	 * Declared after the accessors, which Java allows. The getter returns this same list
	 * reference, not a copy, so changes made through it alter this object.
	 */
	private ArrayList<OrderList> orderList;

}
