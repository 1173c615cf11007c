/*
 * Shows a map of demands near the user's position, and lets the user re-center the map on a city,
 * an address or a picked point. On creation the map is set up once, which installs the listeners
 * and the location source. The first AMap fix updates the stored session location, drops a pin and
 * stops further updates. Reverse-geocode, district and geocode results all feed searchNearDemand,
 * whose response goes to a DemandListHandler built with this activity; showDemandMarkers packs
 * each demand into a marker title, and getInfoWindow and onInfoWindowClick unpack it. The fields
 * city, regeocodeResult and demandMarkers are shared by these asynchronous callbacks, so each
 * callback reads whatever the last one wrote.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.SupportMapFragment;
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
import com.amap.api.services.district.DistrictSearchQuery;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.loopj.android.http.RequestParams;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.base.BaseActivity;
import com.calrinia.wtmbuylocalmarker.dialog.HintInputDialog;
import com.calrinia.wtmbuylocalmarker.d.ApiClient;
import com.calrinia.wtmbuylocalmarker.enums.Sex;
import com.calrinia.wtmbuylocalmarker.geo.LatLngUtil;
import com.calrinia.wtmbuylocalmarker.json.item.DemandList;
import com.calrinia.wtmbuylocalmarker.util.ImageLoaderHelper;
import com.calrinia.wtmbuylocalmarker.util.LoadingDialogUtil;
import com.calrinia.wtmbuylocalmarker.util.NavigationUtils;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own location source, info-window adapter and search listener, so every map, location
 * and search callback lands on this one instance and works on its fields.
 */
public class ServerGetDemandActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener, AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener, AMap.OnMarkerClickListener, LocationSource, DistrictSearch.OnDistrictSearchListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Created lazily in activate, then destroyed and set to null in deactivate, so a non-null
     * value means location updates are currently requested.
     */
    private LocationManagerProxy locationManager;
    private AMap map;
    /**
     * Last known city name. The location fix, searchDistrict (with the raw keyword) and reverse
     * geocoding all write it, and showAddressDialog uses it as the hint.
     */
    private String city;
    private double latitude;
    private double longitude;
    private GeocodeSearch geocodeSearch;
    /**
     * Latest successful reverse-geocode result, kept so refreshLocationSearch can repeat the
     * search for the same point and region.
     */
    private RegeocodeResult regeocodeResult;
    /**
     * Joins the packed marker-title fields. String.split treats it as a regex, and it matches
     * literally because it contains no regex metacharacters.
     */
    private final String delimiter = "#d#";
    private TextView addressText;
    private TextView poiText;
    /**
     * Pin for the device position. It is added without a position in setupLocation and moved by
     * onLocationChanged.
     */
    private Marker myMarker;
    /**
     * Markers returned by the last showDemandMarkers call; clearDemandMarkers destroys them before
     * a new search.
     */
    private List<Marker> demandMarkers;
    ArrayList<DemandList> demands;
    /**
     * Set by onMarkerClick; it is package-private, so other classes in the package can read it.
     */
    boolean markerClicked = false;
    TextView nearbyText;
    private Handler handler = new Handler();
    /**
     * Built at field initialization with this activity and registered on the map in
     * setupMapListeners.
     */
    AMap.OnCameraChangeListener cameraListener = new DemandMapCameraListener(this);
    HintInputDialog addressDialog;
    /**
     * Reference to the most recent pin from addLocationMarker; each call overwrites it.
     */
    Marker selectedMarker;

    private void initMap() {
        // The map is fetched and configured only once, so repeated calls do not duplicate the
        // listeners or the location marker.
        if (this.map == null) {
            SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.demand_map);
            this.map = fragment.getMap();

            // Starts the chain setupUiSettings, then setupLocation, then setupMapListeners.
            // regeocode relies on that chain having run, because it creates geocodeSearch.
            this.setupUiSettings();
        }
    }


    /**
     * Adds a fixed, non-draggable pin. Each call adds a new marker instead of moving the old one.
     */
    private void addLocationMarker(LatLng latLng) {
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.draggable(false);
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.demand_location));
        this.selectedMarker = map.addMarker(options);
    }

    private void searchNearDemand(LatLng latLng, String province, String city, String district) {
        // The loading dialog is shown before the request is posted; nothing in this method closes
        // it.
        LoadingDialogUtil.show(ServerGetDemandActivity.this);
        requestNearDemand(province, city, district, latLng.latitude, latLng.longitude);
    }

    /**
     * Package-private entry for the city dialog. It stores the keyword as city before the async
     * search, because onDistrictSearched sends city to the demand request.
     */
    void searchDistrict(String keyword) {
        city = keyword;
        DistrictSearch search = new DistrictSearch(this);
        DistrictSearchQuery query = new DistrictSearchQuery();
        query.setKeywords(keyword);
        query.setShowBoundary(true);
        search.setQuery(query);
        search.setOnDistrictSearchListener(this);
        // Runs asynchronously and reports to onDistrictSearched; the dialog is dismissed at once,
        // without waiting for the result.
        search.searchDistrictAnsy();
        addressDialog.dismiss();
    }

    /**
     * Every value is sent as a string, and near is always "1". From onDistrictSearched, province
     * and district arrive as null and are passed on as they are.
     */
    private void requestNearDemand(String province, String city, String district, double latitude, double longitude) {
        RequestParams params = new RequestParams();
        params.add("provinces", province);
        params.add("city", city);
        params.add("county", district);
        params.add("mlatitude", String.valueOf(latitude));
        params.add("mlongitude", String.valueOf(longitude));
        params.add("near", "1");

        // The response is handled asynchronously by a DemandListHandler that is given this
        // activity.
        ApiClient.post("/native/order/searchNearDemand.html", params, new com.calrinia.wtmbuylocalmarker.activity.DemandListHandler(this));
    }

    void showDemandMarkers(ArrayList<DemandList> demands) {
        ArrayList<MarkerOptions> markers = new ArrayList<MarkerOptions>();
        for (DemandList demand : demands) {
            MarkerOptions options = new MarkerOptions();
            // title carries title, id, distance and head image, split again in getInfoWindow
            options.title(demand.getTitle() + delimiter + demand.getId() + delimiter + demand.getDistance() + delimiter + demand.getMemberHeadImg());
            options.snippet(demand.getMemberAddress());
            // A demand whose coordinate is missing (NullPointerException) or not a number
            // (NumberFormatException) gets no marker; the rest of the batch is still shown.
            try {
                options.position(new LatLng(Double.valueOf(demand.getMemberLatitude()), Double.valueOf(demand.getMemberLongitude())));
            } catch (NullPointerException | NumberFormatException e) {
                continue;
            }
            // A null, empty or male sex value picks the default icon; any other value picks the
            // female icon.
            if (demand.getSex() != null && !demand.getSex().equals("") && !demand.getSex().equals(Sex.MALE.getSex()))
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.female_demand));
            else options.icon(BitmapDescriptorFactory.fromResource(R.drawable.demand_map_default));
            markers.add(options);
        }

        // Passing false leaves the camera where it is instead of fitting it to the new markers.
        // The returned list replaces the previous reference.
        demandMarkers = map.addMarkers(markers, false);
    }

    private void initViews() {
        HeaderView header = (HeaderView) findViewById(R.id.demand_header);
        header.setTvMidText("附近需求");
        header.showRightView();
        header.setRightImage(R.drawable.magnifier);
        header.setRightOnClickListener(this);
        poiText = (TextView) findViewById(R.id.tv_demand_location);
        addressText = (TextView) findViewById(R.id.tv_demand_address);
        findViewById(R.id.demand_btn_choose_city).setOnClickListener(this);
        findViewById(R.id.demand_btn_toserver).setOnClickListener(this);
        nearbyText = (TextView) findViewById(R.id.demand_bt_near);
    }

    /**
     * Package-private, so callers in the package can trigger it. It looks up AMap addresses within
     * 200 metres of the point, and the answer arrives in onRegeocodeSearched.
     */
    final void regeocode(LatLng latLng) {
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    private void setupMapListeners() {
        map.setOnCameraChangeListener(cameraListener);
        map.setOnMarkerClickListener(this);
        map.setOnInfoWindowClickListener(this);
        map.setInfoWindowAdapter(this);

        // One GeocodeSearch is reused for every reverse lookup, with this activity as its
        // listener; each call to setupLocation builds a new one.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    private void setupUiSettings() {
        UiSettings settings = map.getUiSettings();
        // Hides the compass and the zoom buttons, shows the scale bar and allows tilt gestures.
        settings.setCompassEnabled(false);
        settings.setScaleControlsEnabled(true);
        settings.setTiltGesturesEnabled(true);
        settings.setZoomControlsEnabled(false);

        this.setupLocation();
    }

    private void setupLocation() {
        this.setupMapListeners();

        // The marker has no position yet; onLocationChanged places it at the first fix.
        MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.location_point));
        myMarker = map.addMarker(markerOptions);

        map.setMyLocationRotateAngle(180);
        // With this activity registered as the location source, the map calls activate once
        // my-location is enabled below, and that starts the location requests.
        map.setLocationSource(this);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.setMyLocationEnabled(true);
        map.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);// 设置定位的类型为定位模式，有定位、跟随或地图根据面向方向旋转几种
    }

    /**
     * Builds a new dialog on every call. Its four listeners receive this activity, and its hint
     * starts as the current city.
     */
    private void showAddressDialog() {
        addressDialog = new HintInputDialog(this);
        addressDialog.setHintText(city);
        addressDialog.setCancelListener(new DialogDismissClickListener(this));
        addressDialog.setConfirmListener(new com.calrinia.wtmbuylocalmarker.activity.ServerDemandChooseCityListener(this));
        addressDialog.setExtraListener(new com.calrinia.wtmbuylocalmarker.activity.ServerDemandAddressListener(this));
        addressDialog.setSecondaryListener(new com.calrinia.wtmbuylocalmarker.activity.ServerDemandCancelListener(this));
        addressDialog.show();
    }

    /**
     * clear removes every marker, including myMarker, so setupLocation adds it again and
     * re-registers the listeners. setupLocation then sets locate mode again, so locate is the type
     * left in effect after the follow setting here.
     */
    final void resetMap() {
        map.clear();

        map.setMyLocationEnabled(true);
        map.setMyLocationType(AMap.LOCATION_TYPE_MAP_FOLLOW);

        setupLocation();
    }

    private void clearDemandMarkers() {
        // Does nothing before the first result arrives. The list reference itself is kept after
        // its markers are destroyed.
        if (demandMarkers != null) {
            for (Marker marker : demandMarkers) {
                if (marker != null) marker.destroy();
            }
        }
    }

    /**
     * Repeats the demand search for the last reverse-geocoded point. Nothing happens until a
     * reverse geocode has succeeded.
     */
    private void refreshLocationSearch() {
        if (regeocodeResult != null) {
            clearDemandMarkers();
            searchNearDemand(LatLngUtil.toLatLng(regeocodeResult.getRegeocodeQuery().getPoint()), regeocodeResult.getRegeocodeAddress().getProvince(), regeocodeResult.getRegeocodeAddress().getCity(), regeocodeResult.getRegeocodeAddress().getDistrict());
        }
    }

    /**
     * When animate is true the camera glides to the point; otherwise it jumps. zoom is the AMap
     * zoom level, for example 14 for the first fix and 15 after a search.
     */
    public void moveCamera(LatLng latLng, boolean animate, float zoom) {
        if (animate) {
            this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        } else {
            this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        if (this.locationManager == null) {
            this.locationManager = LocationManagerProxy.getInstance(this);
        }
        // Asks the "lbs" provider for a fix at most every 2000 ms or after 10 m of movement,
        // delivered to onLocationChanged(AMapLocation).
        locationManager.requestLocationData("lbs", 2000, 10, this);
    }

    /**
     * Can run more than once, because both onLocationChanged and onDestroy call it. After the
     * first run the manager is null, so only the assignment happens.
     */
    @Override
    public void deactivate() {
        if (this.locationManager != null) {
            this.locationManager.removeUpdates(this);
            this.locationManager.destroy();
        }

        this.locationManager = null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Only markers whose title holds the delimiter get the custom view. The location pins have
        // no title, so null is returned for them.
        View infoWindow = null;
        String tag = marker.getTitle();
        if (tag != null && tag.contains(delimiter)) {
            // The limit of -1 keeps trailing empty fields, so an empty head image still gives
            // tags[3] = "" instead of a shorter array and an index error.
            String[] tags = tag.split(delimiter, -1);
            infoWindow = this.getLayoutInflater().inflate(R.layout.item_demand_map_window, null);

            TextView title = (TextView) infoWindow.findViewById(R.id.tv_title);
            TextView snippet = (TextView) infoWindow.findViewById(R.id.tv_store_address);
            TextView distance = (TextView) infoWindow.findViewById(R.id.tv_distance);
            ImageView icon = (ImageView) infoWindow.findViewById(R.id.server_icon);

            title.setText("需求：" + tags[0]);
            snippet.setText(marker.getSnippet());
            distance.setText("距离：" + tags[2]);
            // A missing or empty image URL falls back to the same placeholder drawable the loader
            // uses while loading.
            if (tags[3] != null && !"".equals(tags[3]))
                ImageLoaderHelper.getInstance().displayImageWithPlaceholder(icon, tags[3], R.drawable.default_goods);
            else icon.setImageResource(R.drawable.default_goods);
        }

        return infoWindow;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 4 returns a choose_address extra, which becomes the dialog's hint text.
        if (requestCode == 4 && resultCode == RESULT_OK) {
            if (data != null) {
                String address = data.getStringExtra("choose_address");
                addressDialog.setHintText(address);
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            refreshLocationSearch();
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            refreshLocationSearch();
        } else if (requestCode == 5 && resultCode == RESULT_OK) {
            if (data != null) {
                if (addressDialog != null && addressDialog.isShowing()) addressDialog.dismiss();
                latitude = data.getDoubleExtra("latitude", 0);
                longitude = data.getDoubleExtra("longitude", 0);
                moveCamera(new LatLng(latitude, longitude), true, 15);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right: {
                Intent intent = new Intent(this, SearchActivity.class);
                // Opens the search screen with storehome_to_search = 20 and expects no result.
                intent.putExtra("storehome_to_search", 20);
                startActivity(intent);
                break;
            }
            case R.id.demand_btn_choose_city: {
                showAddressDialog();
                break;
            }
            case R.id.demand_btn_toserver: {
                Intent intent = new Intent(this, NearServiceActivity.class);
                // Passes the demands field as it currently stands, along with demand_to = 20. A
                // RESULT_OK reply re-runs the search through request code 2.
                intent.putExtra("demandList", demands);
                intent.putExtra("demand_to", 20);
                this.startActivityForResult(intent, 2);
                break;
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_get_demand);

        // The views are bound first, because the map setup ends by enabling location, and the fix
        // handler writes to addressText and poiText.
        this.initViews();
        this.initMap();
    }

    @Override
    public void onDestroy() {
        // Stops location updates before the activity is torn down.
        this.deactivate();
        super.onDestroy();
    }

    @Override
    public void onDistrictSearched(DistrictResult districtResult) {
        // Only the first district match is used; a null or empty result is ignored without a
        // message.
        if (districtResult != null && districtResult.getDistrict() != null && districtResult.getDistrict().size() > 0) {
            DistrictItem item = districtResult.getDistrict().get(0);

            if (item != null) {
                LatLonPoint llp = item.getCenter();
                LatLng ll = new LatLng(llp.getLatitude(), llp.getLongitude());
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLngUtil.toLatLng(llp), 15));
                // Province and district are unknown here, so null is sent for both, with city
                // holding the keyword stored by searchDistrict.
                searchNearDemand(ll, null, city, null);
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int code) {
        // Code 0 means success. Codes 27 and 32 show the network and key error strings, and any
        // other code is appended to the generic error text.
        if (code == 0) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null && geocodeResult.getGeocodeAddressList().size() > 0) {
                // Only the first address is used, and the dialog is closed only when a match is
                // found.
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLngUtil.toLatLng(address.getLatLonPoint()), 15));
                searchNearDemand(new LatLng(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude()), address.getProvince(), address.getCity(), address.getDistrict());
                if (addressDialog.isShowing())
                    addressDialog.dismiss();
            } else {
                ToastUtils.showLongToast(R.string.error_no_result);
            }
        } else if (code == 27) {
            ToastUtils.showLongToast(R.string.error_network);
        } else if (code == 32) {
            ToastUtils.showLongToast(R.string.error_key);
        } else {
            ToastUtils.showLongToast(getString(R.string.error_other) + code);
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Hides the window before opening the order detail screen.
        if (marker != null && marker.isInfoWindowShown()) marker.hideInfoWindow();
        if (marker != null && marker.getTitle() != null) {
            // In this class only showDemandMarkers sets titles, so index 1 of a title is always
            // the demand id.
            NavigationUtils.openOrderDetail(this, marker.getTitle().split(delimiter)[1], "13", 1);
        }
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {

            latitude = amapLocation.getLatitude();
            longitude = amapLocation.getLongitude();
            LatLng ll = new LatLng(latitude, longitude);

            myMarker.setPosition(ll);

            // Jumps to zoom 14 without animation.
            moveCamera(ll, false, 14);

            city = amapLocation.getCity();
            String district = amapLocation.getDistrict();

            String desc = "";
            Bundle bundle = amapLocation.getExtras();
            if (bundle != null) {
                desc = bundle.getString("desc");
            }

            // Uses the "desc" extra as the address text, or the POI name when desc is null or
            // empty.
            String address = TextUtils.isEmpty(desc) ? amapLocation.getPoiName() : desc;

            SessionStore.saveLocation(address, longitude, latitude, amapLocation.getProvince(), city, district);
            addressText.setText(amapLocation.getAddress());
            poiText.setText(amapLocation.getPoiName());
            // Adds a new pin for each fix. Because deactivate follows, one fix normally adds one
            // pin.
            addLocationMarker(ll);
            // Stops updates after the first non-null fix, so later device movement no longer moves
            // the map.
            this.deactivate();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false keeps AMap's default marker-click handling.
        markerClicked = true;
        return false;
    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
        if (code == 0) {
            if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
                // Stored before the UI is updated, so refreshLocationSearch can later rerun this
                // search.
                regeocodeResult = result;
                String address = result.getRegeocodeAddress().getFormatAddress();

                address += "附近";
                List<PoiItem> items = result.getRegeocodeAddress().getPois();
                // When there are no POIs, the township fills the POI line; otherwise the first
                // POI's title does.
                if (items == null || items.size() == 0) {
                    poiText.setText(result.getRegeocodeAddress().getTownship());
                } else {
                    poiText.setText(items.get(0).getTitle());
                }
                LatLonPoint llp = result.getRegeocodeQuery().getPoint();

                addressText.setText(address);
                city = result.getRegeocodeAddress().getCity();
                // The previous demand markers are destroyed before the new search, so only one
                // batch is on the map.
                clearDemandMarkers();
                searchNearDemand(LatLngUtil.toLatLng(llp), result.getRegeocodeAddress().getProvince(), city, result.getRegeocodeAddress().getDistrict());
            } else {
                ToastUtils.showLongToast(R.string.error_no_result);
            }
        } else if (code == 27) {
            ToastUtils.showLongToast(R.string.error_network);
        } else if (code == 32) {
            ToastUtils.showLongToast(R.string.error_key);
        } else {
            ToastUtils.showLongToast(getString(R.string.error_other) + code);
        }
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }


}
