/*
 * Plain bean for one caller entry: account, id, cellphone, sex and head image URL as strings, a
 * demand count also kept as a string, and an evaluate score as a BigDecimal. The setters neither
 * parse nor check, so demandCount is never confirmed to be numeric and every field stays null
 * until set.
 */
package com.calrinia.wtmbuylocalmarker.json.item;

import java.math.BigDecimal;

public class ViewCallers {
	private String memberAccount;
	private String demandCount;
	private String memberId;
	private String cellphone;
	private String sex;
	/**
	 * BigDecimal keeps the score's decimal digits exactly, unlike float or double.
	 */
	private BigDecimal evaluate;
	private String headImageUrl;

	public String getCellphone() {
		return cellphone;
	}

	public String getDemandCount() {
		return demandCount;
	}

	public BigDecimal getEvaluate() {
		return evaluate;
	}

	public String getHeadImageUrl() {
		return headImageUrl;
	}

	public String getMemberAccount() {
		return memberAccount;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getSex() {
		return sex;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	public void setDemandCount(String demandCount) {
		this.demandCount = demandCount;
	}

	public void setEvaluate(BigDecimal evaluate) {
		this.evaluate = evaluate;
	}

	public void setHeadImageUrl(String headImageUrl) {
		this.headImageUrl = headImageUrl;
	}

	public void setMemberAccount(String memberAccount) {
		this.memberAccount = memberAccount;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}
}
