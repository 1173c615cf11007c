/*
 * Response holding an array of type strings and an ifSet flag string; getTypeList returns the
 * array itself, so callers can modify it.
 */
package com.calrinia.wtmbuylocalmarker.json;

public class InterestedTypeJSON extends BaseJSONObject {
    private String[] typeList;
    private String ifSet;

    public String getIfSet() {
        return ifSet;
    }

    public String[] getTypeList() {
        return typeList;
    }

    public void setIfSet(String ifSet) {
        this.ifSet = ifSet;
    }

    public void setTypeList(String[] typeList) {
        this.typeList = typeList;
    }
}
