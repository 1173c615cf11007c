/*
 * Shows an AMap map with the user's current position and, around a chosen point, nearby service
 * providers from the backend. Setup runs onCreateView, then initMap, setupUiSettings and
 * setupMyLocation, which registers the fragment as the location source. The first fix updates the
 * labels, camera and saved session location, then stops location updates. reverseGeocode, a
 * district search or a forward-geocode result each end in searchNearby; showServiceMarkers packs
 * each service's title, id, distance and head image into its marker title with SEPARATOR.
 * getInfoWindow and onInfoWindowClick unpack that title. Shared state is the last coordinates,
 * city, the dialog and the marker list.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearch.OnDistrictSearchListener;
import com.amap.api.services.district.DistrictSearchQuery;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.loopj.android.http.RequestParams;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.activity.NearServiceActivity;
import com.calrinia.wtmbuylocalmarker.activity.PublishDemandActivity;
import com.calrinia.wtmbuylocalmarker.activity.SearchActivity;
import com.calrinia.wtmbuylocalmarker.activity.ServiceDetailActivity;
import com.calrinia.wtmbuylocalmarker.dialog.HintInputDialog;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.enums.MemberType;
import com.calrinia.wtmbuylocalmarker.enums.Sex;
import com.calrinia.wtmbuylocalmarker.geo.LatLngUtil;
import com.calrinia.wtmbuylocalmarker.json.item.ServicesList;
import com.calrinia.wtmbuylocalmarker.util.ImageLoaderHelper;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FragmentCalriNiaMap extends BaseFragment implements View.OnClickListener,
                                                               AMapLocationListener, InfoWindowAdapter,
                                                               OnInfoWindowClickListener, OnMarkerClickListener,
                                                               LocationSource, OnDistrictSearchListener,
                                                               OnGeocodeSearchListener {

    /**
     * Static, so it is shared by every instance; locateIfPending clears it before reverse
     * geocoding, so a pending request is served once and only after a nonzero fix exists.
     */
    public static boolean needsLocate = false;

    Activity activity;

    /**
     * Sent whole as the "serviceList" extra to NearServiceActivity; this class itself never
     * assigns it.
     */
    ArrayList<ServicesList> services;

    /**
     * Written by searchDistrict, onLocationChanged and onRegeocodeSearched; read as the dialog
     * hint and as the city that onDistrictSearched searches with.
     */
    private String city;

    /**
     * The point of the last successful reverse geocode, taken from the query rather than the
     * result.
     */
    private LatLng pointLatLng;

    private TextView poiNameText;

    private TextView addressText;

    HintInputDialog addressDialog;

    TextView searchText;

    private Marker myLocationMarker;

    Marker centerMarker;

    /**
     * Joins four fields into one marker title, since a marker carries only a title and a snippet.
     */
    private final String SEPARATOR = "#p#";

    private MapView mapView;

    /**
     * Last fix, or the coordinates returned for request code 5; 0 means no position yet, which
     * locateIfPending checks.
     */
    double latitude, longitude;

    private LocationManagerProxy locationManager;

    private GeocodeSearch geocodeSearch;

    private AMap aMap;

    /**
     * Set by showServiceMarkers; clearServiceMarkers destroys its entries before each new nearby
     * search from a reverse geocode.
     */
    private List<Marker> markers;

    /**
     * Set true on every marker tap, then reset to false when the tap closes an open info window.
     */
    boolean markerTapped = false;

    private Handler handler = new Handler();

    /**
     * Installed on the map by bindMapListeners and constructed with this fragment.
     */
    AMap.OnCameraChangeListener cameraListener = new MapCameraChangeListener(this);

    /**
     * Finds the two labels that location and geocode results fill in, and routes every button to
     * onClick.
     */
    private void initViews(View contentView) {
        this.poiNameText = (TextView) contentView.findViewById(R.id.txtPOIName);
        this.addressText = (TextView) contentView.findViewById(R.id.txtAddress);
        TextView location_title = (TextView) contentView.findViewById(R.id.location_title);
        location_title.setText("搜索感兴趣的地点");
        ImageButton searchButton = (ImageButton) contentView.findViewById(R.id.btnRight1);
        searchButton.setBackgroundResource(R.drawable.search_white_yellow_selector);
        ImageButton publishButton = (ImageButton) contentView.findViewById(R.id.btnRight2);
        publishButton.setVisibility(View.VISIBLE);
        publishButton.setBackgroundResource(R.drawable.btn_publish_task_selector);
        contentView.findViewById(R.id.camera).setOnClickListener(this);
        searchButton.setOnClickListener(this);
        publishButton.setOnClickListener(this);
        contentView.findViewById(R.id.pick_location).setOnClickListener(this);
        this.searchText = (TextView) contentView.findViewById(R.id.searchText);
        contentView.findViewById(R.id.llsearch).setOnClickListener(this);
    }

    /**
     * Guarded on aMap so the settings, listeners and location marker are set up only once; if the
     * map is not available nothing further is configured.
     */
    private void initMap(MapView mapView) {
        if (this.aMap == null) {
            this.aMap = mapView.getMap();
            if (aMap != null) {
                setupUiSettings();
            }
        }
    }

    /**
     * Adds a new, non-draggable marker at the point and keeps only the newest one in centerMarker.
     */
    private void addCenterMarker(final LatLng center) {
        MarkerOptions centerOption = new MarkerOptions();
        centerOption.position(center);
        centerOption.draggable(false);
        centerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_center));
        this.centerMarker = this.aMap.addMarker(centerOption);
    }

    /**
     * Shows the loading dialog before posting; province, city and district may be null, as
     * onDistrictSearched passes only a city.
     */
    private void searchNearby(LatLng point, String province, String city, String district) {
        LoadingDialogUtil.show(activity);
        requestNearbyServices(province, city, district, point.latitude, point.longitude);
    }

    /**
     * Stores the name in city first, because the async callback onDistrictSearched reads it back
     * for the nearby search. addressDialog must already exist, since it is dismissed right after
     * the query is sent.
     */
    void searchDistrict(String districtName) {
        city = districtName;
        DistrictSearch districtSearch = new DistrictSearch(activity);
        DistrictSearchQuery districtSearchQuery = new DistrictSearchQuery();
        districtSearchQuery.setKeywords(districtName);
        districtSearchQuery.setShowBoundary(true);
        districtSearch.setQuery(districtSearchQuery);
        districtSearch.setOnDistrictSearchListener(this);
        districtSearch.searchDistrictAnsy();
        addressDialog.dismiss();
    }

    /**
     * Sends the area names and coordinates as form fields with near set to "1"; a null area name
     * is added as given, and SearchProviderHandler receives the reply.
     */
    private void requestNearbyServices(String provinces, String city, String county, double mlatitude, double mlongitude) {
        RequestParams params = new RequestParams();
        params.add("provinces", provinces);
        params.add("city", city);
        params.add("county", county);
        params.add("mlatitude", String.valueOf(mlatitude));
        params.add("mlongitude", String.valueOf(mlongitude));
        params.add("near", "1");
        ApiClient.post("/native/provider/searchNearService.html", params, new SearchProviderHandler(this));
    }

    /**
     * Example: title "Cleaning", id 12, distance "1.2km" and an empty head image give the title
     * "Cleaning#p#12#p#1.2km#p#". An empty or null sex gets the male icon, as does the male value;
     * any other value gets the female icon.
     */
    void showServiceMarkers(ArrayList<ServicesList> services) {
        ArrayList<MarkerOptions> options = new ArrayList<MarkerOptions>();
        Iterator<ServicesList> iterator = services.iterator();
        while (iterator.hasNext()) {
            ServicesList service = iterator.next();
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.title(service.getTitle() + SEPARATOR + service.getId() + SEPARATOR + service.getDistance() + SEPARATOR+service.getHeadimg());
            markerOption.snippet(service.getAddress());
            markerOption.position(new LatLng(Double.valueOf(service.getLatitude()), Double.valueOf(service.getLongitude())));
            if (service.getSex() == null || service.getSex().equals("")) {
                markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.male_service_icon));
            } else if (service.getSex().equals(Sex.MALE.getSex())) {
                markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.male_service_icon));
            } else {
                markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.female_service_icon));
            }
            options.add(markerOption);
        }
        // The false flag keeps the camera where it is, and the returned list replaces markers.
        markers = this.aMap.addMarkers(options, false);
    }

    /**
     * Camera changes go to cameraListener; marker taps, info-window taps and info-window views go
     * to this fragment.
     */
    private void bindMapListeners() {
        this.aMap.setOnCameraChangeListener(this.cameraListener);
        this.aMap.setOnMarkerClickListener(this);
        this.aMap.setOnInfoWindowClickListener(this);
        this.aMap.setInfoWindowAdapter(this);
    }

    /**
     * Creates a new GeocodeSearch for each call; the answer arrives asynchronously in
     * onRegeocodeSearched.
     */
    final void reverseGeocode(LatLng point) {
        this.geocodeSearch = new GeocodeSearch(activity);
        this.geocodeSearch.setOnGeocodeSearchListener(this);
        // Searches within 200 metres of the point, with "autonavi" as the coordinate type.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(point.latitude, point.longitude), 200, "autonavi");
        this.geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * Ends by calling setupMyLocation, so the map settings and the location layer are configured
     * together.
     */
    private void setupUiSettings() {
        UiSettings uiSettings = this.aMap.getUiSettings();
        uiSettings.setCompassEnabled(false);
        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setTiltGesturesEnabled(true);
        uiSettings.setZoomControlsEnabled(false);
        setupMyLocation();
    }

    /**
     * The location marker is added without a position; onLocationChanged sets it.
     * setLocationSource(this) comes before setMyLocationEnabled(true), so enabling the layer calls
     * activate on this fragment and starts location requests.
     */
    private void setupMyLocation() {
        bindMapListeners();
        this.myLocationMarker = this.aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.my_location)));
        this.aMap.setMyLocationRotateAngle(180);
        this.aMap.setLocationSource(this);// 设置定位监听
        this.aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        this.aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        this.aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
    }

    /**
     * Builds a new dialog on each tap, with the current city as its hint; each of its four
     * listeners is given this fragment.
     */
    private void showAddressDialog() {
        addressDialog = new HintInputDialog(activity);
        addressDialog.setHintText(city);
        addressDialog.setCancelListener(new DismissAndRelocateListener(this));
        addressDialog.setConfirmListener(new OpenCityPickerListener(this));
        addressDialog.setExtraListener(new OpenAddressListener(this));
        addressDialog.setSecondaryListener(new DismissDialogListener(this));
        addressDialog.show();
    }

    /**
     * aMap.clear removes every marker, including the location and center markers. setupMyLocation
     * therefore re-adds the location marker, and re-enabling the layer starts a new fix through
     * activate.
     */
    final void resetMyLocation() {
        aMap.clear();
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationType(AMap.LOCATION_TYPE_MAP_FOLLOW);
        setupMyLocation();
    }

    /**
     * Destroys each non-null marker and empties the list, while keeping the list object itself.
     */
    private void clearServiceMarkers() {
        if (markers != null) {
            for (Marker marker : markers) {
                if (marker != null) {
                    marker.destroy();
                }
            }
            markers.clear();
        }
    }

    /**
     * Returning null here, with getInfoWindow also returning null for a title without SEPARATOR,
     * lets the map draw its default window.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Example: "Cleaning#p#12#p#1.2km#p#" splits into "Cleaning", "12", "1.2km" and an empty
     * string. The result is a window showing "距:1.2km" and the placeholder head icon.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        View view = null;
        String markerTitle = marker.getTitle();
        if (markerTitle.contains(SEPARATOR)) {
            // -1 keeps trailing empty fields, e.g. a missing head image
            String[] markerTitles = markerTitle.split(SEPARATOR, -1);
            view = this.activity.getLayoutInflater().inflate(R.layout.fragment_map_serviceinfo, null);
            TextView serviceName = (TextView) view.findViewById(R.id.serviceName);
            TextView serviceAddress = (TextView) view.findViewById(R.id.serviceAddress);
            TextView serviceDistance = (TextView) view.findViewById(R.id.serviceDistance);
            ImageView serviceHead = (ImageView) view.findViewById(R.id.serviceHead);
            serviceName.setText(markerTitles[0]);
            serviceAddress.setText(marker.getSnippet());
            if(markerTitles[2] !=null && ! "".equals(markerTitles[2])) {
                serviceDistance.setText("距:" + markerTitles[2]);
            }else {
                serviceDistance.setText("");
            }

            if(markerTitles[3] != null && !"".equals(markerTitles[3])) {
                ImageLoaderHelper.getInstance().displayImageWithPlaceholder(serviceHead, markerTitles[3], R.drawable.chat_adapter_icon);
            }else {
                serviceHead.setImageResource(R.drawable.chat_adapter_icon);
            }
        }
        return view;
    }

    /**
     * Clears the flag before starting the asynchronous reverse geocode of the last stored
     * coordinates.
     */
    public void locateIfPending() {
        if (needsLocate && latitude != 0 && longitude != 0) {
            needsLocate = false;
            reverseGeocode(new LatLng(latitude, longitude));
        }
    }

    /**
     * Centers on the point at the given zoom, either animated or in one jump.
     */
    public void moveCamera(LatLng center, boolean animate, float zoom) {
        if (animate) {
            this.aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(center, zoom));
        } else {
            this.aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, zoom));
        }
    }

    /**
     * The passed listener is not stored: fixes arrive in onLocationChanged(AMapLocation),
     * requested from the "lbs" provider at most every 2000 ms or 10 m. The proxy is created lazily
     * because deactivate sets it to null.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(this.activity);
        }
        locationManager.requestLocationData("lbs", 2000, 10, this);
    }

    /**
     * Nulling the proxy makes the next activate create a fresh one; it runs after the first fix
     * and in onDestroy.
     */
    @Override
    public void deactivate() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destroy();
        }
        locationManager = null;
    }

    /**
     * Code 4 puts the chosen address into the dialog hint, so the dialog must exist. Code 5 stores
     * the returned coordinates, where a missing extra reads as 0, and animates there at zoom 15.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            String address = data.getStringExtra("choose_address");
            addressDialog.setHintText(address);
        }else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            if(addressDialog != null && addressDialog.isShowing()) {
                addressDialog.dismiss();
            }
            latitude = data.getDoubleExtra("latitude", 0);
            longitude = data.getDoubleExtra("longitude", 0);
            moveCamera(new LatLng(latitude,longitude),true, 15);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pick_location:
                resetMyLocation();
                break;
            case R.id.btnRight1:
                Intent searchIntent = new Intent(activity, SearchActivity.class);
                // Tells SearchActivity which screen opened it through the value 10.
                searchIntent.putExtra("storehome_to_search", 10);
                startActivity(searchIntent);
                break;
            case R.id.btnRight2:
                Intent publishIntent = new Intent(activity, PublishDemandActivity.class);
                publishIntent.putExtra("isStrFlag", MemberType.MEMBER.getMemberType());
                startActivity(publishIntent);
                break;
            case R.id.camera:
                showAddressDialog();
                break;
            case R.id.llsearch:
                Intent intent = new Intent(activity, NearServiceActivity.class);
                intent.putExtra("serviceList", services);
                startActivity(intent);
                break;
        }
    }

    /**
     * mapView.onCreate receives the saved state before initMap reads the map.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, null);
        this.activity = getActivity();
        initViews(view);
        this.mapView = (MapView) view.findViewById(R.id.mapView);
        this.mapView.onCreate(savedInstanceState);
        initMap(mapView);
        return view;
    }

    /**
     * Stops location updates before the map view is destroyed.
     */
    @Override
    public void onDestroy() {
        this.deactivate();
        super.onDestroy();
        this.mapView.onDestroy();
    }

    /**
     * Uses the center of the first district returned; city still holds the keyword set by
     * searchDistrict, and province and district are sent as null.
     */
    @Override
    public void onDistrictSearched(DistrictResult districtResult) {
        if (districtResult == null || districtResult.getDistrict() == null || districtResult.getDistrict().isEmpty()) {
            return;
        }
        DistrictItem item = districtResult.getDistrict().get(0);
        if (item == null) {
            return;
        }
        LatLng center = LatLngUtil.toLatLng(item.getCenter());
        moveCamera(center, true, 15);
        searchNearby(center, null, city, null);
    }

    /**
     * A code of 0 with at least one address moves to the first address and searches its area.
     * Otherwise 27 is shown as a network error, 32 as a key error, and any other code is appended
     * to the generic error text.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        if (rCode == 0) {
            if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                LatLng center = LatLngUtil.toLatLng(address.getLatLonPoint());
                moveCamera(center, true, 15);
                searchNearby(new LatLng(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude()), address.getProvince(), address.getCity(), address.getDistrict());
                if(addressDialog != null && addressDialog.isShowing()) {
                    addressDialog.dismiss();
                }
            } else {
                ToastUtils.showLongToast(R.string.no_result);
            }
        } else if (rCode == 27) {
            ToastUtils.showLongToast(R.string.error_network);
        } else if (rCode == 32) {
            ToastUtils.showLongToast(R.string.error_key);
        } else {
            ToastUtils.showLongToast(getString(R.string.error_other) + rCode);
        }
    }

    /**
     * The id is the second field of the packed title, so it opens the detail screen of that
     * service.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        }
        if (marker != null && marker.getTitle() != null) {
            String[] markerTitles = marker.getTitle().split(SEPARATOR);
            Intent intent = new Intent(activity, ServiceDetailActivity.class);
            intent.putExtra("ServiceDetailId", markerTitles[1]);
            startActivity(intent);
        }
    }

    /**
     * Handles one fix per activation: it moves the marker and camera (zoom 14, no animation) and
     * saves the location, then calls deactivate. The saved label prefers the "desc" extra and
     * falls back to the POI name when that is empty.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            this.latitude = aMapLocation.getLatitude();
            this.longitude = aMapLocation.getLongitude();
            LatLng position = new LatLng(latitude, longitude);
            this.myLocationMarker.setPosition(position);
            moveCamera(position, false, 14);
            this.city = aMapLocation.getCity();
            String district = aMapLocation.getDistrict();
            String address = "";
            Bundle bundle = aMapLocation.getExtras();
            if (bundle != null) {
                address = bundle.getString("desc");
            }
            SessionStore.saveLocation(TextUtils.isEmpty(address) ? aMapLocation.getPoiName() : address, longitude, latitude, aMapLocation.getProvince(), city, district);
            this.addressText.setText(aMapLocation.getAddress());
            this.poiNameText.setText(aMapLocation.getPoiName());
            addCenterMarker(position);
            deactivate();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        this.mapView.onLowMemory();
    }

    /**
     * Returning true consumes the tap, so a tap on a marker whose window is open just closes it.
     * Returning false lets the map open the window as usual.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        markerTapped = true;
        if (marker.isInfoWindowShown()) {
            markerTapped = false;
            marker.hideInfoWindow();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mapView.onPause();
    }

    /**
     * Example: a formatted address "Main Rd" is shown as "Main Rd附近". The POI label falls back to
     * the township when there are no POIs. Old service markers are cleared before the new nearby
     * search.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == 0) {
            if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
                String address = result.getRegeocodeAddress().getFormatAddress() + "附近";
                List<PoiItem> pois = result.getRegeocodeAddress().getPois();
                if (pois == null || pois.size() == 0) {
                    poiNameText.setText(result.getRegeocodeAddress().getTownship());
                } else {
                    poiNameText.setText(pois.get(0).getTitle());
                }
                // Read from the query, so it is the exact point passed to reverseGeocode.
                LatLonPoint llPoint = result.getRegeocodeQuery().getPoint();
                pointLatLng = new LatLng(llPoint.getLatitude(), llPoint.getLongitude());
                addressText.setText(address);
                city = result.getRegeocodeAddress().getCity();
                clearServiceMarkers();
                if (pointLatLng != null) {
                    searchNearby(pointLatLng, result.getRegeocodeAddress().getProvince(), city, result.getRegeocodeAddress().getDistrict());
                }
            } else {
                ToastUtils.showLongToast(R.string.no_result);
            }
        } else if (rCode == 27) {
            ToastUtils.showLongToast(R.string.error_network);
        } else if (rCode == 32) {
            ToastUtils.showLongToast(R.string.error_key);
        } else {
            ToastUtils.showLongToast(getString(R.string.error_other) + rCode);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mapView.onResume();

    }

    /**
     * The map view saves its state into the same bundle as the fragment.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        mapView.onSaveInstanceState(bundle);
    }

    /**
     * These four callbacks come from the platform location listener interface; fixes arrive
     * through the AMapLocation overload, so these do nothing.
     */
    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    public void onLocationChanged(Location location) {

    }
}
