/*
 * Enum of the two demand-sheet kinds, simple and complex, with string codes "1" and "2".
 */
package com.calrinia.wtmbuylocalmarker.enums;

/**
 * 需求单类别
 */
public enum DemandType {
	
	SIMPLE("1"),//简单需求
	COMPLEX("2");//复杂需求

	private String type;
	
	private DemandType(String type){
		this.type = type;
	}
	
	public String getType(){
		return type;
	}
	
	
}
