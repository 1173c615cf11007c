/*
 * Holds the full record of one service: title, type, text, images, location, provider name, phone
 * and head image, status, times, a validity window, a price, limits and pay way. The location is
 * coordinates plus address, county, city and provinces. It is a plain holder with a public getter
 * and setter for each field and no logic, and it does not extend MySerilizable. It shares id,
 * latitude, longitude, title, address, sex, headimg, createTime, distance and viewPrice with
 * ServicesList under the same names, and carries many more fields than that class.
 */
package com.calrinia.wtmbuylocalmarker.json.item;

import java.math.BigDecimal;

public class ServiceDetail {
	private String id;
	/**
	 * Coordinates are plain text and are not parsed or range-checked here.
	 */
	private String latitude;
	private String longitude;
	private String title;
	private String typeName;
	private String serviceType;
	private String content;
	private String imgurl;
	private String providerName;
	private String address;
	private String county;
	private String city;
	private String provinces;
	private String phone;
	private String headimg;
	private String status;
	private String sex;
	/**
	 * Held as text and not recomputed when the coordinates change.
	 */
	private String distance;
	private String createTime;
	private String createTimeStamp;
	/**
	 * validityBegin and validityEnd are independent Strings. Nothing checks that begin comes
	 * before end or that either one parses as a date.
	 */
	private String validityBegin;
	private String validityEnd;
	private String providerId;
	/**
	 * A BigDecimal, so decimal prices stay exact. It is null until set, so check it before doing
	 * arithmetic.
	 */
	private BigDecimal viewPrice;
	/**
	 * limitMax and limitMin are text, and nothing enforces min <= max. Convert them before
	 * comparing, because string order differs from numeric order: "10" sorts before "9".
	 */
	private String limitMax;
	private String limitMin;
	private String payWay;
	public String getPayWay() {
		return payWay;
	}
	public void setPayWay(String payWay) {
		this.payWay = payWay;
	}
	public String getAddress() {
		return address;
	}
	public String getCity() {
		return city;
	}
	public String getContent() {
		return content;
	}
	public String getCounty() {
		return county;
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
	public String getHeadimg() {
		return headimg;
	}
	public String getId() {
		return id;
	}
	public String getImgurl() {
		return imgurl;
	}
	public String getLatitude() {
		return latitude;
	}
	public String getLongitude() {
		return longitude;
	}
	public String getPhone() {
		return phone;
	}
	public String getProviderId() {
		return providerId;
	}
	public String getProviderName() {
		return providerName;
	}
	public String getProvinces() {
		return provinces;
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
	public String getTypeName() {
		return typeName;
	}
	public BigDecimal getViewPrice() {
		return viewPrice;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCounty(String county) {
		this.county = county;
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
	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setProviderId(String providerId) {
		this.providerId = providerId;
	}
	public void setProviderName(String providerName) {
		this.providerName = providerName;
	}
	public void setProvinces(String provinces) {
		this.provinces = provinces;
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
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public void setViewPrice(BigDecimal viewPrice) {
		this.viewPrice = viewPrice;
	}
	public String getValidityBegin() {
		return validityBegin;
	}
	public String getValidityEnd() {
		return validityEnd;
	}
	public void setValidityBegin(String validityBegin) {
		this.validityBegin = validityBegin;
	}
	public void setValidityEnd(String validityEnd) {
		this.validityEnd = validityEnd;
	}
	public String getLimitMax() {
		return limitMax;
	}
	public String getLimitMin() {
		return limitMin;
	}
	public void setLimitMax(String limitMax) {
		this.limitMax = limitMax;
	}
	public void setLimitMin(String limitMin) {
		this.limitMin = limitMin;
	}
	
	
	/**
	 * Null until set. The setter keeps the caller's array rather than a copy, so later edits to
	 * that array show through getImgList. imgurl is a separate single string and is not kept in
	 * step with this list.
	 */
	private String[] imgList;

	public String[] getImgList() {
		return imgList;
	}
	public void setImgList(String[] imgList) {
		this.imgList = imgList;
	}
	


	
}
