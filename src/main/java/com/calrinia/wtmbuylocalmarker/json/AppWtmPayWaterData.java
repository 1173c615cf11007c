/*
 * Pay record covering both sides of a transaction: member and business-member ids and accounts,
 * several BigDecimal amounts, coupon details, linked order ids, status, type, title, and both a
 * text creation time and a numeric timestamp. It has accessors only, with no checks or derived
 * values, so object fields read null and timeStamp reads 0 until set.
 */
package com.calrinia.wtmbuylocalmarker.json;

import java.math.BigDecimal;

public class AppWtmPayWaterData {
    private String bussinessMemberAccount;
    private String bussinessMemberId;
    /**
     * The creation time is kept as unparsed text; timeStamp below is the numeric form, and the two
     * are not tied together here.
     */
    private String createTime;
    /**
     * Amounts here and in the fields below are BigDecimal. Compare them with compareTo, because
     * equals also compares scale: 2.0 and 2.00 are unequal under equals but compareTo returns 0.
     */
    private BigDecimal goldPrice;

    private String id;
    private String mallCouponId;
    /**
     * Stays null when unset, like mallCouponId and mallCouponType beside it.
     */
    private BigDecimal mallCouponPrice;

    private String mallCouponType;
    private String memberAccount;
    private String memberId;
    /**
     * Held as one String; this class does no splitting into separate ids.
     */
    private String orderIds;
    private BigDecimal price;
    private String status;
    private BigDecimal thirdPrice;
    /**
     * A primitive long, so an absent value reads as 0 rather than null, unlike the other fields.
     */
    private long timeStamp;
    private String title;
    private String type;

    private BigDecimal yuerPrice;

    public String getBussinessMemberAccount() {
        return bussinessMemberAccount;
    }

    public String getBussinessMemberId() {
        return bussinessMemberId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public BigDecimal getGoldPrice() {
        return goldPrice;
    }

    public String getId() {
        return id;
    }

    public String getMallCouponId() {
        return mallCouponId;
    }

    public BigDecimal getMallCouponPrice() {
        return mallCouponPrice;
    }

    public String getMallCouponType() {
        return mallCouponType;
    }

    public String getMemberAccount() {
        return memberAccount;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getOrderIds() {
        return orderIds;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }

    public BigDecimal getThirdPrice() {
        return thirdPrice;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public BigDecimal getYuerPrice() {
        return yuerPrice;
    }

    public void setBussinessMemberAccount(String bussinessMemberAccount) {
        this.bussinessMemberAccount = bussinessMemberAccount;
    }

    public void setBussinessMemberId(String bussinessMemberId) {
        this.bussinessMemberId = bussinessMemberId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGoldPrice(BigDecimal goldPrice) {
        this.goldPrice = goldPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMallCouponId(String mallCouponId) {
        this.mallCouponId = mallCouponId;
    }

    public void setMallCouponPrice(BigDecimal mallCouponPrice) {
        this.mallCouponPrice = mallCouponPrice;
    }

    public void setMallCouponType(String mallCouponType) {
        this.mallCouponType = mallCouponType;
    }

    public void setMemberAccount(String memberAccount) {
        this.memberAccount = memberAccount;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThirdPrice(BigDecimal thirdPrice) {
        this.thirdPrice = thirdPrice;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setYuerPrice(BigDecimal yuerPrice) {
        this.yuerPrice = yuerPrice;
    }
}
