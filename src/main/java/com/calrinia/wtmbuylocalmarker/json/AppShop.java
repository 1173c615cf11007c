/*
 * Shop summary with identity, logo, reputation, a QQ contact, a count, a customer-care list and
 * three score strings. It is kept as a Serializable value with plain accessors.
 */
package com.calrinia.wtmbuylocalmarker.json;

import java.io.Serializable;
import java.util.ArrayList;

public class AppShop implements Serializable {
    /**
     * A fixed serialVersionUID keeps data serialized earlier readable after compatible class
     * changes; changing it makes such data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 4092703307016656298L;
    private String id;
    private String shopName;
    private String logo;
    /**
     * Boxed Long stays null when absent, and unboxing it while null throws NullPointerException;
     * the same holds for num.
     */
    private Long shopReputation;
    private String qq;
    private Long num;
    /**
     * ArrayList is Serializable, but its CustomerCareList elements must be serializable too, or
     * serializing the shop throws NotSerializableException.
     */
    private ArrayList<CustomerCareList> customerCareList;
    /**
     * Scores are held as strings, as are the two fields below, so callers parse them before doing
     * any arithmetic.
     */
    private String shopDesScore;
    private String shopServiceScore;
    private String logisticsScore;

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up in this shop.
     */
    public ArrayList<CustomerCareList> getCustomerCareList()
    {
        return customerCareList;
    }

    public String getId() {
        return id;
    }

    public String getLogisticsScore() {
        return logisticsScore;
    }

    public String getLogo() {
        return logo;
    }

    public Long getNum() {
        return num;
    }

    public String getQq() {
        return qq;
    }

    public String getShopDesScore() {
        return shopDesScore;
    }

    public String getShopName() {
        return shopName;
    }

    public Long getShopReputation() {
        return shopReputation;
    }

    public String getShopServiceScore() {
        return shopServiceScore;
    }

    public void setCustomerCareList(ArrayList<CustomerCareList> customerCareList) {
        this.customerCareList = customerCareList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogisticsScore(String logisticsScore) {
        this.logisticsScore = logisticsScore;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setNum(Long num) {
        this.num = num;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setShopDesScore(String shopDesScore) {
        this.shopDesScore = shopDesScore;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopReputation(Long shopReputation) {
        this.shopReputation = shopReputation;
    }

    public void setShopServiceScore(String shopServiceScore) {
        this.shopServiceScore = shopServiceScore;
    }
}
