/*
 * Drives ChooseAddressActivity and HistoryAddressChooseActivity against the stub server and the
 * map fragment. Tests fill a member's address history by publishing a demand with an address, open
 * the chooser the way PublishDemandActivity does, and check the history list, the map tab's nearby
 * places, the search dialog and the city chooser. Results go back to the calling screen by hand
 * through ShadowActivity.receiveResult. first and search are shared helpers, and search is
 * package-visible.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.calrinia.wtmbuylocalmarker.Backend;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.home.ChooseCityActivity;
import com.calrinia.wtmbuylocalmarker.json.AddressItem;
import com.calrinia.wtmbuylocalmarker.model.PoiItemHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Choosing an address on the map tab or in the history tab of ChooseAddressActivity. */
@RunWith(RobolectricTestRunner.class)
public class ChooseAddressJobsTest {

    @Before
    public void setUp() {
        // Also resets SessionStore's preferences; Backend.member then logs the app in for the
        // screens built next.
        Backend.start();
    }

    static String first(ChooseAddressActivity choose) {
        ListView list = choose.findViewById(R.id.address_list);
        // Returns null until the list holds at least two rows, so waits keep polling. After that
        // it returns the title of row 0.
        return list.getCount() < 2 ? null : ((PoiItemHolder) list.getItemAtPosition(0)).getPoiItem().getTitle();
    }

    @Test
    public void theMapTabLocatesMovesGeocodesATypedAddressAndReturnsThePickedPlace() {
        String session = Backend.member("h18addr", "13918000021");
        // The demand's address goes into the member's address history, which the history tab then
        // lists.
        Backend.post("/native/order/releaseDemand.html", "androidSessionId", session, "title", "h18旧需求",
                "viewPrice", "1", "payWay", "2", "memberAddress", "h18旧地址", "memberLatitude", "30.27",
                "memberLongitude", "120.16");
        WtmLocalMainActivity main = Robolectric.buildActivity(WtmLocalMainActivity.class).setup().get();
        main.findViewById(R.id.btnRight2).performClick();
        PublishDemandActivity publish = Backend.next(main);
        publish.findViewById(R.id.demand_address_btn).performClick();
        ShadowActivity.IntentForResult started = shadowOf(publish).getNextStartedActivityForResult();
        // Built from the recorded intent, so the chooser gets the extras the publishing screen
        // passed.
        ChooseAddressActivity choose = Robolectric.buildActivity(ChooseAddressActivity.class, started.intent).setup().get();

        // the history tab lists the member's addresses, and its footer clears them
        choose.findViewById(R.id.record_button).performClick();
        Backend.waitUntil(() -> {
            ListView l = choose.findViewById(R.id.addressListView);
            // Two rows: the one address and the clear-all footer.
            return l != null && l.getCount() == 2;
        });
        choose.findViewById(R.id.clearAddressText).performClick();
        Backend.waitToast("清除成功");
        assertEquals(View.VISIBLE, choose.findViewById(R.id.addressEmptyView).getVisibility());
        // Also checks on the server that clearing removed the history.
        assertEquals("[]", Backend.json("/native/provider/searchAddressList.html", "androidSessionId", session)
                .get("addressList").toString());

        // the map tab: the located place and its neighbours, one marker at the centre
        choose.findViewById(R.id.map_button).performClick();
        AMap map = choose.mapFragment.getMap();
        Backend.waitUntil(() -> "武林广场".equals(first(choose)));
        assertEquals(1, map.getMapScreenMarkers().size());
        // Moving the camera is what a drag does: the chooser then looks up places around the new
        // centre.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.2783, 120.1671), 18)); // a drag
        Backend.waitUntil(() -> "西湖文化广场".equals(first(choose)));
        assertEquals(1, map.getMapScreenMarkers().size());
        // The single marker moves with the centre instead of staying at the first position.
        assertEquals(30.2783, map.getMapScreenMarkers().get(0).getPosition().latitude, 1e-9);

        search(choose, "杭州市", "雷峰塔");
        assertEquals(1, map.getMapScreenMarkers().size());
        assertEquals(120.1489, map.getCameraPosition().target.longitude, 1e-9);

        ListView list = choose.findViewById(R.id.address_list);
        // getView builds a fresh row. Clicking it picks the place and finishes the chooser.
        list.getAdapter().getView(0, null, list).performClick();
        assertTrue(((PoiItemHolder) list.getItemAtPosition(0)).isSelected()); // the tapped row stays selected
        assertTrue(choose.isFinishing());
        // Passes the chooser's result back by hand, as the host would.
        shadowOf(publish).receiveResult(started.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("雷峰塔", Backend.text(publish, R.id.demand_address_text));
        // The latitude comes back as a string extra.
        assertEquals("30.2311", shadowOf(choose).getResultIntent().getStringExtra("latitude"));
    }

    @Test
    public void theClearAllRowOfTheAddressHistoryIsNoAddressToPick() {
        String session = Backend.member("h28hist", "13928000001");
        // Uses the default address from Backend.home, so the history holds exactly that one
        // address.
        Backend.demand(session, "title", "h28旧需求", "viewPrice", "1", "payWay", "2");
        HistoryAddressChooseActivity history = Robolectric.buildActivity(HistoryAddressChooseActivity.class).setup().get();
        downAndEnter(history, R.id.record_list);
        // Enter on the clear-all row still returns the one real address, not the footer.
        AddressItem picked = (AddressItem) shadowOf(history).getResultIntent().getSerializableExtra("addressItem");
        assertEquals("杭州市西湖区曙光路 1 号", picked.getAddress());

        ChooseAddressActivity choose = Robolectric.buildActivity(ChooseAddressActivity.class).setup().get();
        choose.findViewById(R.id.record_button).performClick();
        downAndEnter(choose, R.id.addressListView);
        assertEquals("杭州市西湖区曙光路 1 号", shadowOf(choose).getResultIntent().getStringExtra("address"));
    }

    /** The keyboard on a list of one address: down past it to the clear-all row, then enter. */
    private static void downAndEnter(Activity a, int id) {
        // One address plus the footer makes two rows. After the list takes focus, one press of
        // down moves the selection onto the footer.
        Backend.waitUntil(() -> a.findViewById(id) != null && ((ListView) a.findViewById(id)).getCount() == 2);
        ListView list = a.findViewById(id);
        list.requestFocus();
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        // Lets the selection change settle before enter is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        // Sends both the down and the up of enter, as a real key press does.
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** Searches the place through the header's dialog, which shows the city searched in; waits for its first row. */
    static void search(ChooseAddressActivity choose, String city, String place) {
        // The header's right button opens the search dialog.
        choose.findViewById(R.id.choose_address_header).findViewById(R.id.right).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's header shows the city it searches in.
        assertEquals(city, ((TextView) dialog.findViewById(R.id.headerView)).getText().toString());
        ((EditText) dialog.findViewById(R.id.inputField)).setText(place);
        dialog.findViewById(R.id.rightView).performClick();
        Backend.waitUntil(() -> place.equals(first(choose)));
    }

    @Test
    public void theCityChosenInTheAddressDialogIsTheOneItShowsAndSearchesIn() {
        ChooseAddressActivity choose = Robolectric.buildActivity(ChooseAddressActivity.class).setup().get();
        Backend.waitUntil(() -> "武林广场".equals(first(choose)));
        choose.findViewById(R.id.choose_address_header).findViewById(R.id.right).performClick();
        // In this dialog, inputCloseView starts the city chooser for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.inputCloseView).performClick();
        ShadowActivity.IntentForResult started = shadowOf(choose).getNextStartedActivityForResult();
        ChooseCityActivity city = Robolectric.buildActivity(ChooseCityActivity.class, started.intent).setup().get();
        ((EditText) city.findViewById(R.id.et_search)).setText("ningbo");
        ((ListView) city.findViewById(R.id.list_search_result)).performItemClick(null, 0, 0);
        shadowOf(choose).receiveResult(started.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());

        // The dialog now shows the chosen city and finds places there.
        search(choose, "宁波市", "天一广场");
    }
}
