/*
 * Two user roles mapped to fixed string codes, read through getMemberType; no lookup from code to
 * role exists.
 */
package com.calrinia.wtmbuylocalmarker.enums;

/**
 * 用户身份
 */
public enum MemberType {

	/**
	 * Neither code may be "2": PublishDemandActivity uses "2" for a demand aimed at one provider.
	 */
	MEMBER("1"),//普通用户
	SERVER("3");//服务商

	private String memberType;

	private MemberType(String memberType){
		this.memberType = memberType;
	}

	public String getMemberType(){
		return memberType;
	}
}
