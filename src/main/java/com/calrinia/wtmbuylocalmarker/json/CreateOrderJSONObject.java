/*
 * Response to order creation, carrying the order id, the chosen pay method, the amount to pay as
 * BigDecimal and the id of the pay record, alongside BaseJSONObject's status fields.
 */
package com.calrinia.wtmbuylocalmarker.json;

import java.math.BigDecimal;

public class CreateOrderJSONObject extends BaseJSONObject{
    private String id;
    private String payMethod;
    private BigDecimal payPrice;
    private String wtmPayWaterId;

    public String getId() {
        return id;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public BigDecimal getPayPrice()
    {
        return payPrice;
    }

    public String getWtmPayWaterId() {
        return wtmPayWaterId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayPrice(BigDecimal payPrice) {
        this.payPrice = payPrice;
    }

    public void setWtmPayWaterId(String wtmPayWaterId) {
        this.wtmPayWaterId = wtmPayWaterId;
    }
}
