/*
 * Holds one comment record as twelve private fields, with a public getter and setter for each and
 * no logic beyond storing and returning values. Both sides of the comment are kept as parallel id
 * and account pairs (from and to), and each side has its own image reference. Nothing is validated
 * or defaulted: unset String fields stay null and evaluate stays 0.0f until a setter runs.
 */
package com.calrinia.wtmbuylocalmarker.json.item;

public class CommentDetailList {
	private String id;
	private String orderId;
	private String fromMemberId;
	private String fromMemberAccount;
	private String toMemberId;
	private String toMemberAccount;
	/**
	 * A primitive float, so it cannot be absent: an unset score reads as 0.0f and cannot be told
	 * apart from a real zero. It is not a BigDecimal like the evaluate in ProviderServices.
	 */
	private float evaluate;
	private String content;
	private String commemtType;
	/**
	 * Stored exactly as given, with no parsing or format check.
	 */
	private String createTime;
	private String memberImg;
	private String providerImg;
	public String getId() {
		return id;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getFromMemberId() {
		return fromMemberId;
	}
	public String getFromMemberAccount() {
		return fromMemberAccount;
	}
	public String getToMemberId() {
		return toMemberId;
	}
	public String getToMemberAccount() {
		return toMemberAccount;
	}
	public float getEvaluate() {
		return evaluate;
	}
	public String getContent() {
		return content;
	}


	public String getCommemtType() {
		return commemtType;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getMemberImg() {
		return memberImg;
	}
	public String getProviderImg() {
		return providerImg;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setFromMemberId(String fromMemberId) {
		this.fromMemberId = fromMemberId;
	}
	public void setFromMemberAccount(String fromMemberAccount) {
		this.fromMemberAccount = fromMemberAccount;
	}
	public void setToMemberId(String toMemberId) {
		this.toMemberId = toMemberId;
	}
	public void setToMemberAccount(String toMemberAccount) {
		this.toMemberAccount = toMemberAccount;
	}
	public void setEvaluate(float evaluate) {
		this.evaluate = evaluate;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCommemtType(String commemtType) {
		this.commemtType = commemtType;
	}


	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	/**
	 * The parameter is named img, but it writes memberImg; providerImg has its own setter below.
	 */
	public void setMemberImg(String img) {
		this.memberImg = img;
	}
	public void setProviderImg(String providerImg) {
		this.providerImg = providerImg;
	}

	
}
