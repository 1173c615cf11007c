/*
 * Lets the user set an address on a map. setupMap wires the map to a location source and a
 * camera-change handler, and the header icon and confirm button share LocationClickListener. A
 * location can come from a name typed into InputTextDialog (forward geocoding through
 * geocodeAddress) or from a history pick returned through onActivityResult. Each path replaces the
 * single marker. reverseGeocode turns coordinates into a formatted address shown in addressView
 * with a "nearby" suffix. Both geocode requests are asynchronous and answer through
 * onGeocodeSearched and onRegeocodeSearched on this activity.
 */
package com.calrinia.wtmbuylocalmarker.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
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
import com.calrinia.wtmbuylocalmarker.dialog.InputTextDialog;
import com.calrinia.wtmbuylocalmarker.geo.LatLngUtil;
import com.calrinia.wtmbuylocalmarker.json.AddressItem;
import com.calrinia.wtmbuylocalmarker.util.ToastUtils;
import com.calrinia.wtmbuylocalmarker.widget.HeaderView;

public class LocationActivity extends FragmentActivity implements GeocodeSearch.OnGeocodeSearchListener {

    private GeocodeSearch geocodeSearch;

    /**
     * Fetched once from the map fragment; the null check in initViews keeps setupMap from running
     * more than once.
     */
    AMap map;
    /**
     * At most one marker is on the map, because each caller of showMarker removes the previous one
     * first.
     */
    Marker marker;
    LocationManagerProxy locationManager;
    LocationSource.OnLocationChangedListener locationChangedListener;

    TextView addressView;
    /**
     * Coordinates and region names are filled from a history pick; city also seeds the dialog
     * header in showCityDialog.
     */
    double longitude;
    double latitude;
    String province;
    String city;
    String county;
    /**
     * Rebuilt by every showCityDialog call. onGeocodeSearched calls isShowing on it without a null
     * check, so a forward geocode must only start after the dialog has been created.
     */
    InputTextDialog cityDialog;

    /**
     * These listeners are built at field initialisation and each keeps a reference to this
     * activity.
     */
    View.OnClickListener clickListener = new LocationClickListener(this);
    LocationSource locationSource = new MapLocationSource(this);
    AMapLocationListener locationListener = new LocationUpdateListener(this);
    AMap.OnCameraChangeListener cameraChangeListener = new CameraChangeHandler(this);

    private void initViews() {
        HeaderView header = (HeaderView) findViewById(R.id.header);
        header.setTvMidText("更改地址");
        RelativeLayout rl_right = (RelativeLayout) header.findViewById(R.id.right);
        ImageView iv_right = (ImageView) header.findViewById(R.id.iv_right);
        rl_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.img_amap_location);
        iv_right.setOnClickListener(clickListener);
        addressView = (TextView) findViewById(R.id.tv_address);
        findViewById(R.id.btn_confirm_location).setOnClickListener(clickListener);
        if (map == null) {
            map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
            setupMap();
        }
    }

    /**
     * Asks for the address within 200 meters of the point, using the service's "autonavi"
     * coordinate type; the answer arrives in onRegeocodeSearched.
     */
    final void reverseGeocode(LatLng latLng) {
        RegeocodeQuery query = new RegeocodeQuery(
                new LatLonPoint(latLng.latitude, latLng.longitude),
                200.0f,
                "autonavi"
        );
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * Adds a marker titled with locationName and keeps it in marker; it does not remove the old
     * marker.
     */
    private void showMarker(LatLng latLng, String locationName) {
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.img_location_on));
        options.title(locationName);
        marker = map.addMarker(options);
    }

    /**
     * Looks up name within the given city; the first match is used in onGeocodeSearched.
     */
    final void geocodeAddress(String city, String name) {
        GeocodeQuery query = new GeocodeQuery(name, city);
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    /**
     * The location source is set before my-location is enabled. locationManager is kept in a
     * package-visible field for the location helper classes.
     */
    private void setupMap() {
        map.setOnCameraChangeListener(cameraChangeListener);
        locationManager = LocationManagerProxy.getInstance(this);
        map.setLocationSource(locationSource);
        map.setMyLocationEnabled(true);
        map.getUiSettings().setMyLocationButtonEnabled(true);
        map.getUiSettings().setTiltGesturesEnabled(false);
        map.getUiSettings().setZoomControlsEnabled(false);
    }

    /**
     * Creates a fresh dialog on each call, with the header preset to the current city; each of its
     * four buttons gets its own listener object.
     */
    final void showCityDialog() {
        cityDialog = new InputTextDialog(this);
        cityDialog.setHeaderText(city);
        cityDialog.setPositiveListener(new PositiveClickListener(this));
        cityDialog.setNegativeListener(new NegativeClickListener(this));
        cityDialog.setSwitchCityListener(new OpenCityChooserListener(this));
        cityDialog.setExtraListener(new OpenAddressHistoryListener(this));
        cityDialog.show();
    }

    /**
     * Request code 5 carries the "choose_address" extra that ChooseCityActivity sets, and only
     * updates the dialog header. Request code 3 carries a serialized AddressItem. It closes the
     * dialog, recentres the map at zoom 15, replaces the marker and reverse geocodes to refresh
     * the address text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 5 && resultCode == RESULT_OK) {
            if (data != null && cityDialog != null) {
                String sel_city = data.getStringExtra("choose_address");
                cityDialog.setHeaderText(sel_city);
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK && data != null) {
            if (cityDialog != null && cityDialog.isShowing()) {
                cityDialog.dismiss();
            }
            AddressItem selItem = (AddressItem) data.getSerializableExtra("addressItem");
            // Coordinates arrive as strings; Double.valueOf throws NumberFormatException on
            // non-numeric text and NullPointerException on null.
            longitude = Double.valueOf(selItem.getLongitude());
            latitude = Double.valueOf(selItem.getLatitude());
            province = selItem.getProvinces();
            city = selItem.getCity();
            county = selItem.getCounty();
            LatLng latLng = new LatLng(latitude, longitude);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            if (marker != null) {
                marker.remove();
            }
            showMarker(latLng, selItem.getAddress());
            reverseGeocode(latLng);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        // One listener serves both directions: forward results go to onGeocodeSearched and reverse
        // results to onRegeocodeSearched.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        initViews();
    }

    /**
     * Code 0 with at least one match uses only the first match. It animates the camera there at
     * zoom 15, replaces the marker with one titled by the formatted address, and closes the
     * dialog. Code 0 with no matches shows no_result. 27 and 32 each map to their own message, and
     * any other code is appended to err_other, so 33 shows err_other followed by "33".
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        if (rCode == 0) {
            if (result != null && result.getGeocodeAddressList() != null &&
                    result.getGeocodeAddressList().size() > 0){
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        LatLngUtil.toLatLng(address.getLatLonPoint()), 15));
                if (marker != null) {
                    marker.remove();
                }
                showMarker(new LatLng(address.getLatLonPoint().getLatitude(),
                        address.getLatLonPoint().getLongitude()), address.getFormatAddress());
                // cityDialog must already exist here.
                if (cityDialog.isShowing()) {
                    cityDialog.dismiss();
                }
            } else {
                ToastUtils.showLongToast(R.string.no_result);
            }
        } else if (rCode == 27){
            ToastUtils.showLongToast(R.string.err_network);
        }else if(rCode == 32){
            ToastUtils.showLongToast(R.string.err_key);
        }else{
            ToastUtils.showLongToast(getString(R.string.err_other) + rCode);
        }
    }

    /**
     * The location source is deactivated on every pause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        locationSource.deactivate();
    }

    /**
     * Uses the same result codes as onGeocodeSearched. On success it only sets addressView and
     * leaves the map and marker as they are.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == 0) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                // The formatted address gets the "nearby" suffix; a null formatted address falls
                // to the no-result toast.
                String addressName = result.getRegeocodeAddress().getFormatAddress() +
                        "附近";
                addressView.setText(addressName);
            } else {
                ToastUtils.showLongToast(R.string.no_result);
            }
        } else if (rCode == 27) {
            ToastUtils.showLongToast(R.string.err_network);
        } else if (rCode == 32) {
            ToastUtils.showLongToast(R.string.err_key);
        } else {
            ToastUtils.showLongToast(getString(R.string.err_other) + rCode);
        }
    }

}
