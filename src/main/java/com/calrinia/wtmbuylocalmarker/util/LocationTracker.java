/*
 * Implements AMapNaviListener with empty callbacks, so it can be registered wherever the
 * navigation SDK expects a listener without reacting to any event. One static instance is created
 * on the first getInstance and kept until destroy clears it.
 */
package com.calrinia.wtmbuylocalmarker.util;

import android.content.Context;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;

/**
 * App-wide navigation listener: WtmLocalMainActivity initialises it, registers it with AMapNavi
 * and starts it; NavigationActivity starts it and stops it on pause and destroy; the main screen
 * stops and destroys it on exit. Its navigation callbacks do
 * nothing.
 */
public class LocationTracker implements AMapNaviListener {

    private static LocationTracker instance;

    /**
     * The check is not synchronized. The same instance comes back on every call until destroy.
     */
    public static LocationTracker getInstance(Context context) {
        if (instance == null) {
            instance = new LocationTracker();
        }
        return instance;
    }

    /**
     * init, start and stop have nothing to do: no voice or tracking engine is set up here.
     */
    public void init() {
    }

    public void start() {
    }

    public void stop() {
    }

    /**
     * The next getInstance makes a new tracker.
     */
    public void destroy() {
        // Only the static reference is cleared. Code that kept the old tracker goes on using that
        // object, and it still ignores every callback.
        instance = null;
    }

    /**
     * This and every callback below receive a navigation event and ignore it, whether it is an
     * arrival, route result, location or traffic update.
     */
    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onArrivedWayPoint(int index) {
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
    }

    @Override
    public void onCalculateRouteSuccess() {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onGetNavigationText(int type, String text) {
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo info) {
    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo info) {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onStartNavi(int type) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }
}
