/*
 * Enum of demand and order lifecycle states, each tied to a string code from "1" to "10". The
 * codes are strings, not numbers, so comparing them with server values needs string equality.
 */
package com.calrinia.wtmbuylocalmarker.enums;

/**
 * 订单状态
 */
public enum DemandStatus {
	
	PUBLISH_DEMAND("1"),//发出需求
	WAIT_SERVER_CONFIRM_STATUS("2"),//等待服务商确定
	SERVER_CONFIRM_ORDER("3"),//服务商确认服务
	MEMBER_CONFIRM_SERVICE_COMPLETE("4"),//用户确认服务完成
	SERVER_CANCEL_ORDER("5"),//服务商取消订单
	MEMBER_CANCEL_ORDER("6"),//用户取消订单
	MEMBER_CANCEL_DEMAND("7"),//用户取消需求
	MEMBER_DELETE_DEMAND("8"),//用户删除需求
	MEMBER_SPECIFIC_NEEDS("9"),//用户订取的需求
	MEMBER_SERVER_DELETE_ORDER("10");//用户删除订单
	
	private String status;
	
	private DemandStatus(String status){
		this.status = status;
	}
	
	/**
	 * Returns the fixed code; for example SERVER_CANCEL_ORDER gives "5".
	 */
	public String getStatus(){
		return status;
	}
	
}
