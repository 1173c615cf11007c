/*
 * Four main-screen tabs, each holding a fixed int read through getValue, from HOME 0 to SETTING 3.
 */
package com.calrinia.wtmbuylocalmarker.enums;

/**
 * 主界面底部标签
 */
public enum FragmentType {

	/**
	 * Values index the main screen's fragment array; HOME must be 0.
	 */
	HOME(0),//首页
	ORDER(1),//订单
	SERVICE(2),//服务
	SETTING(3);//我的

	private int value;

	private FragmentType(int value){
		this.value = value;
	}

	public int getValue(){
		return value;
	}
}
