/*
 * Robolectric tests that drive the provider's nearby-demand map, the list of the same demands, the
 * city and keyword dialog, and the search screen against the Backend server. Each test first seeds
 * members, demands or services through the server's endpoints. It then builds a screen and uses
 * Backend.waitUntil to wait for the asynchronous loads before asserting on views and on the
 * intents that were started. The rows helper unwraps the pull-to-refresh lists. assertOrderDetail
 * checks the intent that opens OrderDetailActivity, including the orderTo code: "13" from the map
 * or list and "11" from search.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import static com.calrinia.wtmbuylocalmarker.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.Marker;
import com.calrinia.wtmbuylocalmarker.Backend;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The provider's nearby demands (map and list), and searching services and demands by title. */
@RunWith(RobolectricTestRunner.class)
public class NearbyDemandsAndSearchJobsTest {

    @Before
    public void setUp() {
        // Runs before every test. Each test still creates its own members and titles with a
        // distinct prefix, so keyword searches and marker lookups match only that test's data.
        Backend.start();
    }

    /** Publishes a cash demand at the given point as a fresh member; returns its id. */
    static String demand(String member, String phone, String title, String lat, String lng) {
        // The session returned here authenticates the publish call below through androidSessionId.
        String session = Backend.member(member, phone);
        // The title is also sent as memberAddress. The id read from the JSON answer is what the
        // detail intents are later compared against.
        return Backend.json("/native/order/releaseDemand.html", "androidSessionId", session,
                "title", title, "content", "h18", "viewPrice", "15", "payWay", "2", "memberAddress", title,
                "memberLatitude", lat, "memberLongitude", lng, "memberCity", "杭州市").get("id").getAsString();
    }

    static ListView rows(Activity a, int id) {
        // Adapter counts from this list are one above the number of data rows, which is why the
        // tests compare with count - 1 or 1 + n and click at index i + 1.
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    /**
     * orderTo is checked because it differs by entry point in these tests, even when the same
     * demand is opened.
     */
    static void assertOrderDetail(Intent intent, String id, String orderTo) {
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("orderId"));
        assertEquals(orderTo, intent.getStringExtra("orderTo"));
    }

    @Test
    public void providerSeesNearbyDemandsOnTheMapAndInTheList() {
        // Placed at the coordinates the other seeded data uses, so it falls among the provider's
        // nearby demands.
        String id = demand("h18poster", "13918000011", "h18修自行车", "30.2761", "120.1648");
        Backend.newProvider("h18prov", "13918000012");
        ServerGetDemandActivity screen = Robolectric.buildActivity(ServerGetDemandActivity.class).setup().get();
        // screen.demands stays null until the nearby request answers. Asserting earlier would find
        // no markers and an unset count.
        Backend.waitUntil(() -> screen.demands != null);
        View v = screen.getWindow().getDecorView();
        assertEquals("武林广场", text(v, R.id.tv_demand_location));
        // The near button's label is the number of loaded demands.
        assertEquals(String.valueOf(screen.demands.size()), text(v, R.id.demand_bt_near));
        AMap map = ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.demand_map)).getMap();
        Marker mine = null;
        for (Marker m : map.getMapScreenMarkers()) {
            // Marker titles start with the demand title, "#d#", the id and another "#d#". Matching
            // that prefix picks this test's marker. If nothing matches, mine stays null and the
            // next assertion fails.
            if (m.getTitle() != null && m.getTitle().startsWith("h18修自行车#d#" + id + "#d#")) mine = m;
        }
        assertEquals("需求：h18修自行车", text(screen.getInfoWindow(mine), R.id.tv_title));
        map.clickMarker(mine);
        map.clickInfoWindow(mine);
        // The info window starts the detail for a result with request code 1. The list button
        // below uses 2.
        ShadowActivity.IntentForResult detail = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1, detail.requestCode);
        assertOrderDetail(detail.intent, id, "13");
        // Empties the started-activity queue so the null-marker tap is checked against nothing
        // left from the previous tap.
        shadowOf(screen).clearNextStartedActivities();
        map.clickInfoWindow(null); // a tap without a marker opens nothing
        assertNull(shadowOf(screen).getNextStartedActivity());
        for (Marker m : map.getMapScreenMarkers()) {
            if (m.getTitle() == null) map.clickMarker(m); // the own-location markers: no demand window
        }

        // the list of the same demands
        screen.findViewById(R.id.demand_btn_toserver).performClick();
        ShadowActivity.IntentForResult listed = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(2, listed.requestCode);
        NearServiceActivity list = Robolectric.buildActivity(NearServiceActivity.class, listed.intent).setup().get();
        assertEquals("附近的需求", text(list.getWindow().getDecorView(), R.id.tv_middle));
        ListView rows = rows(list, R.id.lv_service_list);
        // The list shows exactly the map's demands plus its one extra adapter entry.
        assertEquals(screen.demands.size(), rows.getAdapter().getCount() - 1);
        for (int i = 0; i < screen.demands.size(); i++) {
            // Demand i in screen.demands sits at adapter position i + 1.
            if (screen.demands.get(i).getId().equals(id)) rows.performItemClick(null, i + 1, 0);
        }
        assertOrderDetail(shadowOf(list).getNextStartedActivity(), id, "13");

        // another place: a keyword goes to AddressActivity with the city on the dialog
        screen.findViewById(R.id.demand_btn_choose_city).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("杭州市", text(dialog.getWindow().getDecorView(), R.id.hintView));
        ((EditText) dialog.findViewById(R.id.hintInputField)).setText("雷峰塔");
        // leftView confirms the dialog. The resulting AddressActivity intent carries both the city
        // shown as the hint and the typed keyword.
        dialog.findViewById(R.id.leftView).performClick();
        Intent address = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(AddressActivity.class.getName(), address.getComponent().getClassName());
        assertEquals("杭州市", address.getStringExtra("city"));
        assertEquals("雷峰塔", address.getStringExtra("address"));
    }

    @Test
    public void searchFindsServicesByTitlePageByPageAndDemandsNearMe() {
        String session = Backend.newProvider("h18shop", "13918000013");
        String last = null;
        // Eleven services, one more than the ten the first page shows, so the last one only
        // arrives with the second page.
        for (int i = 0; i < 11; i++) {
            last = Backend.json("/native/provider/upService.html", "androidSessionId", session,
                    "title", "h18搜索服务" + i, "viewPrice", "10", "latitude", "30.2761", "longitude", "120.1648")
                    .get("id").getAsString();
        }
        SessionStore.clearJSessionId();
        WtmLocalMainActivity main = Robolectric.buildActivity(WtmLocalMainActivity.class).setup().get();
        // Waits until the main screen has stored a non-empty address before searching.
        Backend.waitUntil(() -> !SessionStore.getAddress().isEmpty());
        main.findViewById(R.id.btnRight1).performClick();
        SearchActivity search = Backend.next(main);
        search.findViewById(R.id.tv_searchactivity_search).performClick();
        // An empty keyword is refused at once with a toast.
        assertEquals("请输入关键字搜索", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.et_searchactivity_keyword)).setText("h18搜索服务");
        search.findViewById(R.id.tv_searchactivity_search).performClick();
        ListView rows = rows(search, R.id.activity_search_lv);
        Backend.waitUntil(() -> rows.getAdapter().getCount() == 1 + 10);
        // Backend.pull with true loads the next page, adding the eleventh service (1 + 11
        // entries).
        Backend.pull((PullToRefreshListView) search.findViewById(R.id.activity_search_lv), true);
        Backend.waitUntil(() -> rows.getAdapter().getCount() == 1 + 11);
        // With all results loaded, the list's mode drops to PULL_FROM_START.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, search.listView.getMode());
        rows.performItemClick(null, 1, 0);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(ServiceDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Position 1, the first data row, is the last service uploaded.
        assertEquals(last, detail.getStringExtra("ServiceDetailId"));

        // demands, from the nearby demands screen, with the 5KM filter: only those near the stored place
        String near = demand("h18near", "13918000014", "h18搜需求近", "30.2761", "120.1648");
        // Same keyword, but placed far from the stored place, so only the 5KM filter separates it
        // from the near one.
        demand("h18far", "13918000015", "h18搜需求远", "39.9087", "116.3975");
        SessionStore.clearJSessionId();
        ServerGetDemandActivity demands = Robolectric.buildActivity(ServerGetDemandActivity.class).setup().get();
        demands.findViewById(R.id.demand_header).findViewById(R.id.right).performClick();
        SearchActivity search2 = Backend.next(demands);
        ((EditText) search2.findViewById(R.id.et_searchactivity_keyword)).setText("h18搜需求");
        search2.findViewById(R.id.tv_searchactivity_search).performClick();
        ListView rows2 = rows(search2, R.id.activity_search_lv);
        // Without a distance filter, both demands match.
        Backend.waitUntil(() -> rows2.getAdapter().getCount() == 1 + 2);
        search2.findViewById(R.id.tv_searchactivity_distance).performClick();
        // secondValueView is the option the next assertion shows as "5KM". Choosing it reloads the
        // list with one match.
        ShadowDialog.getLatestDialog().findViewById(R.id.secondValueView).performClick();
        assertEquals("5KM", text(search2.getWindow().getDecorView(), R.id.tv_searchactivity_distance));
        Backend.waitUntil(() -> rows2.getAdapter().getCount() == 1 + 1);
        rows2.performItemClick(null, 1, 0);
        assertOrderDetail(shadowOf(search2).getNextStartedActivity(), near, "11");
    }

    @Test
    public void aDemandRowReusedForADemandWithoutAvatarShowsThePlaceholder() throws Exception {
        demand("h30face", "13930000001", "h30头像需求甲", "30.2761", "120.1648");
        // Uploads a 7×5 PNG as an avatar between the two publishes, so only the first demand's
        // poster has one.
        SecurityCenterJobsTest.upload(SecurityCenterJobsTest.png(7, 5));
        demand("h30noface", "13930000002", "h30头像需求乙", "30.2761", "120.1648");
        // The extra value 20 opens the screen in the mode whose results go through demandAdapter.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("storehome_to_search", 20)).setup().get();
        Backend.type(search, R.id.et_searchactivity_keyword, "h30头像需求");
        search.findViewById(R.id.tv_searchactivity_search).performClick();
        ListView rows = rows(search, R.id.activity_search_lv);
        Backend.waitUntil(() -> rows.getAdapter().getCount() == 1 + 2);
        View row = search.demandAdapter.getView(1, null, rows); // "甲", with its avatar
        ImageView head = row.findViewById(R.id.headImage);
        // The avatar loads asynchronously. A bitmap width of 7 identifies the uploaded picture
        // rather than any placeholder.
        Backend.waitUntil(() -> head.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 7);
        // Passing row as the convert view reuses the same ImageView. The placeholder must replace
        // the bitmap left there by the first demand.
        search.demandAdapter.getView(0, row, rows); // "乙", without
        assertEquals(R.mipmap.default_comment_avatar, shadowOf(head.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aNewSearchAfterPagingStartsAgainAtPageOne() {
        String session = Backend.newProvider("h23shop", "13923000001");
        // Eleven services again, so the first search needs a second page.
        for (int i = 0; i < 11; i++) {
            Backend.call(session, "/native/provider/upService.html", "title", "h23搜家电" + i, "viewPrice", "10",
                    "latitude", "30.2761", "longitude", "120.1648");
        }
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("storehome_to_search", 10)).setup().get();
        Backend.type(search, R.id.et_searchactivity_keyword, "h23搜家电");
        search.findViewById(R.id.tv_searchactivity_search).performClick();
        ListView rows = rows(search, R.id.activity_search_lv);
        Backend.waitUntil(() -> rows.getAdapter().getCount() == 1 + 10);
        Backend.pull(search.listView, true);
        Backend.waitUntil(() -> rows.getAdapter().getCount() == 1 + 11);

        // the keyboard's search key: page 1 again ("h23搜家电1" and "h23搜家电10"), both pulls as at first
        Backend.type(search, R.id.et_searchactivity_keyword, "h23搜家电1");
        // A new search from the keyboard resets paging: the mode returns to BOTH and the list
        // holds only this keyword's two matches.
        search.keywordInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(PullToRefreshBase.Mode.BOTH, search.listView.getMode());
        Backend.waitUntil(() -> rows.getAdapter().getCount() == 1 + 2);
    }
}
