/*
 * Enum of payment methods: ONLINE has code "1" and OFFLINE has code "2", read through getPayWay.
 */
package com.calrinia.wtmbuylocalmarker.enums;

/**
 * 支付方式
 */
public enum PayWay {

	ONLINE("1"),//在线支付
	OFFLINE("2");//线下支付
	
	private String payWay;
	
	private PayWay(String payWay){
		this.payWay = payWay;
	}
	
	public String getPayWay(){
		return payWay;
	}
}
