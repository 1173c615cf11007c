/*
 * Payment data that goes both ways. appId through sign come from the reply and are only read
 * through getters. body, price and outTradeNo are set by the app, and outTradeNo can also be read
 * back.
 */
package com.calrinia.wtmbuylocalmarker.json;

import java.math.BigDecimal;

public class WXPayRequestData extends BaseJSONObject {
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String packageValue;
    private String sign;
    private String body;
    /**
     * BigDecimal keeps the amount exact, so 0.1 plus 0.2 stays 0.3 rather than a binary fraction.
     */
    private BigDecimal price;
    private String outTradeNo;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }
}
