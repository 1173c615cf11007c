/*
 * Tests for OrderDetailActivity under several orderTo codes against the Backend server. They cover
 * what the screen shows, which buttons are visible, what each action changes on the server, and
 * where it navigates. Helpers publish a multipart demand with two pictures, open the screen and
 * wait for demandStatus, and open and tap dialogs. toastAndClose checks that an action toasted,
 * finished the screen and returned RESULT_OK. After each action, the order's status is read back
 * through ProviderOrdersTest.detail to confirm the server changed it.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import static com.calrinia.wtmbuylocalmarker.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.calrinia.wtmbuylocalmarker.Backend;
import com.calrinia.wtmbuylocalmarker.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Order detail (OrderDetailActivity) and its actions, and the navigation it starts. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailJobsTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    /** A demand with two pictures, published as the member's screen sends it (multipart); returns its id. */
    static String demandWithPictures(String session, String title) throws IOException {
        // The same boundary string is passed to Backend.multipart. It must match the delimiters
        // written into the body so the parts can be split.
        String b = "h16boundary";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        String[] kv = {"androidSessionId", session, "title", title, "content", "厨房水管漏水", "viewPrice", "30",
                "payWay", "2", "memberAddress", "杭州市西湖区曙光路 1 号", "memberLatitude", "30.27",
                "memberLongitude", "120.15"};
        // kv holds name and value pairs. Stepping by two writes each pair as its own form-data
        // part.
        for (int i = 0; i < kv.length; i += 2) {
            body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + kv[i] + "\"\r\n\r\n" + kv[i + 1]
                    + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        // Two file parts share the name imgFileList. The detail's image pager later counts exactly
        // 2.
        for (int i = 0; i < 2; i++) {
            body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"imgFileList\"; filename=\"p" + i
                    + ".jpg\"\r\nContent-Type: image/jpeg\r\n\r\npicture" + i + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        // The closing delimiter, with its trailing "--", ends the multipart body.
        body.write(("--" + b + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseString(Backend.multipart("/native/order/releaseDemand.html", b, body.toByteArray()))
                .getAsJsonObject().get("id").getAsString();
    }

    static OrderDetailActivity detail(String id, String orderTo) {
        Intent i = new Intent().putExtra("orderId", id).putExtra("orderTo", orderTo);
        OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class, i).setup().get();
        // demandStatus is null until the detail request answers. Returning earlier would let
        // assertions read empty views.
        Backend.waitUntil(() -> a.demandStatus != null);
        return a;
    }

    static boolean shown(Activity a, int id) {
        // isShown is false when the view or any ancestor is hidden, so it tests real visibility.
        return a.findViewById(id).isShown();
    }

    static Dialog dialog(Activity a, int button) {
        a.findViewById(button).performClick();
        return ShadowDialog.getLatestDialog();
    }

    static void tap(Dialog d, int id) {
        // Resets toasts first so waitToast in toastAndClose can only be satisfied by a toast
        // caused by this tap.
        ShadowToast.reset();
        d.findViewById(id).performClick();
    }

    static void toastAndClose(OrderDetailActivity a, String toast) {
        Backend.waitToast(toast);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void providerSeesADemandFromTheMapAndTakesIt() throws IOException {
        String m = Backend.member("h16poster", "13916000011");
        String id = demandWithPictures(m, "h16 修水管");
        // The poster opening their own demand with "11" gets no take button.
        OrderDetailActivity own = detail(id, "11");
        assertTrue(!shown(own, R.id.tv_right));

        String[] p = ProviderOrdersTest.provider("h16taker", "13916000012");
        OrderDetailActivity a = detail(id, "13");
        assertEquals("需求详情", text(a, R.id.tv_middle));
        assertEquals("h16 修水管", text(a, R.id.tv_demand_address_detail));
        assertEquals("厨房水管漏水", text(a, R.id.tv_distance));
        assertEquals("杭州市西湖区曙光路 1 号", text(a, R.id.tv_demand_address));
        assertEquals("需求已发布，等待服务者接单", text(a, R.id.tv_demand_name));
        // The two multipart pictures reach the pager, and its page indicator is visible.
        assertEquals(2, a.imagePager.getAdapter().getCount());
        assertTrue(shown(a, R.id.pageIndicator));
        assertEquals("h16poster", text(a, R.id.tv_caller_name));
        a.findViewById(R.id.rl_caller_layout).performClick();
        Intent poster = shadowOf(a).getNextStartedActivity();
        assertEquals(CallersDetailActivity.class.getName(), poster.getComponent().getClassName());
        assertEquals(a.callerMemberId, poster.getStringExtra("callers_memberId"));

        Dialog d = dialog(a, R.id.tv_right);
        assertEquals("确定帮助他么？", text(d.getWindow().getDecorView(), R.id.titleView));
        // Confirming sends the take. Afterwards the order shows status "3" and the taker's
        // provider id.
        tap(d, R.id.positiveView);
        toastAndClose(a, "接单成功，请尽快联系用户");
        JsonObject o = ProviderOrdersTest.detail(p[0], id);
        assertEquals("3", o.get("status").getAsString());
        assertEquals(p[1], o.get("providerId").getAsString());
    }

    @Test
    public void providerConfirmsCancelsAndCallsFromTheOrdersDetail() {
        String[] p = ProviderOrdersTest.provider("h16conf", "13916000031");
        String m = Backend.member("h16confm", "13916000032");
        String waiting = ProviderOrdersTest.order(m, p[2]);
        String asked = ProviderOrdersTest.ask(m, p[1], "h16 指定帮忙");
        String other = ProviderOrdersTest.order(m, p[2]);
        Backend.login("h16conf");

        // Opened with "16", a waiting order shows confirm and cancel but no navigate button.
        OrderDetailActivity a = detail(waiting, "16");
        assertEquals("求助者电话：", text(a, R.id.tv_pay_method));
        assertEquals("13916000032", text(a, R.id.tv_demand_amount));
        assertEquals("￥50.00", text(a, R.id.tv_extra_info1));
        assertEquals("(完成后支付)未支付", text(a, R.id.tv_extra_info2));
        assertTrue(shown(a, R.id.btn_next) && shown(a, R.id.btn_last) && !shown(a, R.id.btn_navigate));
        Dialog call = dialog(a, R.id.iv_call_phone);
        assertEquals("确定要拨打13916000032吗？", text(call.getWindow().getDecorView(), R.id.tv_dialog_message));
        tap(call, R.id.tv_dialog_right);
        // Confirming the call dialog starts ACTION_CALL with a tel: URI built from the requester's
        // number.
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13916000032", dial.getDataString());
        a.findViewById(R.id.btn_next).performClick();
        toastAndClose(a, "已确认接单");
        assertEquals("3", ProviderOrdersTest.detail(p[0], waiting).get("status").getAsString());

        OrderDetailActivity b = detail(asked, "15");
        Dialog d = dialog(b, R.id.btn_next);
        assertEquals("确定提供帮助吗？", text(d.getWindow().getDecorView(), R.id.titleView));
        // The negative button only closes the dialog. The order stays open for the second attempt
        // below.
        d.findViewById(R.id.negativeView).performClick();
        assertTrue(!d.isShowing());
        Dialog d2 = dialog(b, R.id.btn_next);
        // actionButton leads to the address chooser. Entry 2's name fills the dialog and is stored
        // on the order as providerAddress.
        d2.findViewById(R.id.actionButton).performClick();
        ProviderOrdersTest.chooseAddress(b, 2);
        assertEquals("西湖文化广场", text(d2.getWindow().getDecorView(), R.id.contentView));
        tap(d2, R.id.positiveView);
        toastAndClose(b, "已确认接单");
        assertEquals("西湖文化广场", ProviderOrdersTest.detail(p[0], asked).get("providerAddress").getAsString());

        OrderDetailActivity c = detail(other, "15");
        ShadowToast.reset();
        c.findViewById(R.id.btn_last).performClick();
        toastAndClose(c, "取消需求成功");
        // Cancelling moves the order to status "5".
        assertEquals("5", ProviderOrdersTest.detail(p[0], other).get("status").getAsString());
    }

    @Test
    public void navigationRunsInAppOrInTheAmapApp() {
        String[] p = ProviderOrdersTest.provider("h16nav", "13916000021");
        String m = Backend.member("h16navm", "13916000022");
        String id = ProviderOrdersTest.order(m, p[2]);
        // Setting status "3" directly makes the screen show navigate instead of confirm.
        Backend.setStatus(p[0], id, "3");
        Backend.login("h16nav");
        OrderDetailActivity a = detail(id, "15");
        assertTrue(shown(a, R.id.btn_navigate) && !shown(a, R.id.btn_next));

        Dialog ask = dialog(a, R.id.btn_navigate);
        View v = ask.getWindow().getDecorView();
        assertEquals("导航", text(v, R.id.tv_dialog_title));
        assertEquals("请选择导航方式：应用内导航或高德地图", text(v, R.id.tv_dialog_message));
        assertEquals("应用内导航", text(v, R.id.tv_dialog_left));
        assertEquals("高德地图", text(v, R.id.tv_dialog_right));
        // Each pass picks in-app navigation and then a mode: the right option in the first pass,
        // the left in the second.
        for (int walkOrDrive : new int[] {R.id.tv_dialog_right, R.id.tv_dialog_left}) {
            tap(ask, R.id.tv_dialog_left);
            Dialog mode = ShadowDialog.getLatestDialog();
            assertEquals("驾车", text(mode.getWindow().getDecorView(), R.id.tv_dialog_left));
            assertEquals("步行", text(mode.getWindow().getDecorView(), R.id.tv_dialog_right));
            tap(mode, walkOrDrive);
            Dialog planning = ShadowDialog.getLatestDialog();
            assertTrue(planning.isShowing());
            // Idling delivers the route answer. Advancing one more second lets the delayed
            // NavigationActivity start, by which time the planning dialog has closed.
            shadowOf(Looper.getMainLooper()).idle(); // the route answer; the screen opens a second later
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(!planning.isShowing());
            assertTrue(Backend.next(a) instanceof NavigationActivity);
            // Reopens the choice dialog for the next pass and for the map-app tap after the loop.
            ask = dialog(a, R.id.btn_navigate);
        }
        // With the map app's package not installed, choosing it offers a download instead.
        tap(ask, R.id.tv_dialog_right);
        Dialog install = ShadowDialog.getLatestDialog();
        assertEquals("未安装高德地图，是否下载？", text(install.getWindow().getDecorView(), R.id.contentView));
        tap(install, R.id.positiveView);
        // The download page is started from the application rather than the activity.
        assertEquals("http://mobile.amap.com/", shadowOf(a.getApplication()).getNextStartedActivity().getDataString());

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Once the package is installed, the same choice launches it with a geo: URI made from
        // targetLatitude and targetLongitude.
        shadowOf(a.getPackageManager()).installPackage(amap);
        tap(dialog(a, R.id.btn_navigate), R.id.tv_dialog_right);
        Intent app = shadowOf(a.getApplication()).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", app.getPackage());
        assertEquals("geo:" + a.targetLatitude + "," + a.targetLongitude, app.getDataString());
    }
}
