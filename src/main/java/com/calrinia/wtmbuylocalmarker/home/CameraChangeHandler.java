/*
 * Camera listener for LocationActivity, writing its marker, latitude and longitude fields and
 * calling reverseGeocode.
 */
package com.calrinia.wtmbuylocalmarker.home;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;

/**
 * The chosen point is the map centre: a marker follows it, and when the camera stops the point is
 * kept and its address looked up.
 */
class CameraChangeHandler implements AMap.OnCameraChangeListener {
    final LocationActivity activity;

    CameraChangeHandler(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Frames that arrive before the marker exists are skipped rather than failing.
        if (activity.marker != null) {
            activity.marker.setPosition(cameraPosition.target);
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Coordinates are stored only when movement ends, so each gesture causes one reverse
        // geocode, not one per frame.
        activity.latitude = cameraPosition.target.latitude;
        activity.longitude = cameraPosition.target.longitude;
        activity.reverseGeocode(cameraPosition.target);
    }
}
