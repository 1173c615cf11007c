/*
 * Starts and stops AMap location updates for ChooseAddressActivity through the activity's shared
 * fields. activate stores the map's change listener, creates the location manager on first use and
 * requests "lbs" updates of at least 5000 ms or 10 m apart for the activity's listener. deactivate
 * undoes all of this and sets the manager to null, so the next activate builds a new one.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.LocationSource;

/**
 * 定位监听器
 */
class AddressLocationSource implements LocationSource {
    final ChooseAddressActivity activity;

    AddressLocationSource(ChooseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener locationChangedListener) {
        activity.locationChangedListener = locationChangedListener;
        if (activity.locationManager == null) {
            activity.locationManager = LocationManagerProxy.getInstance(activity);
        }
        // 定位更新监听
        activity.locationManager.requestLocationUpdates(
                "lbs", 5000, 10, activity.locationListener);
    }

    @Override
    public void deactivate() {
        activity.locationChangedListener = null;
        if (activity.locationManager != null) {
            // 移除定位请求
            activity.locationManager.removeUpdates(activity.locationListener);
            // 销毁定位
            activity.locationManager.destroy();
        }
        activity.locationManager = null;
    }
}
