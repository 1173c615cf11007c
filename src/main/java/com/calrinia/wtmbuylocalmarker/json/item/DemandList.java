/*
 * Holds one demand entry: ids for member and provider, text, type and status codes, addresses and
 * coordinates for both parties, times, a head image, a price and a distance. It extends
 * MySerilizable and adds only private fields with matching public getters and setters. It
 * overrides nothing from that superclass. Every field except viewPrice is a String, so
 * coordinates, distance and timestamps are carried as text and never parsed here. A caller that
 * needs numbers must convert them itself. No setter validates or copies its argument, and unset
 * fields remain null.
 */
package com.calrinia.wtmbuylocalmarker.json.item;

import com.calrinia.wtmbuylocalmarker.json.MySerilizable;

import java.math.BigDecimal;

public class DemandList extends MySerilizable{
	private String id;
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
	/**
	 * Member and provider positions are kept as separate String pairs. Nothing here checks that
	 * they are numeric or in range.
	 */
	private String memberLongitude;
	private String memberLatitude;
	private String providerLongitude;
	private String providerLatitude;
	/**
	 * These timestamp strings sit beside the readable time strings (providerTime, createTime), and
	 * nothing keeps each pair in step. Setting one leaves the other as it was.
	 */
	private String providerTimeStamp;
	private String createTimeStamp;
	private String status;
	private String memberHeadImg;
	/**
	 * The only field that is not a String. BigDecimal keeps decimal prices exact, but it is null
	 * until setViewPrice runs, so check it before doing arithmetic.
	 */
	private BigDecimal viewPrice;
	/**
	 * Held as text and never recomputed from the coordinate fields, so it can disagree with them
	 * after a coordinate setter runs.
	 */
	private String distance;
	private String sex;
	
	public String getContent() {
		return content;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getCreateTimeStamp() {
		return createTimeStamp;
	}




	
	public String getDistance() {
		return distance;
	}
	public String getId() {
		return id;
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
	public String getSex() {
		return sex;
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
	public void setCreateTimeStamp(String createTimeStamp) {
		this.createTimeStamp = createTimeStamp;
	}


	public void setDistance(String distance) {
		this.distance = distance;
	}
	public void setId(String id) {
		this.id = id;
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
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * Stores the reference it is given. BigDecimal is immutable, so the stored value cannot change
	 * through another holder of the same object.
	 */
	public void setViewPrice(BigDecimal viewPrice) {
		this.viewPrice = viewPrice;
	}
	
	
}
