/*
 * Two genders with fixed string codes read via getSex; nothing maps a code back to a value.
 */
package com.calrinia.wtmbuylocalmarker.enums;

/**
 * 性别
 */
public enum Sex {

	/**
	 * Same codes as the third-party gender mapping in UserInfoListener: "1" male, "0" female.
	 */
	MALE("1"),//男
	FEMALE("0");//女

	private String sex;

	private Sex(String sex){
		this.sex = sex;
	}

	public String getSex(){
		return sex;
	}
}
