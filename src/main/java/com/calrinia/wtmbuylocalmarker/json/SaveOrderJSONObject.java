/*
 * Adds one private String, wtmPayWaterId, with a getter and setter, to whatever BaseJSONObject
 * already carries.
 */
package com.calrinia.wtmbuylocalmarker.json;

public class SaveOrderJSONObject extends BaseJSONObject {
    private String wtmPayWaterId;

    public String getWtmPayWaterId() {
        return wtmPayWaterId;
    }

    public void setWtmPayWaterId(String wtmPayWaterId) {
        this.wtmPayWaterId = wtmPayWaterId;
    }

}
