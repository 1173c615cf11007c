/*
 * Wraps one ViewCallers value, member, in BaseJSONObject behind a getter and setter that store it
 * unchanged.
 */
package com.calrinia.wtmbuylocalmarker.json;

import com.calrinia.wtmbuylocalmarker.json.item.ViewCallers;

public class ViewCallersJSONObject extends BaseJSONObject {

	public ViewCallers getMember() {
		return member;
	}

	public void setMember(ViewCallers member) {
		this.member = member;
	}


	private ViewCallers member;
}
