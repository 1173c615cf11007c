/*
 * Enum of payment state: getPayStatus returns "0" for UNPAY and "1" for HADPAY as strings.
 */
package com.calrinia.wtmbuylocalmarker.enums;

/**
 * 是否付款
 */
public enum PayStatus {

	UNPAY("0"),//未付款
	HADPAY("1");//已付款
	
	private String payStatus;
	
	private PayStatus(String payStatus){
		this.payStatus = payStatus;
	}
	
	public String getPayStatus(){
		return payStatus;
	}
	
}
