/*
 * Adds one public String field, sessionId, to BaseJSONObject; it is accessed directly.
 */
package com.calrinia.wtmbuylocalmarker.json;

public class RegJSONObject extends BaseJSONObject {
    public String sessionId;
}
