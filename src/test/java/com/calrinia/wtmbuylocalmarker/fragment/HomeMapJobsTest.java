/*
 * Each test builds the main screen and waits for FragmentCalriNiaMap to load its services. It then
 * compares the markers, badge and place text with what searchNearService returns for the same
 * point. The location comes from the static LocationManagerProxy.setPosition, so tearDown puts it
 * back after every test. Provider markers are told apart by "#p#" in their titles. The second
 * field of the title is the service id that the detail screen receives.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import static com.calrinia.wtmbuylocalmarker.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.calrinia.wtmbuylocalmarker.Backend;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.activity.AddressActivity;
import com.calrinia.wtmbuylocalmarker.activity.NearServiceActivity;
import com.calrinia.wtmbuylocalmarker.activity.ServiceDetailActivity;
import com.calrinia.wtmbuylocalmarker.activity.WtmLocalMainActivity;
import com.calrinia.wtmbuylocalmarker.home.ChooseCityActivity;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.google.gson.JsonArray;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The home map tab: providers near the located place, their detail, the place dialog and the shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class HomeMapJobsTest {

    @Before
    public void setUp() {
        Backend.start();
        SessionStore.clearJSessionId();
    }

    @After
    public void tearDown() {
        // Restores the point that the first test expects as 武林广场, because two tests move the
        // location elsewhere.
        LocationManagerProxy.setPosition(30.2724, 120.1645); // the stand-in device's default place
    }

    /** The main screen, its map tab loaded. */
    static WtmLocalMainActivity main() {
        WtmLocalMainActivity main = Robolectric.buildActivity(WtmLocalMainActivity.class).setup().get();
        // services stays null until the nearby search has answered. Only after that can the
        // markers and the badge be read.
        Backend.waitUntil(() -> map(main).services != null);
        return main;
    }

    static FragmentCalriNiaMap map(WtmLocalMainActivity main) {
        return (FragmentCalriNiaMap) main.getSupportFragmentManager().findFragmentById(R.id.layout);
    }

    static AMap amap(Activity main) {
        return ((MapView) main.findViewById(R.id.mapView)).getMap();
    }

    /** The providers' markers on the map (their titles carry the fields joined by "#p#"). */
    static List<Marker> providerMarkers(Activity main) {
        List<Marker> l = new ArrayList<>();
        for (Marker m : amap(main).getMapScreenMarkers()) {
            // Only titles containing "#p#" count, so other markers on the map are left out.
            if (m.getTitle() != null && m.getTitle().contains("#p#")) l.add(m);
        }
        return l;
    }

    static int icon(Marker m) {
        // options, icon and resId are read by reflection, so these names must match the fields of
        // the map classes.
        Object options = ReflectionHelpers.getField(m, "options");
        return ReflectionHelpers.<Integer>getField(ReflectionHelpers.getField(options, "icon"), "resId");
    }

    /** The server's providers near the point, as the map asks for them. */
    static JsonArray near(double lat, double lng) {
        // Asks the server the same question the map asks, so the expectations follow the server's
        // data instead of fixed counts.
        return Backend.json("/native/provider/searchNearService.html", "near", "1", "mlatitude", String.valueOf(lat),
                "mlongitude", String.valueOf(lng)).getAsJsonArray("servicesList");
    }

    @Test
    public void locatesAndShowsNearbyProvidersWhoseWindowOpensTheDetail() {
        WtmLocalMainActivity main = main();
        FragmentCalriNiaMap map = map(main);
        assertEquals("武林广场", text(main, R.id.txtPOIName));
        assertEquals("浙江省杭州市拱墅区武林广场1号附近", text(main, R.id.txtAddress));
        assertEquals(30.2724, amap(main).getCameraPosition().target.latitude, 1e-9);
        JsonArray near = near(map.latitude, map.longitude);
        // Here the badge holds the plain count; the next test covers the form above 99.
        assertEquals(String.valueOf(near.size()), text(main, R.id.searchText));
        List<Marker> markers = providerMarkers(main);
        assertEquals(near.size(), markers.size());
        Marker cleaning = null;
        for (Marker m : markers) {
            // The icon depends on the service: the air-conditioner service gets the male icon and
            // the cleaning service the female one.
            if (m.getTitle().startsWith("空调清洗保养#p#")) assertEquals(R.drawable.male_service_icon, icon(m));
            if (m.getTitle().startsWith("家庭保洁 3 小时#p#")) cleaning = m;
        }
        assertEquals(R.drawable.female_service_icon, icon(cleaning));

        // The popup names the service. Clicking the window starts ServiceDetailActivity with the
        // title's second "#p#" field as ServiceDetailId, and then hides the window.
        View window = map.getInfoWindow(cleaning);
        assertEquals("家庭保洁 3 小时", text(window, R.id.serviceName));
        amap(main).clickMarker(cleaning);
        amap(main).clickInfoWindow(cleaning);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ServiceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(cleaning.getTitle().split("#p#")[1], detail.getStringExtra("ServiceDetailId"));
        assertFalse(cleaning.isInfoWindowShown());

        // the nearby list (the search and publish shortcuts are taken in the search and address tests)
        main.findViewById(R.id.llsearch).performClick();
        NearServiceActivity list = Backend.next(main);
        assertEquals("附近的服务", text(list, R.id.tv_middle));
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.lv_service_list)).getRefreshableView();
        // The adapter count includes the pull-to-refresh header rows, so they are subtracted
        // before comparing with the server's count.
        assertEquals(near.size(), rows.getAdapter().getCount() - rows.getHeaderViewsCount());
        // With one header row, position 1 is the first service, so it must open the server's first
        // entry.
        rows.performItemClick(null, 1, 0);
        assertEquals(near.get(0).getAsJsonObject().get("id").getAsString(),
                shadowOf(list).getNextStartedActivity().getStringExtra("ServiceDetailId"));
    }

    @Test
    public void theBadgeCountsOverNinetyNineWithAPlusAndAToastTellsOfNone() {
        String session = Backend.newProvider("h18many", "13918000001");
        // One hundred services at one point, all posted by the new provider, push the count past
        // 99.
        for (int i = 0; i < 100; i++) {
            Backend.post("/native/provider/upService.html", "androidSessionId", session, "title", "h18京城服务" + i,
                    "viewPrice", "10", "address", "东长安街", "latitude", "39.9087", "longitude", "116.3975",
                    "provinces", "北京市", "city", "北京市", "county", "东城区");
        }
        SessionStore.clearJSessionId();
        // The position must be set before main(), so the first search already runs at this point.
        LocationManagerProxy.setPosition(39.9087, 116.3975);
        WtmLocalMainActivity main = main();
        // 100 services show as "99+", yet all 100 markers are still drawn.
        assertEquals("99+", text(main, R.id.searchText));
        assertEquals(100, providerMarkers(main).size());

        // the user's own place has no provider near it
        LocationManagerProxy.setPosition(29.8708, 121.5550);
        // The pick-location button searches again at the new position. With nothing near, it shows
        // a toast, hides the badge but keeps its space (INVISIBLE), and removes the old markers.
        main.findViewById(R.id.pick_location).performClick();
        Backend.waitToast("附近暂无服务商");
        assertEquals("天一广场", text(main, R.id.txtPOIName));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.searchText).getVisibility());
        assertEquals(0, providerMarkers(main).size());
    }

    @Test
    public void thePlaceDialogMovesTheSearchToAnAddressACityOrItsDistricts() {
        WtmLocalMainActivity main = main();
        FragmentCalriNiaMap map = map(main);

        // a keyword: AddressActivity lists the places found in the city, page by page
        main.findViewById(R.id.camera).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The hint shows the current city. The left button searches the typed keyword in that city
        // through AddressActivity, passing city and address as extras.
        assertEquals("杭州市", ((TextView) dialog.findViewById(R.id.hintView)).getText().toString());
        ((EditText) dialog.findViewById(R.id.hintInputField)).setText("杭州");
        dialog.findViewById(R.id.leftView).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("杭州市", started.intent.getStringExtra("city"));
        assertEquals("杭州", started.intent.getStringExtra("address"));
        AddressActivity address = Robolectric.buildActivity(AddressActivity.class, started.intent).setup().get();
        ListView places = address.findViewById(R.id.listview);
        // The list has one footer row, so a count of 11 means the first page of 10 places.
        Backend.waitUntil(() -> places.getCount() > 1);
        assertEquals(10, places.getCount() - 1);
        // Selecting the last row and then reporting scroll states 2 and 0, fling and idle, tells
        // the list it reached the end. That loads the second page: 20 places plus the footer.
        places.setSelection(places.getCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        ReflectionHelpers.callInstanceMethod(places, "reportScrollStateChange", ClassParameter.from(int.class, 2));
        ReflectionHelpers.callInstanceMethod(places, "reportScrollStateChange", ClassParameter.from(int.class, 0));
        Backend.waitUntil(() -> places.getCount() - 1 == 20);
        places.performItemClick(null, places.getCount() - 1, 0); // the footer row chooses nothing
        assertFalse(address.isFinishing());
        places.performItemClick(null, 15, 0); // 雷峰塔, the 16th place of Hangzhou
        assertTrue(address.isFinishing());
        // The chosen place goes back to the main screen as the activity result. This closes the
        // dialog and moves the map to that place.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(address).getResultIntent());
        assertFalse(dialog.isShowing());
        Backend.waitUntil(() -> "雷峰塔".equals(text(main, R.id.txtPOIName)));
        assertEquals(30.2311, amap(main).getCameraPosition().target.latitude, 1e-9);
        // The markers must come to match the server's answer at the new point, so the test waits
        // for them instead of checking once.
        Backend.waitUntil(() -> providerMarkers(main).size() == near(30.2311, 120.1489).size());

        // a city: ChooseCityActivity puts it on the dialog, and an empty keyword searches its districts
        main.findViewById(R.id.camera).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        // The confirm view opens ChooseCityActivity for a result instead of running a search.
        second.findViewById(R.id.hintConfirmView).performClick();
        started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ChooseCityActivity.class.getName(), started.intent.getComponent().getClassName());
        ChooseCityActivity city = Robolectric.buildActivity(ChooseCityActivity.class, started.intent).setup().get();
        ((EditText) city.findViewById(R.id.et_search)).setText("shanghai");
        ((ListView) city.findViewById(R.id.list_search_result)).performItemClick(null, 0, 0);
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(city).getResultIntent());
        assertEquals("上海市", ((TextView) second.findViewById(R.id.hintView)).getText().toString());
        // With the keyword left empty, the left button searches the chosen city's districts
        // directly, without AddressActivity. The address then starts with the province and the
        // city, both 上海市.
        second.findViewById(R.id.leftView).performClick();
        assertFalse(second.isShowing());
        Backend.waitUntil(() -> text(main, R.id.txtAddress).startsWith("上海市上海市"));
        // The tolerance is 0.1 because the point lies somewhere in the city, not at a fixed place.
        assertEquals(31.2, amap(main).getCameraPosition().target.latitude, 0.1);

        // cancel goes back to the user's own place
        main.findViewById(R.id.camera).performClick();
        // Cancelling returns the map to the device's own position, shown again as 武林广场.
        ShadowDialog.getLatestDialog().findViewById(R.id.hintCancelView).performClick();
        Backend.waitUntil(() -> "武林广场".equals(text(main, R.id.txtPOIName)));
    }
}
