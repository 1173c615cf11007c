/*
 * Holds one provider profile with a public getter and setter for each field and no logic, and
 * extends MySerilizable. The profile has ids, name, type, phone, head image, sex, two time
 * strings, a BigDecimal evaluate and a long serviceCount. createTime and createTimeStamp are
 * stored separately, and nothing ties one to the other.
 */
package com.calrinia.wtmbuylocalmarker.json.item;

import com.calrinia.wtmbuylocalmarker.json.MySerilizable;

import java.math.BigDecimal;

public class ProviderServices extends MySerilizable{
	private String id;
	private String memberId;
	private String providerName;
	private String providerType;
	/**
	 * Stored as given, with no format check.
	 */
	private String cellphone;
	private String createTime;
	private String headImg;
	private String sex;
	private String createTimeStamp;
	
	/**
	 * Unlike the float evaluate in CommentDetailList, this is a BigDecimal, so it reads null
	 * rather than 0 until set.
	 */
	private BigDecimal evaluate;

	public String getCellphone() {
		return cellphone;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getCreateTimeStamp() {
		return createTimeStamp;
	}
	public BigDecimal getEvaluate() {
		return evaluate;
	}
	public String getHeadImg() {
		return headImg;
	}
	public String getId() {
		return id;
	}
	public String getMemberId() {
		return memberId;
	}
	public String getProviderName() {
		return providerName;
	}
	public String getProviderType() {
		return providerType;
	}

	public String getSex() {
		return sex;
	}
	
	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setCreateTimeStamp(String createTimeStamp) {
		this.createTimeStamp = createTimeStamp;
	}
	
	public void setEvaluate(BigDecimal evaluate) {
		this.evaluate = evaluate;
	}
	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public void setProviderName(String providerName) {
		this.providerName = providerName;
	}
	public void setProviderType(String providerType) {
		this.providerType = providerType;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}
	/**
	 * Declared after the methods but behaves like any other field. As a primitive long it reads 0
	 * until set, so 0 cannot be told apart from unset.
	 */
	private long serviceCount;
	public long getServiceCount() {
		return serviceCount;
	}
	public void setServiceCount(long serviceCount) {
		this.serviceCount = serviceCount;
	}
	
	
	
}
