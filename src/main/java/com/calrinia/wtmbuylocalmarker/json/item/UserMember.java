/*
 * Plain bean holding a member's account, id, cellphone, sex, head image URL and display name, all
 * as strings. It has no logic, checks or defaults, so every field stays null until its setter is
 * called.
 */
package com.calrinia.wtmbuylocalmarker.json.item;

public class UserMember {
	private String memberAccount;
	private String memberId;
	private String cellphone;
	private String sex;
	private String headImageUrl;
	private String memberName;

	public String getCellphone() {
		return cellphone;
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
	
	public String getMemberName() {
		return memberName;
	}

	public String getSex() {
		return sex;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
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

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}
}
