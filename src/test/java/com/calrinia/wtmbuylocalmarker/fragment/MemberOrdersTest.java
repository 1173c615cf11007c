/*
 * Drives the member's order tab under Robolectric against the test backend that setUp starts. Each
 * test first registers its own member and builds its orders through server calls, as other users
 * would leave them. It then opens the tab and works it only through clicks. The screen helpers
 * pair every click with a wait on a visible result (row count, empty text, toast), so each
 * assertion runs after the asynchronous reload it depends on. The row helpers read the inner
 * ListView of the pull-to-refresh wrapper, and the tests assume a first page of ten rows, newest
 * first.
 */
package com.calrinia.wtmbuylocalmarker.fragment;

import static com.calrinia.wtmbuylocalmarker.Backend.shown;
import static com.calrinia.wtmbuylocalmarker.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.calrinia.wtmbuylocalmarker.Backend;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.activity.OrderDetailActivity;
import com.calrinia.wtmbuylocalmarker.activity.Pay2Activity;
import com.calrinia.wtmbuylocalmarker.activity.WtmLocalMainActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The member's orders: the order tab of the main screen (FragmentOrder) and its row actions. */
@RunWith(RobolectricTestRunner.class)
public class MemberOrdersTest {

    @Before
    public void setUp() {
        // Runs before every test, so the server calls and screens below always find the backend
        // up; tests keep their data apart by registering members under distinct names.
        Backend.start();
    }

    // ---- set-up through the server, as other users and screens would leave the data

    /** Publishes a demand (payWay "1" online, "2" offline); returns its id. */
    static String demand(String s, String title, String payWay) {
        // Only the title and the pay way vary; content and view price are fixed, and the reply is
        // reduced to the new demand's id.
        return Backend.demand(s, "title", title, "content", "内容", "viewPrice", "30", "payWay", payWay);
    }

    /** Orders a seed service of lishifu; returns the reply (id, wtmPayWaterId). */
    static JsonObject buy(String s, String title) {
        // Backend.service looks the service up from the title, and the same session orders it; the
        // whole reply is kept because callers need both the order id and its payment water id.
        return Backend.order(s, Backend.service(s, title));
    }

    /** A paid online order of lishifu's air-conditioner service that he has accepted (in service). */
    static String paidInService(String s) {
        JsonObject o = buy(s, "空调清洗保养");
        // The payment is recorded before the provider's own session moves the order to status "3",
        // so the order reaches the in-service tab already paid.
        Backend.paid(o.get("wtmPayWaterId").getAsString());
        Backend.setStatus(Backend.session("lishifu"), o.get("id").getAsString(), "3");
        return o.get("id").getAsString();
    }

    // ---- the screen

    static PullToRefreshListView list(Activity a) {
        // The cast holds because the layout's order_list_view is the pull-to-refresh widget; rows
        // and row go through its inner ListView, not the wrapper.
        return (PullToRefreshListView) a.findViewById(R.id.order_list_view);
    }

    static int rows(Activity a) {
        return Backend.rows(list(a).getRefreshableView());
    }

    static View row(Activity a, int i) {
        return Backend.row(list(a).getRefreshableView(), i);
    }

    /** Opens the order tab of the main screen and waits for the first page. */
    static Activity orderTab() {
        Activity main = Robolectric.buildActivity(WtmLocalMainActivity.class).setup().get();
        main.findViewById(R.id.orderRadio).performClick();
        // The null check comes first because the order fragment may not be inflated yet, and
        // list(main) would then throw; an empty first page counts as loaded once its empty text is
        // visible.
        Backend.waitUntil(() -> main.findViewById(R.id.order_list_view) != null && !list(main).isRefreshing()
                && (rows(main) > 0 || main.findViewById(R.id.order_list_empty).getVisibility() == View.VISIBLE));
        return main;
    }

    /** Taps a tab and waits for its answer: n rows, or for none the list hidden behind the empty text. */
    static void tab(Activity a, int tabId, int n) {
        a.findViewById(tabId).performClick();
        // An empty tab is recognised by the list being GONE rather than by zero rows, since the
        // rows of the previous tab could still be counted before the reload.
        Backend.waitUntil(() -> n == 0 ? list(a).getVisibility() == View.GONE : rows(a) == n);
    }

    /** Taps a row button, checks the confirm dialog's message, confirms, and waits for the toast. */
    static void act(Activity a, int position, int button, String question, String toast) {
        confirm(a, position, button, question);
        Backend.waitToast(toast);
    }

    static void confirm(Activity a, int position, int button, String question) {
        // Clearing earlier toasts lets waitToast match only the toast this tap causes, not a
        // leftover from a previous action.
        ShadowToast.reset();
        row(a, position).findViewById(button).performClick();
        Backend.confirm(question);
    }

    static String title(Activity a, int position) {
        return text(row(a, position), R.id.order_list_item_title);
    }

    /** Scrolls the list to its end (up) or start and drags it further the same way, then lets go. */
    static void pull(PullToRefreshListView l, boolean up) {
        ListView v = l.getRefreshableView();
        // Selecting the last or first row, then idling one frame, lets the list lay itself out
        // before it is scrolled by a full height.
        v.setSelection(up ? v.getCount() - 1 : 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame: the list lays out
        v.scrollListBy(up ? v.getHeight() : -v.getHeight()); // rows are taller than the small screen
        // The drag only works as a pull-to-refresh when the list is at its edge, so this fails
        // early if rows were still reachable in that direction.
        assertTrue(!v.canScrollVertically(up ? 1 : -1));
        Backend.drag(l, up);
    }

    @Test
    public void orderTabListsTheMembersOrdersByTabWithCountsAndPages() {
        String me = Backend.newMember("h15list", "13915000001");
        String s = Backend.login(me).getSessionId();
        // Eleven demands give the first tab a count of 11, one more than the ten rows a page
        // shows, so a second page exists.
        for (int i = 1; i <= 11; i++) {
            demand(s, "需求" + i, "2");
        }
        // The single in-service order gives the second tab its count of 1; the third tab stays
        // empty, so its label is hidden.
        paidInService(s);

        Activity main = orderTab();
        assertEquals("帮单", text(main, R.id.tv_middle));
        assertEquals("11", text(main, R.id.tab1_label));
        assertEquals("1", text(main, R.id.tab2_label));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tab3_label).getVisibility());
        assertEquals(10, rows(main));
        View first = row(main, 0);
        // The last demand published is on top, so the list is newest first.
        assertEquals("需求11", text(first, R.id.order_list_item_title));
        assertTrue(shown(first, R.id.order_list_item_cancel));

        // Pulling up at the end loads the second page; once all 11 rows are in, the mode drops to
        // PULL_FROM_START, so no further page can be pulled.
        pull(list(main), true);
        Backend.waitUntil(() -> rows(main) == 11);
        assertEquals(Mode.PULL_FROM_START, list(main).getMode());
        // Pulling down reloads the first page only, which brings back 10 rows and the BOTH mode.
        pull(list(main), false);
        Backend.waitUntil(() -> rows(main) == 10 && !list(main).isRefreshing());
        assertEquals(Mode.BOTH, list(main).getMode());

        tab(main, R.id.tab2, 1);
        View serving = row(main, 0);
        assertEquals("空调清洗保养", text(serving, R.id.order_list_item_title));
        assertTrue(shown(serving, R.id.order_list_item_complete));
        tab(main, R.id.tab3, 0);
        assertEquals("暂无订单", text(main, R.id.order_list_empty));
        assertEquals(View.VISIBLE, main.findViewById(R.id.order_list_empty).getVisibility());

        tab(main, R.id.tab1, 10);
        row(main, 0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row tap hands the detail screen its orderTo extra, which the test pins to "14".
        assertEquals("14", detail.getStringExtra("orderTo"));
    }

    @Test
    public void eachRowActionAsksThenToastsTheRemarkAndReloads() {
        String me = Backend.newMember("h15act", "13915000002");
        String s = Backend.login(me).getSessionId();
        // Setting status "7" on this demand places it on the fourth tab, where it is later listed
        // after the cancelled one.
        Backend.setStatus(s, demand(s, "删除的需求", "2"), "7");
        demand(s, "取消的需求", "2");
        // This service order stays unpaid; its water id is kept to compare with the extra that the
        // pay screen receives.
        String water = buy(s, "家庭保洁").get("wtmPayWaterId").getAsString();
        paidInService(s);

        Activity main = orderTab();
        assertEquals("家庭保洁 3 小时", title(main, 0));
        assertTrue(shown(row(main, 0), R.id.order_list_item_pay));
        // Paying does not call the server from the row: confirming starts Pay2Activity with this
        // order's water id and sign 4, so no toast is awaited.
        confirm(main, 0, R.id.order_list_item_pay, "确定付款么？");
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(Pay2Activity.class.getName(), pay.getComponent().getClassName());
        assertEquals(water, pay.getStringExtra("payWaterId"));
        assertEquals(4, pay.getIntExtra("sign", 0));

        assertEquals("取消的需求", title(main, 1));
        act(main, 1, R.id.order_list_item_cancel, "确定取消么？", "订单已取消");
        // The cancelled demand leaves the first tab (2 rows down to 1) and joins the status-7
        // demand, giving the fourth tab a count of 2.
        Backend.waitUntil(() -> "2".equals(text(main, R.id.tab4_label)) && rows(main) == 1);

        tab(main, R.id.tab4, 2);
        assertEquals("取消的需求", title(main, 0));
        assertEquals("删除的需求", title(main, 1));
        // Republishing moves the demand back to the first tab, leaving one row here and raising
        // the first tab's count to 2.
        act(main, 0, R.id.order_list_item_publish, "确定重新发布么？", "重新发布成功");
        Backend.waitUntil(() -> rows(main) == 1 && "2".equals(text(main, R.id.tab1_label)));
        act(main, 0, R.id.order_list_item_delete, "确定删除么？", "已删除");
        // Deleting the last row of the fourth tab shows the empty text instead of a list.
        Backend.waitUntil(() -> main.findViewById(R.id.order_list_empty).getVisibility() == View.VISIBLE);

        tab(main, R.id.tab2, 1);
        act(main, 0, R.id.order_list_item_complete, "确定完成么？", "服务已完成");
        // Completing moves the order from the second tab to the third, whose count label appears
        // with 1.
        Backend.waitUntil(() -> "1".equals(text(main, R.id.tab3_label)) && rows(main) == 0);
        tab(main, R.id.tab3, 1);
        assertTrue(shown(row(main, 0), R.id.order_list_item_evaluate));
        act(main, 0, R.id.order_list_item_delete, "确定删除么？", "已删除");
        Backend.waitUntil(() -> main.findViewById(R.id.order_list_empty).getVisibility() == View.VISIBLE);
        // With its only order deleted, the third tab's label is hidden again, as it was before any
        // order was completed.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tab3_label).getVisibility());
    }

    @Test
    public void completingAnUnpaidOrderRefusedOnlineAndPaidFirstOffline() {
        String me = Backend.newMember("h15pay", "13915000003");
        String s = Backend.login(me).getSessionId();
        // Pay way "1" makes this an online-pay demand, which cannot be completed before it is
        // paid.
        String online = demand(s, "线上需求", "1");
        // The provider's own session saves this demand as an order, so it reaches the member's
        // second tab unpaid.
        Backend.call(Backend.session("lishifu"), "/native/order/saveOrder.html", "saveOrderType", "2", "id", online);
        JsonObject offline = buy(s, "洗衣机维修");
        // The offline order is never paid; the provider only moves it to status "3", so it appears
        // on the second tab beside the online one.
        Backend.setStatus(Backend.session("lishifu"), offline.get("id").getAsString(), "3");

        Activity main = orderTab();
        tab(main, R.id.tab2, 2);
        assertEquals("线上需求", title(main, 1));
        // For the unpaid online order, completion is refused with the server's remark and nothing
        // else changes.
        act(main, 1, R.id.order_list_item_complete, "确定完成么？", "请先完成付款");

        assertEquals("洗衣机维修", title(main, 0));
        // For the unpaid offline order, the dialog offers to pay first, and confirming leads to
        // the pay screen instead of completing the order.
        confirm(main, 0, R.id.order_list_item_complete, "该订单尚未支付，确定完成订单需立即支付，去支付？");
        // Unlike the direct pay button, this start comes after a server answer, so the test has to
        // wait for it.
        Backend.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(Pay2Activity.class.getName(), pay.getComponent().getClassName());
        String water = pay.getStringExtra("payWaterId");
        // The payment is marked on the server before RESULT_OK is handed back, so the reload that
        // follows finds the order paid.
        Backend.paid(water);
        shadowOf(main).receiveResult(pay, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800)); // the reload waits for the payment's notice
        // The paid order is completed: the third tab's count becomes 1 and the second tab keeps
        // only the online order.
        Backend.waitUntil(() -> "1".equals(text(main, R.id.tab3_label)) && rows(main) == 1);
    }
}
