/*
 * On each finger-down on the map, sets ChooseAddressActivity's locationPending flag so that
 * CameraChangeListener reverse-geocodes once the resulting move finishes; other actions are
 * ignored.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.view.MotionEvent;

import com.amap.api.maps.AMap;

/**
 * 地图触摸监听器
 */
class MapTouchListener implements AMap.OnMapTouchListener {
    final ChooseAddressActivity activity;

    MapTouchListener(ChooseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.locationPending = true;
                break;
            default:
                break;
        }
    }
}
