/*
 * Enum for whether the user has set a business region: getIfSetType gives "0" for UNSET and "1"
 * for HADSET.
 */
package com.calrinia.wtmbuylocalmarker.enums;

/**
 * 用户是否设置过业务在地区
 */
public enum IfSetType {

	UNSET("0"),//未设置
	HADSET("1");//已设置
	
	private String setType;
	
	private IfSetType(String setType){
		this.setType = setType;
	}
	
	public String getIfSetType(){
		return setType;
	}
}
