/*
 * Lets the user pick an address on an AMap map and search around it. Each time the camera stops,
 * the map center is reverse geocoded. A successful result's formatted address and city then start
 * a POI keyword search through PoiSearchHelper, with PoiSearchListener receiving this activity.
 * The header's right button opens a dialog whose text is geocoded within the chosen city; the
 * first hit recenters the map and replaces searchMarker, and later camera moves drag that marker
 * along. The two tab buttons swap the map fragment and the history fragment in one container, and
 * location updates flow through locationSource, which the map activates and onPause deactivates.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.adapter.AddressAdapter;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.dialog.InputTextDialog;
import com.calrinia.wtmbuylocalmarker.fragment.FragmentHistoryAddress;
import com.calrinia.wtmbuylocalmarker.geo.LatLngUtil;
import com.calrinia.wtmbuylocalmarker.model.PoiItemHolder;
import com.calrinia.wtmbuylocalmarker.helper.PoiSearchHelper;
import com.calrinia.wtmbuylocalmarker.home.ChooseCityActivity;
import com.calrinia.wtmbuylocalmarker.util.NavigationUtils;
import com.calrinia.wtmbuylocalmarker.util.ScreenUtils;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 高德地图选址操作
 */
public class ChooseAddressActivity extends BaseActivity implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {
	/**
	 * Both fragments are created once with the activity and the same instances are passed to every
	 * tab switch.
	 */
	SupportMapFragment mapFragment = new SupportMapFragment();
	FragmentHistoryAddress historyFragment = new FragmentHistoryAddress();
	private Button tabMapButton, tabListButton;

	// 地图相关
	private AMap map;
	InputTextDialog addressDialog;

	// 定位相关
	LocationManagerProxy locationManager;
	LocationSource.OnLocationChangedListener locationChangedListener;
	/**
	 * Set only from the city chooser's result (request 5), so it is null until then; it becomes
	 * the dialog header and the geocode query's city.
	 */
	String city; // 城市
	/**
	 * Cleared by any map touch.
	 */
	boolean locationPending;

	// 单点搜索
	Marker searchMarker;
	PoiSearchHelper addressPicker;
	private GeocodeSearch geocodeSearch;

	private ListView addressListView;
	AddressAdapter addressAdapter; // 历史地址、地址列表
	TextView footerText;

	List<PoiItemHolder> addresses = new ArrayList<PoiItemHolder>();

	// 定位更改事件
	LocationSource locationSource = new LocationSource() {
		@Override
		public void activate(OnLocationChangedListener onLocationChangedListener) {
			locationChangedListener = onLocationChangedListener;
			locationManager = LocationManagerProxy.getInstance(ChooseAddressActivity.this);
			// Asks for GPS updates with a 60 000 ms (one minute) interval and a distance threshold
			// of 10, delivered to locationListener.
			locationManager.requestLocationData(LocationManagerProxy.GPS_PROVIDER, 60 * 1000, 10, locationListener);
		}

		@Override
		public void deactivate() {
			locationChangedListener = null;
			// Guarded because deactivate runs from onPause as well as from the map, and after one
			// call locationManager is already null.
			if (locationManager != null) {
				locationManager.removeUpdates(locationListener);
				locationManager.destroy();
			}
			locationManager = null;
		}
	};

	// 定位监听事件
	AMapLocationListener locationListener = new AddressLocationListener(this);

	// 地图移动时更新标记，停止后查询地址
	AMap.OnCameraChangeListener cameraChangeListener = new AMap.OnCameraChangeListener() {
		@Override
		public void onCameraChange(CameraPosition cp) {
			// The marker follows the camera target during every move, so it stays at the map
			// center; it is null until a geocode hit has added one.
			if (searchMarker != null) searchMarker.setPosition(cp.target);
		}

		@Override
		public void onCameraChangeFinish(CameraPosition cp) {
			LatLng pos = new LatLng(cp.target.latitude, cp.target.longitude);
        	// Runs once per stop, so one pan gives one reverse geocode and, on success, one POI
        	// search.
        	reverseGeocode(pos);
		}
	};

	private void initView() {
		HeaderView headerView = (HeaderView) findViewById(R.id.choose_address_header);
		headerView.setTvMidText("\u66f4\u6539\u5730\u5740");
		headerView.showRightImage();
		headerView.setRightImage(R.mipmap.top_btn_search);
		headerView.setRightOnClickListener(this);

		// map fragment
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.map_fragment);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) frameLayout.getLayoutParams();
		// The map container takes 1/2.5 of the screen height; on a 1920-pixel-high screen that is
		// (int)(1920 / 2.5) = 768.
		params.height = (int) (ScreenUtils.getInstance().getHeight() / 2.5);
		frameLayout.setLayoutParams(params);

		geocodeSearch = new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(this);

		tabMapButton = (Button) findViewById(R.id.map_button);
		tabListButton = (Button) findViewById(R.id.record_button);
		tabMapButton.setSelected(true);
		tabMapButton.setOnClickListener(this);
		tabListButton.setOnClickListener(this);

		// address list
		addressListView = (ListView) findViewById(R.id.address_list);

		// Must come before setAdapter, since older ListView versions reject addFooterView once an
		// adapter is set.
		initFooterView();
		// The adapter shares the addresses list itself.
		addressAdapter = new AddressAdapter(this, addresses);
		addressListView.setAdapter(addressAdapter);
		addressListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});

		// map
		if (map == null) {
			try {
				MapsInitializer.initialize(this);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			map = mapFragment.getMap();
			setupMap();
		}
	}

	final void reverseGeocode(com.amap.api.maps.model.LatLng latLng) {
		// The result arrives asynchronously in onRegeocodeSearched; 200 is the query radius around
		// the point and GeocodeSearch.AMAP selects AMap coordinates.
		RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 200, GeocodeSearch.AMAP);
		geocodeSearch.getFromLocationAsyn(query);
	}

	void addMarker(com.amap.api.maps.model.LatLng latLng, String snippet) {
		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.position(latLng);
		markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_center_red_location));
		markerOptions.snippet(snippet);
		// Overwrites searchMarker without removing the old marker, so callers such as
		// onGeocodeSearched remove it first.
		searchMarker = map.addMarker(markerOptions);
	}

	/**
	 * 底部消息条
	 */
	private void initFooterView() {
		View footerView = getLayoutInflater().inflate(R.layout.layout_listview_footer_empty, null);
		footerText = (TextView) footerView.findViewById(R.id.tv_footer);
		addressListView.addFooterView(footerView);
	}

	private void setupMap() {
		map.setOnMapTouchListener(new AMap.OnMapTouchListener() {
			@Override
			public void onTouch(MotionEvent motionEvent) {
				// Any touch on the map clears the flag, whatever set it.
				locationPending = false;
			}
		});

		map.setOnCameraChangeListener(cameraChangeListener);
		map.setLocationSource(locationSource);
		// Enabling my-location makes the map call locationSource.activate, which starts the GPS
		// requests.
		map.setMyLocationEnabled(true);
		map.getUiSettings().setMyLocationButtonEnabled(true);
		map.getUiSettings().setTiltGesturesEnabled(false);
		map.getUiSettings().setZoomControlsEnabled(false);
	}

	/**
	 * 输入地址对话框
	 */
	private void showAddressDialog() {
		addressDialog = new InputTextDialog(this);
		// city may still be null here if no city has been chosen yet.
		addressDialog.setHeaderText(city);
		addressDialog.setPositiveListener(new View.OnClickListener() {
			/**
			 * 查询输入地址位置
			 */
			@Override
			public void onClick(View view) {
				// The typed text is geocoded within city; the dialog stays open until
				// onGeocodeSearched finds a match and dismisses it.
				GeocodeQuery query = new GeocodeQuery(addressDialog.getInputText(), city);
				geocodeSearch.getFromLocationNameAsyn(query);
			}
		});
		addressDialog.setNegativeListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (addressDialog != null) {
					// Cancelling recenters the camera, animated at zoom 18, on the marker's
					// current position before closing the dialog.
					moveToLocation(searchMarker.getPosition().latitude, searchMarker.getPosition().longitude, true);
					addressDialog.dismiss();
				}
			}
		});

		addressDialog.setSwitchCityListener(new View.OnClickListener() {
			/**
			 * 切换选择地址的城市
			 */
			@Override
			public void onClick(View view) {
				// The dialog closes before the chooser starts; reopening it after the result shows
				// the new city as its header.
				addressDialog.dismiss();
				Intent intent = new Intent(ChooseAddressActivity.this, ChooseCityActivity.class);
				startActivityForResult(intent, 5);
			}
		});

		addressDialog.show();
	}

	public void moveToLocation(double lat, double lng, boolean animate) {
		moveCamera(new LatLng(lat, lng), animate);
	}

	public void moveCamera(LatLng latLng, boolean animate) {
		if (animate) {
			// Both paths use zoom level 18; animate eases the camera there, while moveCamera
			// jumps.
			map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
		} else {
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
		}
	}

	protected void searchPlace(String keywords, String city) {
		// 关键字
		addressPicker = new PoiSearchHelper();
		// 页面 回调
		addressPicker.startSearch(this, city, keywords, new PoiSearchListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 5 is the city chooser; its "choose_address" extra is the next dialog's city.
		if (requestCode == 5 && resultCode == RESULT_OK) {
			if (data != null) {
				String region = data.getStringExtra("choose_address");
				city = region;
			}
		} else if (requestCode == 10 && resultCode == 10) {
			// A request-10 result goes to the history fragment only while its tab is selected;
			// otherwise it is dropped.
			if (tabListButton.isSelected()) {
				historyFragment.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.map_button: // 改地图视图
			tabMapButton.setSelected(true);
			tabListButton.setSelected(false);
			// The address list is shown with the map tab and hidden with the history tab.
			addressListView.setVisibility(View.VISIBLE);
			NavigationUtils.switchFragment(ChooseAddressActivity.this, R.id.map_fragment, mapFragment, historyFragment);
			break;
		case R.id.record_button:
			tabMapButton.setSelected(false);
			tabListButton.setSelected(true);
			addressListView.setVisibility(View.GONE);
			NavigationUtils.switchFragment(ChooseAddressActivity.this, R.id.map_fragment, historyFragment, mapFragment);
			// Reloads after the switch so the history tab refreshes each time it is opened.
			historyFragment.reloadAddresses();
			break;
		case R.id.right: // 选择地址对话框
			showAddressDialog();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Clearing the support library's saved fragment state before super.onCreate keeps old
			// fragments from being restored, so the fresh fields added below are the ones in the
			// container.
			savedInstanceState.putParcelable("android:support:fragments", null);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_address);
		initView();

		// switch fragment
		NavigationUtils.switchFragment(ChooseAddressActivity.this, R.id.map_fragment, mapFragment, historyFragment);
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int resultCode) {
		// Code 0 is success; 27 and 32 show their own string resources, and any other code is
		// appended to the error_other text, so code 21 shows that text followed by "21".
		if (resultCode == 0) {
			if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
				// Only the first hit is used; its point both centers the camera and places the new
				// marker, with the formatted address as snippet.
				GeocodeAddress geocodeAddress = result.getGeocodeAddressList().get(0);
				moveCamera(LatLngUtil.toLatLng(geocodeAddress.getLatLonPoint()), true);
				if (searchMarker != null) {
					searchMarker.remove();
				}
				addMarker(new com.amap.api.maps.model.LatLng(geocodeAddress.getLatLonPoint().getLatitude(), geocodeAddress.getLatLonPoint().getLongitude()), geocodeAddress.getFormatAddress());
				// This geocode search is started only from the dialog's positive button, so
				// addressDialog is set whenever this runs.
				if (addressDialog.isShowing()) {
					addressDialog.dismiss();
				}
			} else {
				ToastUtils.showLongToast(R.string.location_err);
			}

		} else if (resultCode == 27) {
			ToastUtils.showLongToast(R.string.location_key);
		} else if (resultCode == 32) {
			ToastUtils.showLongToast(R.string.error_key);
		} else {
			ToastUtils.showLongToast(getString(R.string.error_other) + resultCode);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops GPS updates and releases the location manager while paused.
		locationSource.deactivate();
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int resultCode) {
		if (resultCode == 0) {
			if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
				// Success needs a non-null formatted address; it and the result's city become the
				// POI search's keywords and city.
				searchPlace(result.getRegeocodeAddress().getFormatAddress(), result.getRegeocodeAddress().getCity());
			} else {
				ToastUtils.showLongToast(R.string.location_err);
			}
		} else if (resultCode == 27) {
			ToastUtils.showLongToast(R.string.location_key);
		} else if (resultCode == 32) {
			ToastUtils.showLongToast(R.string.error_key);
		} else {
			ToastUtils.showLongToast(getString(R.string.error_other) + resultCode);
		}
	}
}
