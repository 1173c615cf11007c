/*
 * Wraps a single ServiceDetail in BaseJSONObject, exposed through one getter and setter that store
 * the reference unchanged.
 */
package com.calrinia.wtmbuylocalmarker.json;

import com.calrinia.wtmbuylocalmarker.json.item.ServiceDetail;

public class ServiceDetailJSON extends BaseJSONObject {
    private ServiceDetail service;

    public ServiceDetail getService() {
        return service;
    }

    public void setService(ServiceDetail service) {
        this.service = service;
    }

}
