/*
 * Server reply that carries the service protocol text in content.
 */
package com.calrinia.wtmbuylocalmarker.json;

public class ServiceProtocolJSONObject extends BaseJSONObject {
    private String content;

    public String getContent() {
        return content;
    }
}
