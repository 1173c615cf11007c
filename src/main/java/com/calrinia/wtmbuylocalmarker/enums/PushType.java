/*
 * One push message type with its fixed string code, read via getType.
 */
package com.calrinia.wtmbuylocalmarker.enums;

/**
 * 推送消息类型
 */
public enum PushType {

	MEMBER_CREATE_ORDER("1");//用户下单

	private String type;

	private PushType(String type){
		this.type = type;
	}

	public String getType(){
		return type;
	}
}
