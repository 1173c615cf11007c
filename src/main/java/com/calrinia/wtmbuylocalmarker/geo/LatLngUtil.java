/*
 * Converts a geocoding-service LatLonPoint into the map library's LatLng by copying its latitude
 * and longitude.
 */
package com.calrinia.wtmbuylocalmarker.geo;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

public class LatLngUtil {
    public static LatLng toLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }
}
