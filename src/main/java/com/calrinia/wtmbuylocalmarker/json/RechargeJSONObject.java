/*
 * Adds two public String fields, orderId and chongzhi_price, to BaseJSONObject; they are read and
 * written directly.
 */
package com.calrinia.wtmbuylocalmarker.json;

public class RechargeJSONObject extends BaseJSONObject {
    public String orderId;
    public String chongzhi_price;
}
