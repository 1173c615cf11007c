/*
 * Keeps ChooseAddressActivity's search marker on the camera target while the map moves. When a
 * move ends with locationPending set, it clears the flag and reverse-geocodes the target. Camera
 * moves that no touch has flagged trigger no lookup, and a missing marker skips both steps.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * 地图移动监听器
 */
class CameraChangeListener implements AMap.OnCameraChangeListener {
    final ChooseAddressActivity activity;

    CameraChangeListener(ChooseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        if (activity.searchMarker != null) {
            LatLng position = cameraPosition.target;
            activity.searchMarker.setPosition(position);
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (activity.searchMarker != null) {
            LatLng position = cameraPosition.target;
            if (activity.locationPending) {
                activity.locationPending = false;
                // 逆向地理编码
                activity.reverseGeocode(position);
            }
        }
    }
}
