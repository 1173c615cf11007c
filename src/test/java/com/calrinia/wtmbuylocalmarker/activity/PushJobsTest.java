/*
 * Drives the push flow under Robolectric. One test builds the main activity and polls the server
 * until it has stored the channel id and user id that SessionStore holds. The other has a member
 * release a demand to a provider, then replays the resulting push as a tapped-notification
 * broadcast. The tap helper sends that broadcast, drains the main looper so the receiver runs, and
 * returns whichever activity it started. This lets the test compare the case where the app is
 * running with the case where only the push service's process is listed.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.calrinia.wtmbuylocalmarker.Backend;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.google.gson.JsonParser;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push jobs: the main screen binds the push service; a tapped order notification opens the order. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    /** The broadcast that the push service sends when its notification is tapped. */
    private static Intent tap(Application app, String customContent) {
        // The broadcast is limited to the app's own package. The title extra is fixed, and only
        // the custom content changes between calls.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_CLICK).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_TITLE, "新订单").putExtra(PushMessageReceiver.EXTRA_CUSTOM_CONTENT, customContent));
        // Idling the main looper runs the receiver synchronously. Without this, no activity would
        // be queued yet. The returned intent is null when the receiver starts nothing, as for
        // pushType 2.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void mainScreenBindsPushAndSendsTheIdsToTheServer() {
        String name = Backend.login(Backend.newMember("h19bind", "13919000003")).getAppLogin().getMemberAccount();
        WtmLocalMainActivity main = Robolectric.buildActivity(WtmLocalMainActivity.class).setup().get();
        // Binding and sending the ids happen asynchronously, so this polls. The server must hold
        // the channel id and the user id joined by one space.
        Backend.waitUntil(() -> Backend.server.pushIds(name)
                .equals(SessionStore.getPushChannelId() + " " + SessionStore.getPushUserId()));
        assertEquals("ok", PreferenceManager.getDefaultSharedPreferences(main).getString("bind_flag", ""));
    }

    @Test
    public void orderNotificationOpensTheOrderOverTheMainScreenOrStartsTheApp() {
        String session = Backend.member("h19push", "13919000004");
        String providerId = Backend.login("lishifu").getAppLogin().getProviderId();
        Backend.post("/native/order/releaseDemand.html", "androidSessionId", session, "title", "h19 修空调",
                "content", "不制冷", "viewPrice", "40", "payWay", "2", "providerId", providerId);
        // The push payload is JSON, and its orderId is reused to build a tap of another push type,
        // so both taps point at the same order.
        String push = Backend.server.lastPush("lishifu");
        String orderId = JsonParser.parseString(push).getAsJsonObject().get("orderId").getAsString();
        Application app = RuntimeEnvironment.getApplication();

        // other push types open nothing
        assertNull(tap(app, "{\"pushType\":\"2\",\"orderId\":\"" + orderId + "\"}"));
        Intent detail = tap(app, push);
        // With the app's process running, one tap queues two intents. tap already took the first,
        // the order detail, and the one left is the main screen.
        assertEquals(WtmLocalMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("16", detail.getStringExtra("orderTo"));
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        TextView title = order.findViewById(R.id.tv_demand_address_detail);
        // The order is loaded asynchronously, so the test waits until its title reaches the view.
        Backend.waitUntil(() -> "h19 修空调".equals(title.getText().toString()));

        // only the push service's process runs, not the app's: the launcher gets the order in its launch bundle
        ActivityManager.RunningAppProcessInfo pushProcess = new ActivityManager.RunningAppProcessInfo();
        // Only the push service's process name is listed, so the receiver treats the app as not
        // running and sends the tap through the welcome screen instead.
        pushProcess.processName = app.getPackageName() + ":bdservice_v1";
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(pushProcess));
        Intent launch = tap(app, push);
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        Bundle bundle = launch.getBundleExtra("launchBundle");
        assertEquals("1", bundle.getString("pushType"));
        // The weclome count is set to 1 before the app starts. The cast on the next line expects
        // startApp to end on the main screen with this value.
        app.getSharedPreferences("weclome", 0).edit().putInt("count", 1).commit();
        WtmLocalMainActivity main = (WtmLocalMainActivity) Backend.startApp(launch);
        // The main screen reads the launch bundle and opens the order detail itself, carrying the
        // same orderId that the push held.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(orderId, opened.getStringExtra("orderId"));
    }
}
