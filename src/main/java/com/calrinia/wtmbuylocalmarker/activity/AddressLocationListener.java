/*
 * Receives AMap location fixes for ChooseAddressActivity and turns a non-null fix into map state.
 * It stores the fix's city on the activity, searches for the fix's address in that city, replaces
 * the search marker with a new one at the fix and moves the camera there. It then deactivates the
 * activity's location source, which removes the activity's location listener and destroys the
 * location manager. The four Location-based callbacks do nothing.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;

class AddressLocationListener implements AMapLocationListener {
    final ChooseAddressActivity activity;

    AddressLocationListener(ChooseAddressActivity activity) {
        this.activity = activity;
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

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (activity.locationChangedListener != null) {

        }
        if (amapLocation != null) {
            double lat = amapLocation.getLatitude();
            double lng = amapLocation.getLongitude();
            LatLng latLng = new LatLng(lat, lng);
            // Stays empty when the fix carries no extras bundle; addMarker below receives it with
            // the position.
            String desc = "";
            Bundle bundle = amapLocation.getExtras();
            if (bundle != null) {
                desc = bundle.getString("desc");
            }

            activity.city = amapLocation.getCity();
            activity.searchPlace(amapLocation.getAddress(), activity.city);


            // Removes the current search marker before addMarker places a new one at the fix.
            if (activity.searchMarker != null) {
                activity.searchMarker.remove();
            }
            activity.addMarker(latLng, desc);
            activity.moveCamera(latLng, false);
            // deactivate the location source
            activity.locationSource.deactivate();

        }
    }
}
