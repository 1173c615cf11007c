package com.calrinia.wtmbuylocalmarker.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.Backend;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.activity.OrderDetailActivity;
import com.calrinia.wtmbuylocalmarker.activity.Pay2Activity;
import com.calrinia.wtmbuylocalmarker.activity.WtmLocalMainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The member's orders: the order tab of the main screen (FragmentOrder) and its row actions. */
@RunWith(RobolectricTestRunner.class)
public class MemberOrdersTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    // ---- set-up through the server, as other users and screens would leave the data

    static JsonObject call(String session, String path, String... kv) {
        String[] all = java.util.Arrays.copyOf(kv, kv.length + 2);
        all[kv.length] = "androidSessionId";
        all[kv.length + 1] = session;
        JsonObject r = JsonParser.parseString(Backend.post(path, all)).getAsJsonObject();
        assertTrue(r.toString(), r.get("success").getAsBoolean());
        return r;
    }

    static String session(String name) {
        return JsonParser.parseString(Backend.post("/loginReg/appLogin.html", "userName", name, "password", "123456"))
                .getAsJsonObject().get("sessionId").getAsString();
    }

    /** Publishes a demand (payWay "1" online, "2" offline); returns its id. */
    static String demand(String s, String title, String payWay) {
        return call(s, "/native/order/releaseDemand.html", "title", title, "content", "内容", "viewPrice", "30",
                "payWay", payWay, "memberAddress", "杭州市西湖区曙光路 1 号", "memberLatitude", "30.27",
                "memberLongitude", "120.15").get("id").getAsString();
    }

    /** Orders a seed service of lishifu; returns the reply (id, wtmPayWaterId). */
    static JsonObject buy(String s, String title) {
        String service = call(s, "/native/provider/searchService.html", "title", title).getAsJsonArray("servicesList")
                .get(0).getAsJsonObject().get("id").getAsString();
        return call(s, "/native/order/saveOrder.html", "saveOrderType", "1", "providerServicesId", service,
                "memberAddress", "杭州市西湖区曙光路 1 号", "memberLatitude", "30.27", "memberLongitude", "120.15");
    }

    /** A paid online order of lishifu's air-conditioner service that he has accepted (in service). */
    static String paidInService(String s) {
        JsonObject o = buy(s, "空调清洗保养");
        Backend.post("/alipay/notify.html", "out_trade_no", o.get("wtmPayWaterId").getAsString(), "trade_status",
                "TRADE_SUCCESS");
        call(session("lishifu"), "/native/order/confirmService.html", "id", o.get("id").getAsString(), "status", "3");
        return o.get("id").getAsString();
    }

    // ---- the screen

    static PullToRefreshListView list(Activity a) {
        return (PullToRefreshListView) a.findViewById(R.id.order_list_view);
    }

    static int rows(Activity a) {
        ListView l = list(a).getRefreshableView();
        return l.getAdapter() == null ? 0 : l.getAdapter().getCount() - l.getHeaderViewsCount();
    }

    /** The row view at position i, bound by the list's adapter as the list shows it. */
    static View row(Activity a, int i) {
        ListView l = list(a).getRefreshableView();
        return l.getAdapter().getView(i + l.getHeaderViewsCount(), null, l);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Opens the order tab of the main screen and waits for the first page. */
    static Activity orderTab() {
        Activity main = Robolectric.buildActivity(WtmLocalMainActivity.class).setup().get();
        main.findViewById(R.id.orderRadio).performClick();
        Backend.waitUntil(() -> main.findViewById(R.id.order_list_view) != null && !list(main).isRefreshing()
                && (rows(main) > 0 || main.findViewById(R.id.order_list_empty).getVisibility() == View.VISIBLE));
        return main;
    }

    /** Taps a tab and waits for its answer: n rows, or for none the list hidden behind the empty text. */
    static void tab(Activity a, int tabId, int n) {
        a.findViewById(tabId).performClick();
        Backend.waitUntil(() -> n == 0 ? list(a).getVisibility() == View.GONE : rows(a) == n);
    }

    /** Taps a row button, checks the confirm dialog's message, confirms, and waits for the toast. */
    static void act(Activity a, int position, int button, String question, String toast) {
        confirm(a, position, button, question);
        Backend.waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void confirm(Activity a, int position, int button, String question) {
        ShadowToast.reset();
        row(a, position).findViewById(button).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) d.findViewById(R.id.tv_dialog_message)).getText().toString());
        d.findViewById(R.id.tv_dialog_right).performClick();
    }

    static String title(Activity a, int position) {
        return ((TextView) row(a, position).findViewById(R.id.order_list_item_title)).getText().toString();
    }

    /** Scrolls the list to its end (up) or start and drags it further the same way, then lets go. */
    static void pull(PullToRefreshListView l, boolean up) {
        ListView v = l.getRefreshableView();
        v.setSelection(up ? v.getCount() - 1 : 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame: the list lays out
        v.scrollListBy(up ? v.getHeight() : -v.getHeight()); // rows are taller than the small screen
        assertTrue(!v.canScrollVertically(up ? 1 : -1));
        long t = SystemClock.uptimeMillis();
        float y = up ? l.getHeight() - 10 : 10, to = up ? 10 : l.getHeight() - 10;
        l.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        l.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (y + to) / 2, 0));
        l.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, to, 0));
        l.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, to, 0));
    }

    @Test
    public void orderTabListsTheMembersOrdersByTabWithCountsAndPages() {
        String me = Backend.newMember("h15list", "13915000001");
        String s = Backend.login(me).getSessionId();
        for (int i = 1; i <= 11; i++) {
            demand(s, "需求" + i, "2");
        }
        paidInService(s);

        Activity main = orderTab();
        assertEquals("帮单", text(main, R.id.tv_middle));
        assertEquals("11", text(main, R.id.tab1_label));
        assertEquals("1", text(main, R.id.tab2_label));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tab3_label).getVisibility());
        assertEquals(10, rows(main));
        View first = row(main, 0);
        assertEquals("需求11", ((TextView) first.findViewById(R.id.order_list_item_title)).getText().toString());
        assertTrue(shown(first, R.id.order_list_item_cancel));

        pull(list(main), true);
        Backend.waitUntil(() -> rows(main) == 11);
        assertEquals(Mode.PULL_FROM_START, list(main).getMode());
        pull(list(main), false);
        Backend.waitUntil(() -> rows(main) == 10 && !list(main).isRefreshing());
        assertEquals(Mode.BOTH, list(main).getMode());

        tab(main, R.id.tab2, 1);
        View serving = row(main, 0);
        assertEquals("空调清洗保养", ((TextView) serving.findViewById(R.id.order_list_item_title)).getText().toString());
        assertTrue(shown(serving, R.id.order_list_item_complete));
        tab(main, R.id.tab3, 0);
        assertEquals("暂无订单", text(main, R.id.order_list_empty));
        assertEquals(View.VISIBLE, main.findViewById(R.id.order_list_empty).getVisibility());

        tab(main, R.id.tab1, 10);
        row(main, 0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("14", detail.getStringExtra("orderTo"));
    }

    @Test
    public void eachRowActionAsksThenToastsTheRemarkAndReloads() {
        String me = Backend.newMember("h15act", "13915000002");
        String s = Backend.login(me).getSessionId();
        call(s, "/native/order/confirmService.html", "id", demand(s, "删除的需求", "2"), "status", "7");
        demand(s, "取消的需求", "2");
        String water = buy(s, "家庭保洁").get("wtmPayWaterId").getAsString();
        paidInService(s);

        Activity main = orderTab();
        assertEquals("家庭保洁 3 小时", title(main, 0));
        assertTrue(shown(row(main, 0), R.id.order_list_item_pay));
        confirm(main, 0, R.id.order_list_item_pay, "确定付款么？");
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(Pay2Activity.class.getName(), pay.getComponent().getClassName());
        assertEquals(water, pay.getStringExtra("payWaterId"));
        assertEquals(4, pay.getIntExtra("sign", 0));

        assertEquals("取消的需求", title(main, 1));
        act(main, 1, R.id.order_list_item_cancel, "确定取消么？", "订单已取消");
        Backend.waitUntil(() -> "2".equals(text(main, R.id.tab4_label)) && rows(main) == 1);

        tab(main, R.id.tab4, 2);
        assertEquals("取消的需求", title(main, 0));
        assertEquals("删除的需求", title(main, 1));
        act(main, 0, R.id.order_list_item_publish, "确定重新发布么？", "重新发布成功");
        Backend.waitUntil(() -> rows(main) == 1 && "2".equals(text(main, R.id.tab1_label)));
        act(main, 0, R.id.order_list_item_delete, "确定删除么？", "已删除");
        Backend.waitUntil(() -> main.findViewById(R.id.order_list_empty).getVisibility() == View.VISIBLE);

        tab(main, R.id.tab2, 1);
        act(main, 0, R.id.order_list_item_complete, "确定完成么？", "服务已完成");
        Backend.waitUntil(() -> "1".equals(text(main, R.id.tab3_label)) && rows(main) == 0);
        tab(main, R.id.tab3, 1);
        assertTrue(shown(row(main, 0), R.id.order_list_item_evaluate));
        act(main, 0, R.id.order_list_item_delete, "确定删除么？", "已删除");
        Backend.waitUntil(() -> main.findViewById(R.id.order_list_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tab3_label).getVisibility());
    }

    @Test
    public void completingAnUnpaidOrderRefusedOnlineAndPaidFirstOffline() {
        String me = Backend.newMember("h15pay", "13915000003");
        String s = Backend.login(me).getSessionId();
        String online = demand(s, "线上需求", "1");
        call(session("lishifu"), "/native/order/saveOrder.html", "saveOrderType", "2", "id", online);
        JsonObject offline = buy(s, "洗衣机维修");
        call(session("lishifu"), "/native/order/confirmService.html", "id", offline.get("id").getAsString(),
                "status", "3");

        Activity main = orderTab();
        tab(main, R.id.tab2, 2);
        assertEquals("线上需求", title(main, 1));
        act(main, 1, R.id.order_list_item_complete, "确定完成么？", "请先完成付款");

        assertEquals("洗衣机维修", title(main, 0));
        confirm(main, 0, R.id.order_list_item_complete, "该订单尚未支付，确定完成订单需立即支付，去支付？");
        Backend.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(Pay2Activity.class.getName(), pay.getComponent().getClassName());
        String water = pay.getStringExtra("payWaterId");
        Backend.post("/alipay/notify.html", "out_trade_no", water, "trade_status", "TRADE_SUCCESS");
        shadowOf(main).receiveResult(pay, Activity.RESULT_OK, null);
        Backend.waitUntil(() -> "1".equals(text(main, R.id.tab3_label)) && rows(main) == 1);
    }
}
