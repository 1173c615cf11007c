/*
 * Enum of seven categories, each mapped by getType to a lowercase string such as "head" or
 * "service".
 */
package com.calrinia.wtmbuylocalmarker.enums;

public enum EnumFileDis {

	
	HEAD("head"),SHOP("shop"),PREFECTURE("prefecture"),APPLY("apply"),NATIVE("native"),DEMAND("demand"),SERVICE("service");
	
	private String type;
	
	private EnumFileDis(String type){
		this.type = type;
	}
	
	public String getType(){
		return type;
	}
}
