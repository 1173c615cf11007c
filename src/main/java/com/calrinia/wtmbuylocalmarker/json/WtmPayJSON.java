/*
 * Wraps one AppGoToWtmPayData value in BaseJSONObject behind a getter and setter that store it
 * unchanged.
 */
package com.calrinia.wtmbuylocalmarker.json;

public class WtmPayJSON extends BaseJSONObject {
    private AppGoToWtmPayData appGoToWtmPay;

    public AppGoToWtmPayData getAppGoToWtmPay() {
        return appGoToWtmPay;
    }

    public void setAppGoToWtmPay(AppGoToWtmPayData appGoToWtmPay) {
        this.appGoToWtmPay = appGoToWtmPay;
    }

}
