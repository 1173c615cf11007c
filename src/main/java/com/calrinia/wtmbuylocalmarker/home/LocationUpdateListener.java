/*
 * AMap location callback for LocationActivity; it writes the region fields, moves the activity's
 * map and deactivates its locationSource.
 */
package com.calrinia.wtmbuylocalmarker.home;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;

/**
 * Takes one fix: keeps its province, city and district and centres the map there (the camera
 * handler then reads the point and its address), then stops locating.
 */
class LocationUpdateListener implements AMapLocationListener {
    final LocationActivity activity;

    LocationUpdateListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null fix is ignored, and locating keeps running until a non-null one arrives.
        if (amapLocation != null) {
            activity.province = amapLocation.getProvince();
            activity.city = amapLocation.getCity();
            activity.county = amapLocation.getDistrict();
            LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
            // moveCamera jumps to zoom level 15 without animation.
            activity.map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            // Deactivating removes this listener's updates and destroys the manager, so later
            // fixes stop arriving.
            activity.locationSource.deactivate();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
