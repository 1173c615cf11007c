/*
 * Holds a List of ClassifyModel and an ifSetType String on top of BaseJSONObject, each with a
 * plain getter and setter.
 */
package com.calrinia.wtmbuylocalmarker.json;

import com.calrinia.wtmbuylocalmarker.model.ClassifyModel;

import java.util.List;

public class TypeListJSON extends BaseJSONObject {

	public String getIfSetType() {
		return ifSetType;
	}

	public List<ClassifyModel> getTypeList() {
		return typeList;
	}

	public void setIfSetType(String ifSetType) {
		this.ifSetType = ifSetType;
	}

	public void setTypeList(List<ClassifyModel> typeList) {
		this.typeList = typeList;
	}

	private String ifSetType;
	/**
	 * Stored by reference, and null until set.
	 */
	private List<ClassifyModel> typeList;
}
