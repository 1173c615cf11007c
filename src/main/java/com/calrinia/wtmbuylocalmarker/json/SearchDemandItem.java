/*
 * Plain value holder for one demand entry. It describes the requesting member and the provider
 * with identifiers, addresses and coordinates, and adds text, status fields, timestamps and a
 * BigDecimal price. Every field has a matching getter and setter that only store or return the
 * value, with no validation or conversion. Times appear twice, once as a String and once as a
 * Long, and nothing here keeps the two in step, so a caller updating one must also update the
 * other.
 */
package com.calrinia.wtmbuylocalmarker.json;

import java.math.BigDecimal;

public class SearchDemandItem {
    private String content;
    private String createTime;
    /**
     * Boxed Long, so it stays null when unset, and unboxing it into a long then throws
     * NullPointerException.
     */
    private Long createTimeStamp;
    /**
     * Distance is text, not a number, so sorting by it needs parsing by the caller; this class
     * never computes it from the coordinates.
     */
    private String distance;
    private String id;
    /**
     * The array is stored and returned by reference, not copied. Changes to its elements, made
     * through the setter's argument or the getter's result, show up in this object.
     */
    private String[] imgList;
    private String memberAddress;
    private String memberHeadImg;
    private String memberId;
    /**
     * Coordinates are Strings, so any distance calculation must parse them first; a null or
     * non-numeric value fails there, not here.
     */
    private String memberLatitude;
    private String memberLongitude;
    /**
     * Payment status and payment way are free-form Strings, and this class enforces no set of
     * allowed values.
     */
    private String payStatus;
    private String payWay;
    private String providerAddress;
    private String providerId;
    private String providerLatitude;
    private String providerLongitude;
    private String providerTime;
    private Long providerTimeStamp;
    private String releaseType;
    private String serviceType;
    private String status;
    private String title;
    /**
     * BigDecimal keeps the price as an exact decimal; compare prices with compareTo, since equals
     * also checks scale.
     */
    private BigDecimal viewPrice;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public String getDistance() {
        return distance;
    }

    public String getId() {
        return id;
    }

    public String[] getImgList() {
        return imgList;
    }

    public String getMemberAddress() {
        return memberAddress;
    }

    public String getMemberHeadImg() {
        return memberHeadImg;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberLatitude() {
        return memberLatitude;
    }

    public String getMemberLongitude() {
        return memberLongitude;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getProviderAddress() {
        return providerAddress;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getProviderLatitude() {
        return providerLatitude;
    }

    public String getProviderLongitude() {
        return providerLongitude;
    }

    public String getProviderTime() {
        return providerTime;
    }

    public Long getProviderTimeStamp() {
        return providerTimeStamp;
    }

    public String getReleaseType() {
        return releaseType;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public BigDecimal getViewPrice() {
        return viewPrice;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStamp(Long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Accepts null or an empty array alike, so callers reading getImgList must handle both.
     */
    public void setImgList(String[] imgList) {
        this.imgList = imgList;
    }

    public void setMemberAddress(String memberAddress) {
        this.memberAddress = memberAddress;
    }

    public void setMemberHeadImg(String memberHeadImg) {
        this.memberHeadImg = memberHeadImg;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberLatitude(String memberLatitude) {
        this.memberLatitude = memberLatitude;
    }

    public void setMemberLongitude(String memberLongitude) {
        this.memberLongitude = memberLongitude;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setProviderAddress(String providerAddress) {
        this.providerAddress = providerAddress;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public void setProviderLatitude(String providerLatitude) {
        this.providerLatitude = providerLatitude;
    }

    public void setProviderLongitude(String providerLongitude) {
        this.providerLongitude = providerLongitude;
    }

    public void setProviderTime(String providerTime) {
        this.providerTime = providerTime;
    }

    public void setProviderTimeStamp(Long providerTimeStamp) {
        this.providerTimeStamp = providerTimeStamp;
    }

    public void setReleaseType(String releaseType) {
        this.releaseType = releaseType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewPrice(BigDecimal viewPrice) {
        this.viewPrice = viewPrice;
    }

}
