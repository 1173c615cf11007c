/*
 * LocationSource for LocationActivity: activate and deactivate start and stop updates, keeping the
 * listener and the manager in the activity's fields.
 */
package com.calrinia.wtmbuylocalmarker.home;

import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.LocationSource;

class MapLocationSource implements LocationSource {
    final LocationActivity activity;

    MapLocationSource(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener locationChangedListener) {
        activity.locationChangedListener = locationChangedListener;
        // A deactivate destroys the manager, so the next activate makes a new one.
        if (activity.locationManager == null) {
            activity.locationManager = LocationManagerProxy.getInstance(activity);
        }
        // Updates use the "lbs" provider at most every 5000 ms and 10 m, and are delivered to the
        // activity's locationListener.
        activity.locationManager.requestLocationUpdates("lbs", 5000, 10, activity.locationListener);
    }

    @Override
    public void deactivate() {
        activity.locationChangedListener = null;
        if (activity.locationManager != null) {
            activity.locationManager.removeUpdates(activity.locationListener);
            activity.locationManager.destroy();
        }
        // Set to null even when it already was, so activate always sees null after a deactivate.
        activity.locationManager = null;
    }
}
