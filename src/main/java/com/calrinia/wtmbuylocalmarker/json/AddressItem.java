/*
 * Serializable holder of one address, with coordinates, province, city and county all kept as
 * strings. The fields have no setters and are only read here.
 */
package com.calrinia.wtmbuylocalmarker.json;

import java.io.Serializable;

public class AddressItem implements Serializable {
    /**
     * A fixed version id keeps a serialized AddressItem readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;
    private String longitude;
    private String latitude;
    private String provinces;
    private String city;
    private String county;
    private String address;

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getProvinces() {
        return provinces;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getAddress() {
        return address;
    }
}
