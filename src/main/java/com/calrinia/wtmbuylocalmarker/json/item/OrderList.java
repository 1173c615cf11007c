/*
 * Holds one order record made of three groups of fields. The first group has the same fields as a
 * demand entry: parties, text, type codes, addresses, coordinates, times, status, price and
 * distance. The second group adds account and name fields and payment fields. The third has two
 * comment flags and image references. It is a plain holder with a public getter and setter for
 * each field and no logic, and unlike DemandList it does not extend MySerilizable. The two boolean
 * getters use the JavaBean is-prefix, so bean tools see their properties as ifMemberComment and
 * ifproviderComment. All other fields are references that stay null until set.
 */
package com.calrinia.wtmbuylocalmarker.json.item;

import java.math.BigDecimal;

public class OrderList {


	private String id;
	private String memberAccount;
	private String payWaterId;
	private String providerName;
	private String memberId;
	private String providerId;
	private String title;
	private String content;
	private String providerTime;
	private String serviceType;
	private String releaseType;
	private String createTime;
	private String memberAddress;
	private String providerAddress;
	private String memberLongitude;
	private String memberLatitude;
	private String providerLongitude;
	private String providerLatitude;
	/**
	 * The timestamp strings are separate from providerTime and createTime, and nothing keeps each
	 * pair in step.
	 */
	private String providerTimeStamp;
	private String createTimeStamp;
	private String status;
	private String memberHeadImg;
	private String providerHeadImg;
	/**
	 * The only numeric field besides the flags. It is a BigDecimal for exact decimals and is null
	 * until set.
	 */
	private BigDecimal viewPrice;
	private String distance;
	/**
	 * Payment fields are free text. No allowed values are checked here.
	 */
	private String payWay;
	private String payStatus;
	/**
	 * Primitive booleans start as false, so an unset flag cannot be told apart from an explicit
	 * false.
	 */
	private boolean ifMemberComment;
	private boolean ifproviderComment;
	/**
	 * imgList and imgurl are independent. Setting one does not update the other.
	 */
	private String[] imgList;
	private String imgurl;
	
	/**
	 * Getter names follow the is-prefix rule for booleans, so renaming them changes the property
	 * name that bean tools see.
	 */
	public boolean isIfMemberComment() {
		return ifMemberComment;
	}
	public void setIfMemberComment(boolean ifMemberComment) {
		this.ifMemberComment = ifMemberComment;
	}
	public String getDistance() {
		return distance;
	}
	public String getId() {
		return id;
	}
	public String getMemberAccount() {
		return memberAccount;
	}
	public String getPayWaterId() {
		return payWaterId;
	}
	public String getProviderName() {
		return providerName;
	}
	public String getContent() {
		return content;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getCreateTimeStamp() {
		return createTimeStamp;
	}
	public String getMemberAddress() {
		return memberAddress;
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
	public String getProviderTimeStamp() {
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
	public String getMemberHeadImg() {
		return memberHeadImg;
	}
	public String getProviderHeadImg() {
		return providerHeadImg;
	}
	
	public boolean isIfproviderComment() {
		return ifproviderComment;
	}
	public String[] getImgList() {
		return imgList;
	}
	
	
	public String getImgurl() {
		return imgurl;
	}
	public String getPayWay() {
		return payWay;
	}
	public String getPayStatus() {
		return payStatus;
	}
	public void setIfproviderComment(boolean ifproviderComment) {
		this.ifproviderComment = ifproviderComment;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setPayWaterId(String payWaterId) { 
		this.payWaterId = payWaterId;
	}
	public void setProviderName(String providerName) {
		this.providerName = providerName;
	}
	public void setMemberAccount(String memberAccount) {
		this.memberAccount = memberAccount;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setCreateTimeStamp(String createTimeStamp) {
		this.createTimeStamp = createTimeStamp;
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
	public void setProviderAddress(String providerAddress) {
		this.providerAddress = providerAddress;
	}
	public void setProviderHeadImg(String providerHeadImg) {
		this.providerHeadImg = providerHeadImg;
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
	public void setProviderTimeStamp(String providerTimeStamp) {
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
	
	/**
	 * Keeps the caller's array itself rather than a copy, so later edits to that array, or to the
	 * one returned by getImgList, show up in this object.
	 */
	public void setImgList(String[] imgList) {
		this.imgList = imgList;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public void setPayWay(String payWay) {
		this.payWay = payWay;
	}
	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}
	
	
}
