/*
 * Drives the provider's order list against the backend. Each test first builds members, a
 * published service and orders through server calls. It then logs in as the provider, opens the
 * order list from the main screen's service tab and checks rows, tab counts, paging and what each
 * row button does, reading the server's order detail back afterwards. Every helper taps and then
 * waits on a condition over the list, a toast or a dialog, because loads finish later. open() must
 * run first, since tab(), row(), id() and act() all read the activity it returns.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import static com.calrinia.wtmbuylocalmarker.Backend.shown;
import static com.calrinia.wtmbuylocalmarker.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.calrinia.wtmbuylocalmarker.Backend;
import com.calrinia.wtmbuylocalmarker.R;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The provider's orders: ServiceOrderListActivity from the service tab, its tabs and row actions. */
@RunWith(RobolectricTestRunner.class)
public class ProviderOrdersTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test finds the backend started before it creates
        // accounts and orders.
        Backend.start();
    }

    // ---- set-up through the server, as the members' own screens would leave the data

    /** A fresh member who applied as provider and published a service; returns {session, providerId, serviceId}. */
    static String[] provider(String name, String phone) {
        // These keys go with the provider application. Its address and coordinates are what the
        // second test expects back from the address chooser and in the confirmed order, for
        // example latitude 30.275.
        return Backend.provider(name, phone, "viewPrice", "50", "payWay", "2", "address", "西湖文化广场",
                "longitude", "120.165", "latitude", "30.275", "provinces", "浙江省", "city", "杭州市", "county", "下城区");
    }

    /** The member orders the service (status 2, waiting for the provider); returns the order id. */
    static String order(String m, String service) {
        return Backend.order(m, service).get("id").getAsString();
    }

    /** The member asks this provider directly (status 9); returns the order id. */
    static String ask(String m, String providerId, String title) {
        return Backend.demand(m, "title", title, "viewPrice", "30", "payWay", "2", "providerId", providerId);
    }

    static JsonObject detail(String s, String id) {
        // Reads the order object from a detail call made with session s, so the tests check the
        // status and addresses the server stored rather than what the screen shows.
        return Backend.call(s, "/native/order/orderDetails.html", "id", id).getAsJsonObject("order");
    }

    // ---- the screen

    static PullToRefreshListView list(Activity a) {
        // Every list helper goes through this view; getRefreshableView() gives the ListView inside
        // it.
        return (PullToRefreshListView) a.findViewById(R.id.refresh_lv_order);
    }

    static int rows(Activity a) {
        return Backend.rows(list(a).getRefreshableView());
    }

    static View row(Activity a, int i) {
        return Backend.row(list(a).getRefreshableView(), i);
    }

    static boolean loaded(Activity a) {
        // A list counts as loaded when no refresh is running and it either has rows or shows
        // tv_cancel_count, which appears when a tab is empty; without that second case a tab with
        // no orders would never count as loaded.
        return !list(a).isRefreshing() && (rows(a) > 0 || shown(a.getWindow().getDecorView(), R.id.tv_cancel_count));
    }

    /** Logged in as the provider: the service tab of the main screen, then "my orders". */
    static ServiceOrderListActivity open(String provider) {
        Backend.login(provider);
        Activity main = Robolectric.buildActivity(WtmLocalMainActivity.class).setup().get();
        main.findViewById(R.id.serviceRadio).performClick();
        // The service tab builds its content after the click, so the orders entry is clicked only
        // once it is on screen.
        Backend.waitUntil(() -> shown(main.getWindow().getDecorView(), R.id.layout_service_service_order));
        main.findViewById(R.id.layout_service_service_order).performClick();
        ServiceOrderListActivity a = Backend.next(main);
        // Waits for the adapter and the first page, so callers can read rows and orders straight
        // away.
        Backend.waitUntil(() -> a.orderAdapter != null && loaded(a));
        return a;
    }

    static void tab(Activity a, int tabId) {
        a.findViewById(tabId).performClick();
        // The latest dialog right after the click is taken to be the tab's loading dialog. Waiting
        // on loaded() alone could pass on the old tab's rows before the new load has begun.
        Dialog loading = ShadowDialog.getLatestDialog();
        Backend.waitUntil(() -> !loading.isShowing() && loaded(a));
    }

    static String id(ServiceOrderListActivity a, int position) {
        // The tests take the activity's orders list to match the rows position by position, so
        // position 0 is the first row.
        return a.orders.get(position).getId();
    }

    /** Taps a row button, checks the dialog's question, confirms; the remark shows and the reload drops the row. */
    static void act(ServiceOrderListActivity a, int position, int button, String question, String remark) {
        // The id is read before the tap because the row leaves orders once the reload finishes.
        String id = id(a, position);
        // Clearing the toasts keeps an earlier toast with the same remark from ending the wait
        // early.
        ShadowToast.reset();
        row(a, position).findViewById(button).performClick();
        Backend.confirm(question);
        // The wait ends only when the remark toast, a finished load and the id's absence from
        // orders all hold together.
        Backend.waitUntil(() -> remark.equals(ShadowToast.getTextOfLatestToast()) && loaded(a)
                && a.orders.stream().noneMatch(o -> o.getId().equals(id)));
    }

    /** Picks the first history address in the ChooseAddressActivity that from started, and hands it back. */
    static void chooseAddress(Activity from, int request) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        // The screen receives the result under this request code, so it must match the code the
        // caller expects.
        assertEquals(request, started.requestCode);
        ChooseAddressActivity choose = Robolectric.buildActivity(ChooseAddressActivity.class, started.intent).setup().get();
        choose.findViewById(R.id.record_button).performClick();
        Backend.waitUntil(() -> {
            ListView l = (ListView) choose.findViewById(R.id.addressListView);
            // Requiring more items than footer views makes sure at least one real address row has
            // arrived.
            return l != null && l.getAdapter() != null && l.getAdapter().getCount() > l.getFooterViewsCount();
        });
        ListView l = (ListView) choose.findViewById(R.id.addressListView);
        l.performItemClick(l.getChildAt(0), 0, 0);
        assertTrue(choose.isFinishing());
        // The chooser's result code and intent go back to from, matched by the intent it was
        // started with.
        shadowOf(from).receiveResult(started.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
    }

    @Test
    public void providerSeesOrdersByTabWithCountsAndPagesAndConfirmsOne() {
        String[] p = provider("h16prov1", "13916000001");
        String m = Backend.member("h16mem1", "13916000002");
        // Eleven waiting orders make two pages: ten on the first load, and the eleventh after a
        // pull from the end.
        for (int i = 0; i < 11; i++) {
            order(m, p[2]);
        }
        // A twelfth order is confirmed (status 3) with the provider's session. It is not among the
        // eleven on the first tab, and it makes tv_pub_count read 1.
        Backend.setStatus(p[0], order(m, p[2]), "3");
        ServiceOrderListActivity a = open("h16prov1");
        View screen = a.getWindow().getDecorView();
        assertEquals("11", text(screen, R.id.tv_all_count));
        assertEquals("1", text(screen, R.id.tv_pub_count));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.tv_doing_count).getVisibility());
        assertEquals(10, rows(a));
        // Pulling from the end loads the second page. With all 11 rows in, the list is left
        // pulling only from the start.
        Backend.pull(list(a), true);
        Backend.waitUntil(() -> rows(a) == 11 && loaded(a));
        assertEquals(Mode.PULL_FROM_START, list(a).getMode());

        String first = id(a, 0);
        // Confirming sets status 3. The first tab drops from 11 to 10 rows and tv_all_count with
        // it, while tv_pub_count rises from 1 to 2.
        act(a, 0, R.id.order_list_item_confirm, "确定选择么？", "已确认接单");
        assertEquals("3", detail(p[0], first).get("status").getAsString());
        assertEquals(10, rows(a));
        assertEquals("10", text(screen, R.id.tv_all_count));
        assertEquals("2", text(screen, R.id.tv_pub_count));

        // The rl_doing tab lists the two status 3 orders, the same number tv_pub_count shows.
        tab(a, R.id.rl_doing);
        assertEquals(2, rows(a));
        View serving = row(a, 0);
        assertTrue(shown(serving, R.id.order_list_item_cancel));
        assertTrue(!shown(serving, R.id.order_list_item_confirm));
        // Tapping a serving row, which offers cancel but not confirm, starts OrderDetailActivity
        // for a result.
        serving.performClick();
        ShadowActivity.IntentForResult d = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(OrderDetailActivity.class.getName(), d.intent.getComponent().getClassName());
        assertEquals("15", d.intent.getStringExtra("orderTo"));
        assertEquals(1001, d.requestCode);

        // No order is done yet, so the list is hidden and the empty marker tv_cancel_count shows.
        tab(a, R.id.rl_done);
        assertEquals(View.GONE, list(a).getVisibility());
        assertTrue(shown(screen, R.id.tv_cancel_count));
    }

    @Test
    public void confirmingAnAskedOrderSendsTheChosenAddressAndItsCancelCloses() {
        String[] p = provider("h16prov2", "13916000003");
        // An order asked of this provider directly (status 9) is the only row on the first tab.
        String id = ask(Backend.member("h16mem2", "13916000004"), p[1], "h16 指定帮忙");
        ServiceOrderListActivity a = open("h16prov2");
        row(a, 0).findViewById(R.id.order_list_item_confirm).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("确认订单么？", text(d.getWindow().getDecorView(), R.id.titleView));
        // The negative button only closes the dialog; the order stays and can be tapped again.
        d.findViewById(R.id.negativeView).performClick();
        assertTrue(!d.isShowing());

        row(a, 0).findViewById(R.id.order_list_item_confirm).performClick();
        Dialog d2 = ShadowDialog.getLatestDialog();
        // actionButton starts the address chooser under request 12. The first history address,
        // left by the provider application, then fills the dialog's contentView.
        d2.findViewById(R.id.actionButton).performClick();
        chooseAddress(a, 12);
        assertEquals("西湖文化广场", text(d2.getWindow().getDecorView(), R.id.contentView));
        ShadowToast.reset();
        d2.findViewById(R.id.positiveView).performClick();
        Backend.waitUntil(() -> "已确认接单".equals(ShadowToast.getTextOfLatestToast()) && loaded(a));
        // The confirmed order stores the chosen address and its coordinates as the provider's.
        JsonObject o = detail(p[0], id);
        assertEquals("3", o.get("status").getAsString());
        assertEquals("西湖文化广场", o.get("providerAddress").getAsString());
        assertEquals("30.275", o.get("providerLatitude").getAsString());
    }

    @Test
    public void cancelSendsTheTabsStatusAndDoneOrdersAreRatedOrDeleted() {
        String[] p = provider("h16prov3", "13916000005");
        String m = Backend.member("h16mem3", "13916000006");
        // Three orders of one service: done is confirmed and paid, serving is only confirmed, and
        // waiting stays at status 2.
        String done = order(m, p[2]);
        Backend.setStatus(p[0], done, "3");
        // The pay call answers with wtmPayWaterId, which is handed to Backend.paid.
        Backend.paid(Backend.call(m, "/buy/memberCenter_pay_native.html", "orderId", done).get("wtmPayWaterId")
                .getAsString());
        String serving = order(m, p[2]);
        Backend.setStatus(p[0], serving, "3");
        String waiting = order(m, p[2]);

        ServiceOrderListActivity a = open("h16prov3");
        // Only the waiting order is on the first tab. Cancelling it gives status 7, while the same
        // button on rl_doing gives status 5, so the status sent follows the tab.
        act(a, 0, R.id.order_list_item_cancel, "确定取消么？", "订单已取消");
        assertEquals("7", detail(p[0], waiting).get("status").getAsString());
        tab(a, R.id.rl_doing);
        act(a, 0, R.id.order_list_item_cancel, "确定取消么？", "订单已取消");
        assertEquals("5", detail(p[0], serving).get("status").getAsString());

        tab(a, R.id.rl_done);
        // The done order's evaluate button starts MultiEvaluateActivity with the order id and the
        // member's name.
        row(a, 0).findViewById(R.id.order_list_item_evaluate).performClick();
        ShadowActivity.IntentForResult rate = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MultiEvaluateActivity.class.getName(), rate.intent.getComponent().getClassName());
        assertEquals(done, rate.intent.getStringExtra("orderId"));
        assertEquals("h16mem3", rate.intent.getStringExtra("name"));
        assertEquals(20, rate.requestCode);
        // Deleting the done order leaves the done tab with no rows.
        act(a, 0, R.id.order_list_item_delete, "确定删除么？", "已删除");
        assertEquals(0, rows(a));
        // Both cancelled orders are listed under rl_cancel, and tv_done_count reads 2 at that
        // point.
        tab(a, R.id.rl_cancel);
        assertEquals(2, rows(a));
        assertEquals("2", text(a.getWindow().getDecorView(), R.id.tv_done_count));
    }
}
