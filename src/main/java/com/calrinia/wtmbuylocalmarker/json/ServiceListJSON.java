/*
 * Holds one page of ServicesList entries along with the total count and page count, each behind a
 * plain getter and setter, on top of BaseJSONObject.
 */
package com.calrinia.wtmbuylocalmarker.json;

import com.calrinia.wtmbuylocalmarker.json.item.ServicesList;

import java.util.ArrayList;

public class ServiceListJSON extends BaseJSONObject {
    /**
     * The ArrayList is returned by reference, so callers that append to it change this object's
     * contents.
     */
    private ArrayList<ServicesList> servicesList;
    private int totalCount;
    private int totalPage;

    public ArrayList<ServicesList> getServicesList() {
        return servicesList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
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

}
