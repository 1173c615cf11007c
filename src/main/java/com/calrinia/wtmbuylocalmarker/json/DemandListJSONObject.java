/*
 * One page of demand entries together with total page and entry counts, on top of the shared
 * status fields.
 */
package com.calrinia.wtmbuylocalmarker.json;

import com.calrinia.wtmbuylocalmarker.json.item.DemandList;

import java.util.ArrayList;

public class DemandListJSONObject extends BaseJSONObject {
    /**
     * Primitive ints default to 0 when absent, so missing totals read as zero, not null.
     */
    private int totalPage;
    private int totalCount;
    /**
     * Stays null when unset; the getter returns this list itself.
     */
    private ArrayList<DemandList> orderList;

    public ArrayList<DemandList> getOrderList() {
        return orderList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setOrderList(ArrayList<DemandList> orderList) {
        this.orderList = orderList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
