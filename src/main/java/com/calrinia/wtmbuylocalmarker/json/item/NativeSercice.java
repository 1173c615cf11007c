/*
 * Holds one service record as eighteen String fields, with a public getter and setter for each and
 * no other logic. The field names and types match the first eighteen fields of DemandList. Those
 * cover the member and provider ids, text, type codes, addresses, coordinates, times and status.
 * This class lacks DemandList's head image, price, distance and sex, and it does not extend
 * MySerilizable. Because every field is a String reference, an unset field reads as null, never as
 * an empty string or a zero.
 */
package com.calrinia.wtmbuylocalmarker.json.item;

public class NativeSercice {
	private String id;
	private String providerId;
	private String memberId;
	private String content;
	private String createTime;
	private String providerTime;
	private String serviceType;
	private String releaseType;
	private String title;
	private String memberAddress;
	private String providerAddress;
	/**
	 * Coordinates for both parties are plain text. No numeric parsing or range check happens here.
	 */
	private String memberLongitude;
	private String memberLatitude;
	private String providerLongitude;
	private String providerLatitude;
	/**
	 * Each timestamp is set independently of its matching time string (providerTime, createTime).
	 * Nothing keeps the two consistent.
	 */
	private String providerTimeStamp;
	private String createTimeStamp;
	/**
	 * Free text. No set of allowed status values is enforced in this class.
	 */
	private String status;
	public String getContent() {
		return content;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getCreateTimeStamp() {
		return createTimeStamp;
	}
	public String getId() {
		return id;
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
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setCreateTimeStamp(String createTimeStamp) {
		this.createTimeStamp = createTimeStamp;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMemberAddress(String memberAddress) {
		this.memberAddress = memberAddress;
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
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	
}
