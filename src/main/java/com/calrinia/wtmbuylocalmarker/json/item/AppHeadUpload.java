/*
 * Server reply holding two URL strings, url and imgUrl, on top of the BaseJSONObject fields.
 */
package com.calrinia.wtmbuylocalmarker.json.item;

import com.calrinia.wtmbuylocalmarker.json.BaseJSONObject;

public class AppHeadUpload extends BaseJSONObject {
    private String url;
    private String imgUrl;

    public String getUrl() {
        return url;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
