/*
 * Holds one page of search results on top of BaseJSONObject: a List of SearchDemandItem plus a
 * total count and a page count, each with a plain getter and setter. The list is kept by reference
 * and stays null if never set.
 */
package com.calrinia.wtmbuylocalmarker.json;

import java.util.List;

public class SearchDemandJSON extends BaseJSONObject {
    private List<SearchDemandItem> orderList;
    private int totalCount;
    private int totalPage;

    public List<SearchDemandItem> getOrderList() {
        return orderList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setOrderList(List<SearchDemandItem> orderList) {
        this.orderList = orderList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

}
