// Stand-in for the AMap navigation SDK 1.x com.amap.api.navi.AMapNavi: route calculation answers through the
// listeners (posted on the main looper); navigation itself shows and says nothing.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
	public static final int GPSNaviMode = 1;
	public static final int DrivingDefault = 0;
	private static AMapNavi instance;
	private final List<AMapNaviListener> listeners = new ArrayList<AMapNaviListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static synchronized AMapNavi getInstance(Context context) {
		if (instance == null) instance = new AMapNavi();
		return instance;
	}

	public void setAMapNaviListener(AMapNaviListener listener) {
		if (!listeners.contains(listener)) listeners.add(listener);
	}

	public void removeAMapNaviListener(AMapNaviListener listener) {
		listeners.remove(listener);
	}

	/** Starts a calculation (true); its outcome reaches the listeners later. */
	public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
		return calculate(from != null && to != null);
	}

	/**
	 * The way points and the strategy are ignored in this stub, and any non-empty start and end
	 * lists count as routable; the SDK routes through the way points by the chosen strategy.
	 */
	public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
		return calculate(from != null && !from.isEmpty() && to != null && !to.isEmpty());
	}

	private boolean calculate(final boolean routable) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (AMapNaviListener l : new ArrayList<AMapNaviListener>(listeners)) {
					if (routable) l.onCalculateRouteSuccess();
					else l.onCalculateRouteFailure(0);
				}
			}
		});
		return true;
	}

	public boolean startNavi(final int mode) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (AMapNaviListener l : new ArrayList<AMapNaviListener>(listeners)) l.onStartNavi(mode);
			}
		});
		return true;
	}

	public void destroy() {
		listeners.clear();
		synchronized (AMapNavi.class) {
			instance = null;
		}
	}
}
