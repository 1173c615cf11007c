/*
 * Covers a provider's services and the screens around them. Fixtures are built on the server
 * first. provider() makes a member a provider with one service and returns session, providerId and
 * serviceId in that order. rated() runs an order through pay, serve, complete and a member
 * comment, and demand() posts demands. The tests then open the service, profile, caller and
 * comment screens and poll until asynchronous loads fill their pull-to-refresh lists. They check
 * rows, confirmation dialogs, toasts, the service status on the server, and the intents each tap
 * starts. The paging tests load 11 items, so a second page of one is needed.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import static com.calrinia.wtmbuylocalmarker.Backend.call;
import static com.calrinia.wtmbuylocalmarker.Backend.confirm;
import static com.calrinia.wtmbuylocalmarker.Backend.shown;
import static com.calrinia.wtmbuylocalmarker.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My services, a service's detail, the provider's and the poster's profiles, and the comments. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    // ---- set-up through the server

    /** A fresh member made provider, with one service; returns {session, providerId, serviceId}. */
    static String[] provider(String name, String phone, String payWay) {
        // payWay is the only argument that changes. Tests pass 1 for a service paid at once and 2
        // for payment after completion, as the detail screen's labels show.
        return Backend.provider(name, phone, "viewPrice", "40", "payWay", payWay, "address", "杭州市西湖区南山路 1 号",
                "latitude", "30.26", "longitude", "120.16", "validityBegin", "2024-01-01", "validityEnd", "2030-12-31");
    }

    /** The member orders the (online) service, pays, the provider serves it and the member rates it; returns the order. */
    static String rated(String member, String[] p, String text) {
        // The order is paid, moved to 3 by the provider and to 4 by the member, then rated with
        // comment type 1 and 4 stars.
        JsonObject o = Backend.order(member, p[2]);
        String id = o.get("id").getAsString();
        Backend.paid(o.get("wtmPayWaterId").getAsString());
        Backend.setStatus(p[0], id, "3");
        Backend.setStatus(member, id, "4");
        call(member, "/native/member/comments.html", "orderId", id, "commemtType", "1", "evaluates", "4",
                "content", text);
        return id;
    }

    // ---- the screens

    static PullToRefreshListView list(Activity a, int id) {
        // Returns the wrapper, which is null while the screen has not inflated that list yet.
        // rows() passes that null on instead of failing.
        return (PullToRefreshListView) a.findViewById(id);
    }

    static int rows(Activity a, int id) {
        PullToRefreshListView p = list(a, id);
        return Backend.rows(p == null ? null : p.getRefreshableView());
    }

    static View row(Activity a, int id, int i) {
        return Backend.row(list(a, id).getRefreshableView(), i);
    }

    /** Logged in as the provider: the service tab of the main screen, then "my services". */
    static MyServiceActivity myServices(String provider) {
        Backend.login(provider);
        Activity main = Robolectric.buildActivity(WtmLocalMainActivity.class).setup().get();
        // The service tab must be showing before its my-services entry can be clicked.
        main.findViewById(R.id.serviceRadio).performClick();
        Backend.waitUntil(() -> shown(main, R.id.layout_service));
        main.findViewById(R.id.layout_service_myservice).performClick();
        MyServiceActivity my = Backend.next(main);
        // Loading ends either with rows or with the empty placeholder include_serverInfo, so
        // either one ends the wait.
        Backend.waitUntil(() -> rows(my, R.id.listView_serverInfo) > 0 || shown(my, R.id.include_serverInfo));
        return my;
    }

    /** The service's detail, opened as the map's and the lists' taps open it. */
    static ServiceDetailActivity detail(String serviceId) {
        ServiceDetailActivity d = Robolectric.buildActivity(ServiceDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ServiceDetailActivity.class)
                        .putExtra("ServiceDetailId", serviceId)).setup().get();
        // payWay is filled once the detail has loaded, so a non-null value means the screen is
        // ready.
        Backend.waitUntil(() -> d.payWay != null);
        return d;
    }

    static String status(String session, String serviceId) {
        // The status is read from the server rather than the screen: "1" is published and "2" is
        // taken down, as the tests below assert.
        return call(session, "/native/provider/serviceDetails.html", "serviceId", serviceId)
                .getAsJsonObject("service").get("status").getAsString();
    }

    @Test
    public void providerTakesAServiceDownAndPutsItUpAgainInMyServices() {
        String[] p = provider("h17my", "13917000011", "2");
        MyServiceActivity my = myServices("h17my");
        assertEquals(1, rows(my, R.id.listView_serverInfo));
        View published = row(my, R.id.listView_serverInfo, 0);
        assertEquals("h17my的服务", text(published, R.id.id_demand_title));
        assertEquals("取消发布", text(published, R.id.id_button_action));
        // Taking the only published service down empties the published tab, which then shows the
        // placeholder, and the status becomes 2.
        published.findViewById(R.id.id_button_action).performClick();
        confirm("确认要取消该服务吗？");
        Backend.waitUntil(() -> shown(my, R.id.include_serverInfo));
        assertEquals("取消服务成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", status(p[0], p[2]));

        // The other tab lists the taken-down service and offers to publish it again, which brings
        // the status back to 1.
        my.findViewById(R.id.tab_mysmands).performClick();
        Backend.waitUntil(() -> rows(my, R.id.listView_serverInfo) == 1);
        View down = row(my, R.id.listView_serverInfo, 0);
        assertEquals("重新发布", text(down, R.id.id_button_action));
        down.findViewById(R.id.id_button_action).performClick();
        confirm("确认要重新发布该服务吗？");
        Backend.waitUntil(() -> shown(my, R.id.include_serverInfo));
        assertEquals("重新发布服务成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", status(p[0], p[2]));
    }

    @Test
    public void ownerTakesTheServiceDownFromItsDetail() {
        String[] p = provider("h17owner", "13917000012", "1");
        MyServiceActivity my = myServices("h17owner");
        row(my, R.id.listView_serverInfo, 0).performClick();
        ShadowActivity.IntentForResult open = shadowOf(my).getNextStartedActivityForResult();
        // The detail is opened for a result with request code 3. Passing its result back to my
        // services makes that list reload, now empty.
        assertEquals(3, open.requestCode);
        ServiceDetailActivity d = Robolectric.buildActivity(ServiceDetailActivity.class, open.intent).setup().get();
        Backend.waitUntil(() -> d.payWay != null);
        assertEquals("取消发布", text(d, R.id.tv_right));
        // For the owner, the phone icon is hidden and the right button takes the service down
        // instead of ordering it.
        assertEquals(View.GONE, d.findViewById(R.id.iv_phone_icon).getVisibility());
        d.findViewById(R.id.tv_right).performClick();
        confirm("确认要取消该服务吗？");
        Backend.waitUntil(d::isFinishing);
        assertEquals("取消服务成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", status(p[0], p[2]));
        shadowOf(my).receiveResult(open.intent, shadowOf(d).getResultCode(), null);
        Backend.waitUntil(() -> shown(my, R.id.include_serverInfo));

        // a visitor who still has the page open can no longer order it
        Backend.login(Backend.newMember("h17late", "13917000022"));
        // A visitor's detail loads after the service was taken down. Ordering it still reaches the
        // server, which refuses with a toast.
        ServiceDetailActivity late = detail(p[2]);
        late.findViewById(R.id.tv_right).performClick();
        confirm("确定选择该服务商帮助么？");
        Backend.waitToast("该服务已下架");
        assertFalse(late.isFinishing());
    }

    @Test
    public void visitorOrdersAServiceCallsAndOpensTheProviderAndTheComments() {
        String[] online = provider("h17on", "13917000013", "1");
        String[] offline = provider("h17off", "13917000014", "2");
        Backend.login(Backend.newMember("h17visitor", "13917000015"));
        ServiceDetailActivity d = detail(online[2]);
        assertEquals("h17on的服务", text(d, R.id.tv_price));
        // payWay 1 shows the pay-now label, and the two validity dates are joined into one text.
        assertEquals("(立即支付)", text(d, R.id.tv_time));
        assertEquals("2024-01-01至2030-12-31", text(d, R.id.tv_contact));
        assertEquals("帮助我", text(d, R.id.tv_right));

        d.findViewById(R.id.iv_phone_icon).performClick();
        // The phone icon only asks first: the latest dialog names the provider's phone, and the
        // test taps its left button before going on.
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("确定要拨打13917000013吗？", text(call.getWindow().getDecorView(), R.id.tv_dialog_message));
        call.findViewById(R.id.tv_dialog_left).performClick();

        d.findViewById(R.id.rl_server_info).performClick();
        Intent profile = shadowOf(d).getNextStartedActivity();
        assertEquals(ServerInfoActivity.class.getName(), profile.getComponent().getClassName());
        // The profile is keyed by providerId (p[1]) and the comments by serviceId (p[2]), with
        // to_multi_detail set to 1.
        assertEquals(online[1], profile.getStringExtra("servicesID"));
        assertEquals("查看评价", text(d, R.id.tv_score)); // a label that leads to the comments
        d.findViewById(R.id.tv_score).performClick();
        Intent comments = shadowOf(d).getNextStartedActivity();
        assertEquals(MultiEvaluateDetailActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(1, comments.getIntExtra("to_multi_detail", 0));
        assertEquals(online[2], comments.getStringExtra("id"));

        // Earlier started intents are cleared, so the wait below sees only the pay screen.
        shadowOf(d).clearNextStartedActivities();
        d.findViewById(R.id.tv_right).performClick();
        confirm("确定选择该服务商帮助么？");
        Backend.waitUntil(() -> shadowOf(d).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pay = shadowOf(d).getNextStartedActivityForResult();
        assertEquals(Pay2Activity.class.getName(), pay.intent.getComponent().getClassName());
        // An online service opens Pay2Activity for a result with request code 4, sign 4 and a
        // pay-water id. Returning RESULT_OK ends the detail with the order-created toast.
        assertEquals(4, pay.requestCode);
        assertEquals(4, pay.intent.getIntExtra("sign", 0));
        assertTrue(pay.intent.getStringExtra("payWaterId").length() > 0);
        shadowOf(d).receiveResult(pay.intent, Activity.RESULT_OK, null);
        assertEquals("订单创建成功，请等候服务商的确认！", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isFinishing());

        ShadowToast.reset();
        shadowOf(d).clearNextStartedActivities();
        ServiceDetailActivity later = detail(offline[2]);
        assertEquals("(完成后支付)", text(later, R.id.tv_time));
        // A payWay 2 service creates the order without the pay screen and finishes at once, so no
        // activity is started.
        later.findViewById(R.id.tv_right).performClick();
        confirm("确定选择该服务商帮助么？");
        Backend.waitUntil(later::isFinishing);
        assertEquals("订单创建成功，请等候服务商的确认！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(later).getNextStartedActivity());
    }

    @Test
    public void providerProfileListsItsServicesAndCommentsAndTakesADemand() {
        String[] p = provider("h17prof", "13917000016", "1");
        String m = Backend.member("h17rater", "13917000017");
        rated(m, p, "师傅很专业");
        Backend.login("h17rater");
        ServiceDetailActivity d = detail(p[2]);
        d.findViewById(R.id.rl_server_info).performClick();
        ServerInfoActivity info = Backend.next(d);
        Backend.waitUntil(() -> rows(info, R.id.listView_serverInfo) == 1);
        assertEquals("h17prof", text(info, R.id.server_detail_tv_name));
        // After one rated order, the profile's count label reads 1次.
        assertEquals("1次", text(info, R.id.server_detail_tv_startprice));
        View service = row(info, R.id.listView_serverInfo, 0);
        assertEquals("h17prof的服务", text(service, R.id.serviceTitleText));
        service.performClick();
        Intent again = shadowOf(info).getNextStartedActivity();
        assertEquals(p[2], again.getStringExtra("ServiceDetailId"));
        // Tapping a service row reopens the detail with sign 11.
        assertEquals(11, again.getIntExtra("sign", 0));

        info.findViewById(R.id.server_tab_comment).performClick();
        Backend.waitUntil(() -> rows(info, R.id.listView) == 1);
        View comment = row(info, R.id.listView, 0);
        assertEquals("师傅很专业", text(comment, R.id.contentText));
        assertEquals("h17rater", text(comment, R.id.nameText));

        info.findViewById(R.id.btn_publish).performClick();
        Intent publish = shadowOf(info).getNextStartedActivity();
        assertEquals(PublishDemandActivity.class.getName(), publish.getComponent().getClassName());
        // Publish opens a demand aimed at this provider, marked by isStrFlag 2 and carrying its
        // providerId.
        assertEquals("2", publish.getStringExtra("isStrFlag"));
        assertEquals(p[1], publish.getStringExtra("Specifies_providerId"));
    }

    @Test
    public void providerOpensThePosterOfADemandWithTheirDemandsAndComments() {
        String[] p = provider("h17seer", "13917000018", "1");
        String m = Backend.member("h17poster", "13917000019");
        String served = rated(m, p, "服务不错");
        // The poster's demand list holds both the served order and this demand, which is why it
        // shows 2 rows and 2次 below.
        String demand = Backend.demand(m, "title", "h17 修门锁", "viewPrice", "30", "payWay", "2");
        // the provider rates the member back on the served order
        call(p[0], "/native/member/comments.html", "orderId", served, "commemtType", "2", "evaluates", "5",
                "content", "用户很守时");

        Backend.login("h17seer");
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", demand).putExtra("orderTo", "13")).setup().get();
        // The caller row can only be tapped after the order has loaded, which callerMemberId
        // marks.
        Backend.waitUntil(() -> order.callerMemberId != null);
        order.findViewById(R.id.rl_caller_layout).performClick();
        CallersDetailActivity poster = Backend.next(order);
        Backend.waitUntil(() -> rows(poster, R.id.listView) == 2);
        assertEquals("h17poster", text(poster, R.id.name_text));
        assertEquals("2次", text(poster, R.id.address_text));

        poster.findViewById(R.id.comment_tab).performClick();
        // The comment tab lists the provider's type-2 rating of the member, not the member's own
        // rating of the provider.
        Backend.waitUntil(() -> rows(poster, R.id.listView) == 1 && shown(poster, R.id.listView));
        assertEquals("用户很守时", text(row(poster, R.id.listView, 0), R.id.contentText));
        assertTrue(poster.findViewById(R.id.comment_tab).isSelected());
    }

    @Test
    @Config(qualifiers = "h1000dp") // a list tall enough to pull past its end's label again
    public void aPageOfThePostersDemandsThatFailedLoadsOnTheNextPullUp() {
        // Eleven demands make a first page of 10 and a second page of 1.
        String m = Backend.member("h30pages", "13930000011");
        for (int i = 1; i <= 11; i++) {
            Backend.demand(m, "title", "h30 需求" + i, "viewPrice", "30", "payWay", "2");
        }
        CallersDetailActivity poster = Robolectric.buildActivity(CallersDetailActivity.class, new Intent()
                .putExtra("callers_memberId", Backend.me(m).get("memberId").getAsString())).setup().get();
        Backend.waitUntil(() -> rows(poster, R.id.listView) == 10);
        // The server is set failing with 500 for the pull-up, then reset to 0. The next pull must
        // still load the page that failed, which brings the count to 11.
        Backend.server.setFailing(500);
        Backend.pull(list(poster, R.id.listView), true);
        Backend.waitUntil(() -> !list(poster, R.id.listView).isRefreshing());
        Backend.server.setFailing(0);
        assertEquals("获取需求列表失败", ShadowToast.getTextOfLatestToast());
        Backend.pull(list(poster, R.id.listView), true);
        Backend.waitUntil(() -> rows(poster, R.id.listView) == 11);
    }

    @Test
    public void serviceCommentsPageUpAndKeepTheEarlierPage() {
        String[] p = provider("h17many", "13917000020", "1");
        String m = Backend.member("h17fan", "13917000021");
        for (int i = 1; i <= 11; i++) {
            rated(m, p, "第" + i + "次评价");
        }
        Backend.login("h17fan");
        ServiceDetailActivity d = detail(p[2]);
        d.findViewById(R.id.tv_score).performClick();
        MultiEvaluateDetailActivity comments = Backend.next(d);
        Backend.waitUntil(() -> rows(comments, R.id.list_pulltorefresh) == 10);
        // Comments come newest first: the 11th heads page one, and after the pull-up the 1st sits
        // at index 10.
        assertEquals("第11次评价", text(row(comments, R.id.list_pulltorefresh, 0), R.id.contentText));
        Backend.pull(list(comments, R.id.list_pulltorefresh), true);
        Backend.waitUntil(() -> !list(comments, R.id.list_pulltorefresh).isRefreshing());
        assertEquals(11, rows(comments, R.id.list_pulltorefresh));
        assertEquals("第1次评价", text(row(comments, R.id.list_pulltorefresh, 10), R.id.contentText));
        // After the last page, the list is back to PULL_FROM_START, so pulling up is no longer
        // offered.
        assertEquals(Mode.PULL_FROM_START, list(comments, R.id.list_pulltorefresh).getMode());
    }
}
