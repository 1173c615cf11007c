/*
 * Enum of two comment kinds, each carrying a string code, "1" or "2", that getComments returns.
 */
package com.calrinia.wtmbuylocalmarker.enums;

public enum Comments {

	MEMBER_COMMENT("1"), SERVICE_COMMNET("2");
	
	private String comments;
	
	private Comments(String comments){
		this.comments = comments;
	}
	
	public String getComments(){
		return comments;
	}
}
