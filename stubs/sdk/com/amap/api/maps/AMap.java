// Stand-in for the AMap map SDK's com.amap.api.maps.AMap (a renderer): draws nothing; keeps markers, camera and
// listeners, and calls them when the app moves the camera, a marker is tapped or the map view is touched.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
	public static final int LOCATION_TYPE_LOCATE = 1;
	public static final int LOCATION_TYPE_MAP_FOLLOW = 2;

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);

		void onCameraChangeFinish(CameraPosition position);
	}

	public interface OnMapTouchListener {
		void onTouch(MotionEvent event);
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final List<Marker> markers = new ArrayList<Marker>();
	private final UiSettings uiSettings = new UiSettings();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private CameraPosition camera;
	private OnCameraChangeListener cameraListener;
	OnMapTouchListener touchListener;
	private OnMarkerClickListener markerClickListener;
	private OnInfoWindowClickListener infoWindowClickListener;
	private InfoWindowAdapter infoWindowAdapter;
	private LocationSource locationSource;

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(markers, options);
		markers.add(marker);
		return marker;
	}

	/** moveToCenter moves the camera to the middle of the new markers. */
	public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
		ArrayList<Marker> added = new ArrayList<Marker>();
		double lat = 0, lng = 0;
		for (MarkerOptions o : options) {
			added.add(addMarker(o));
		}
		if (moveToCenter && !added.isEmpty()) {
			for (Marker m : added) {
				lat += m.getPosition().latitude / added.size();
				lng += m.getPosition().longitude / added.size();
			}
			moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), camera == null ? 10 : camera.zoom));
		}
		return added;
	}

	/**
	 * Jumps without animation, whereas AMap's animateCamera moves the view gradually over a
	 * duration.
	 */
	public void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}

	/** The camera is set at once; the change listener hears of it on the main looper, as after a drawn frame. */
	public void moveCamera(CameraUpdate update) {
		final CameraPosition position = new CameraPosition(update.target, update.zoom);
		camera = position;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (cameraListener != null) {
					cameraListener.onCameraChange(position);
					cameraListener.onCameraChangeFinish(position);
				}
			}
		});
	}

	public void clear() {
		markers.clear();
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setOnMapTouchListener(OnMapTouchListener listener) {
		touchListener = listener;
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		cameraListener = listener;
	}

	public void setLocationSource(LocationSource source) {
		locationSource = source;
	}

	/** Enabling activates the location source (again on every call); the map draws no location layer. */
	public void setMyLocationEnabled(boolean enabled) {
		if (locationSource == null) return;
		if (enabled) {
			locationSource.activate(new LocationSource.OnLocationChangedListener() {
				@Override
				public void onLocationChanged(android.location.Location location) {
				}
			});
		} else {
			locationSource.deactivate();
		}
	}

	/**
	 * A no-op here, whereas AMap turns the my-location icon by this angle.
	 */
	public void setMyLocationRotateAngle(float angle) {
	}

	/**
	 * A no-op here, whereas AMap uses the type to choose between locating once and following the
	 * position.
	 */
	public void setMyLocationType(int type) {
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	/** Test reads: the camera (null before the first move) and the markers on the map. */
	public CameraPosition getCameraPosition() {
		return camera;
	}

	/**
	 * Returns every marker, whatever the camera shows, unlike AMap, which returns only those
	 * inside the visible screen area; the list is a copy, so changing it leaves the map alone.
	 */
	public List<Marker> getMapScreenMarkers() {
		return new ArrayList<Marker>(markers);
	}

	/**
	 * Test hook, a tap on a marker: the click listener first; unless it returns true, the info window
	 * is shown (the adapter is asked for its view) and the camera moves to the marker.
	 */
	public void clickMarker(Marker marker) {
		if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) return;
		if (infoWindowAdapter != null && infoWindowAdapter.getInfoWindow(marker) == null) {
			infoWindowAdapter.getInfoContents(marker);
		}
		marker.showInfoWindow();
		moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), camera == null ? 10 : camera.zoom));
	}

	/** Test hook, a tap on a marker's info window. */
	public void clickInfoWindow(Marker marker) {
		if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(marker);
	}
}
