/*
 * Keeps the activity's selected marker at the map centre while the camera moves, and
 * reverse-geocodes the centre once movement stops. The markerClicked flag, shared with
 * ServerGetDemandActivity, suppresses both steps for one camera move and is cleared when that move
 * ends.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

class DemandMapCameraListener implements AMap.OnCameraChangeListener {
    final ServerGetDemandActivity activity;

    DemandMapCameraListener(ServerGetDemandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraChange(CameraPosition position) {
        if (!activity.markerClicked && activity.selectedMarker != null) {
            LatLng target = position.target;
            activity.selectedMarker.setPosition(target);
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        // A move caused by a marker click is skipped once. Clearing the flag lets the next drag
        // geocode again.
        if (activity.markerClicked) {
            activity.markerClicked = false;
        } else if (activity.selectedMarker != null) {
            LatLng target = position.target;
            activity.regeocode(target);
        }
    }
}
