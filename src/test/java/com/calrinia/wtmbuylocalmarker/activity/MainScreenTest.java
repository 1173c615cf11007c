/*
 * Robolectric tests that drive the app's launch and main screen against the test backend: the
 * guide's floating bar, a push bundle handed to the launcher, tab switching and restore, the
 * double back press, an expired session and a closed server. Each test starts from Backend.start()
 * and builds its own activities. The tests then run the main looper by hand so posted work and
 * replies land before the assertions. The helpers idle, main and tab let each test open the main
 * screen and read whichever fragment fills R.id.layout. Tests that change shared state (touch
 * mode, the closed flag, the upload queue singleton) put it back before ending.
 */
package com.calrinia.wtmbuylocalmarker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.Backend;
import com.calrinia.wtmbuylocalmarker.R;
import com.calrinia.wtmbuylocalmarker.fragment.FragmentCalriNiaMap;
import com.calrinia.wtmbuylocalmarker.fragment.FragmentNewPersonal;
import com.calrinia.wtmbuylocalmarker.fragment.FragmentOrder;
import com.calrinia.wtmbuylocalmarker.fragment.FragmentService;
import com.calrinia.wtmbuylocalmarker.util.ImageLoaderHelper;
import com.calrinia.wtmbuylocalmarker.util.NetworkManager;
import com.calrinia.wtmbuylocalmarker.widget.CustomDialog;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Splash and guide, the main screen's tabs, an expired session and a closed server, through the screens. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    private static void idle() {
        // Robolectric's main looper runs only when told, so clicks that post fragment transactions
        // or callbacks take effect here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static WtmLocalMainActivity main() {
        // setup() takes the activity through create, start, resume and visible, so its views and
        // first fragment exist on return.
        return Robolectric.buildActivity(WtmLocalMainActivity.class).setup().get();
    }

    private static Fragment tab(WtmLocalMainActivity main, int radio) {
        // A radio of 0 clicks nothing and returns the fragment already shown, which is how tests
        // read the starting or restored tab.
        if (radio != 0) {
            main.findViewById(radio).performClick();
        }
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.layout);
    }

    /** Draws frames for a second, as the screen would while a smooth scroll runs. */
    private static void frames(Activity activity) {
        // A 1×1 bitmap is enough to make the decor view run its draw pass, which is what advances
        // a smooth scroll frame by frame.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            // Sixty steps of 17 ms each advance the clock 1020 ms, about one second at 60 frames
            // per second, drawing after each step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    @Test
    public void guideArrowsScrollTheBarInAndOut() {
        // A finger on the screen: touch mode, in which the arrows scroll smoothly.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        try {
            Main2Activity guide = (Main2Activity) Backend.startApp(null);
            // The guide is given window focus as a shown window would be, before the bar's
            // starting visibility is read.
            guide.onWindowFocusChanged(true);
            View bar = guide.findViewById(R.id.linearlayout_floatbar);
            assertEquals(View.INVISIBLE, bar.getVisibility());

            guide.findViewById(R.id.stoppie_arrow_down).performClick();
            frames(guide);
            assertEquals(View.VISIBLE, bar.getVisibility());
            guide.findViewById(R.id.stoppie_arrow_up).performClick();
            frames(guide);
            assertEquals(View.INVISIBLE, bar.getVisibility());
        } finally {
            ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
        }
    }

    @Test
    public void pushLaunchBundleOpensTheOrderDetail() {
        String session = Backend.member("h8push", "13900080001");
        String providerId = Backend.login("lishifu").getAppLogin().getProviderId();
        Backend.post("/native/order/releaseDemand.html", "androidSessionId", session, "title", "h8 修水管",
                "content", "厨房漏水", "viewPrice", "30", "payWay", "2", "providerId", providerId);
        // The order id is read from the push the server sent to the provider, so the bundle names
        // a real order.
        String orderId = JsonParser.parseString(Backend.server.lastPush("lishifu")).getAsJsonObject()
                .get("orderId").getAsString();
        // The bundle that the push receiver gives the launcher when the app was not running.
        Bundle push = new Bundle();
        push.putString("pushType", "1");
        push.putString("orderTo", "16");
        push.putString("OrderID", orderId);
        // On this backend the first start returns the guide, which the cast in the guide test
        // relies on. Finishing it leaves the next start to land on the main screen.
        Backend.startApp(null).finish();
        // The image loader is torn down first so the assertion after the launch shows that this
        // start initialises it again.
        ImageLoaderHelper.destroyImageLoader();

        WtmLocalMainActivity main = (WtmLocalMainActivity) Backend.startApp(new Intent().putExtra("launchBundle", push));
        assertTrue(ImageLoader.getInstance().isInited());
        // peek leaves the intent queued, so Backend.next below can still take and start the detail
        // screen.
        Intent detail = shadowOf(main).peekNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("16", detail.getStringExtra("orderTo"));
        OrderDetailActivity order = Backend.next(main);
        TextView title = order.findViewById(R.id.tv_demand_address_detail);
        Backend.waitUntil(() -> "h8 修水管".equals(title.getText().toString()));
    }

    @Test
    public void tabsSwitchAndTheChosenTabIsRestored() {
        Backend.login("zhaoxm");
        ActivityController<WtmLocalMainActivity> controller =
                Robolectric.buildActivity(WtmLocalMainActivity.class).setup();
        WtmLocalMainActivity main = controller.get();
        Fragment map = tab(main, 0);
        assertTrue(map instanceof FragmentCalriNiaMap);
        assertTrue(tab(main, R.id.orderRadio) instanceof FragmentOrder);
        assertTrue(tab(main, R.id.settingRadio) instanceof FragmentNewPersonal);
        // assertSame shows the map fragment is kept and shown again rather than rebuilt. The next
        // steps show it is hidden, not removed, when another tab is chosen.
        assertSame(map, tab(main, R.id.homeRadio));
        assertTrue(map.isVisible());
        assertTrue(tab(main, R.id.serviceRadio) instanceof FragmentService);
        assertFalse(map.isVisible());
        assertFalse(((RadioButton) main.findViewById(R.id.homeRadio)).isChecked());

        // recreate() goes through saved instance state, so the service tab chosen last must come
        // back checked and on screen.
        main = controller.recreate().get();
        assertTrue(tab(main, 0) instanceof FragmentService);
        assertTrue(((RadioButton) main.findViewById(R.id.serviceRadio)).isChecked());
    }

    @Test
    public void secondBackPressLeaves() throws Exception {
        // A fixed pid lets the shadow record whether this process was killed by the second press.
        ShadowProcess.setPid(4242);
        WtmLocalMainActivity main = main();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProcess.wasKilled(4242));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(ShadowProcess.wasKilled(4242));
        // The process would be gone: the next test gets a new upload queue, as a new process would.
        Field queue = NetworkManager.class.getDeclaredField("instance");
        queue.setAccessible(true);
        // The singleton field is cleared by reflection because a killed process would have dropped
        // it. Without this, later tests in the same JVM would share this queue.
        queue.set(null, null);
    }

    @Test
    public void expiredSessionOpensLoginAndTheTabReloadsAfterIt() {
        String session = Backend.member("h8relogin", "13900080002");
        Backend.post("/native/order/releaseDemand.html", "androidSessionId", session, "title", "h8 搬家",
                "content", "两个箱子", "viewPrice", "50", "payWay", "2");
        // Logging out on the server leaves the app holding a session the server no longer accepts,
        // so the order tab's first request gets the expired reply.
        Backend.post("/loginReg/appLogout.html", "androidSessionId", session);

        WtmLocalMainActivity main = main();
        ShadowActivity shadow = shadowOf(main);
        FragmentOrder orders = (FragmentOrder) tab(main, R.id.orderRadio);
        Backend.waitUntil(() -> shadow.peekNextStartedActivityForResult() != null);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
        // The login screen is opened for result with request 10 and sign 4. The result is then fed
        // back to the main activity by hand with receiveResult.
        assertEquals(10, started.requestCode);
        assertEquals(4, started.intent.getIntExtra("sign", 0));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
        login.findViewById(R.id.login_sign_button).performClick();
        Backend.waitUntil(login::isFinishing);
        shadow.receiveResult(started.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        TextView waiting = orders.getView().findViewById(R.id.tab1_label);
        // After the result comes back the tab reloads. Its first label reaches "1", the one demand
        // posted above.
        Backend.waitUntil(() -> "1".equals(waiting.getText().toString()));
    }

    /**
     * getShownDialogs keeps every dialog shown in the test, dismissed ones included, so this count
     * grows but never shrinks.
     */
    private static List<Dialog> serverClosedDialogs() {
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof CustomDialog) {
                dialogs.add(d);
            }
        }
        return dialogs;
    }

    /**
     * Counts the server-closed broadcasts sent so far, so each wait below can watch for one more
     * than before.
     */
    private static long closeBroadcasts() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.calrinia.action.server.close".equals(i.getAction())).count();
    }

    @Test
    public void closedServerDialogIsShownOnce() {
        Backend.login("zhaoxm");
        WtmLocalMainActivity main = main();
        Backend.server.setClosed(true);
        try {
            // Two tabs each get a closed reply and send a broadcast, yet only one dialog must be
            // shown for both.
            for (int radio : new int[] {R.id.orderRadio, R.id.serviceRadio}) {
                long before = closeBroadcasts();
                tab(main, radio);
                Backend.waitUntil(() -> closeBroadcasts() > before);
            }
            List<Dialog> shown = serverClosedDialogs();
            assertEquals(1, shown.size());
            assertEquals(main.getString(R.string.server_closed),
                    ((TextView) shown.get(0).findViewById(R.id.tv_dialog_message)).getText().toString());

            shown.get(0).findViewById(R.id.tv_dialog_right).performClick();
            assertFalse(shown.get(0).isShowing());
            long before = closeBroadcasts();
            tab(main, R.id.orderRadio);
            Backend.waitUntil(() -> closeBroadcasts() > before);
            // Once the first dialog is dismissed, a later closed reply shows a new one, so the
            // list holds two and the newer is the one on screen.
            assertEquals(2, serverClosedDialogs().size());
            assertTrue(serverClosedDialogs().get(1).isShowing());
        } finally {
            // The closed flag lives on the shared server object, so it is cleared even when the
            // test fails.
            Backend.server.setClosed(false);
        }
    }
}
