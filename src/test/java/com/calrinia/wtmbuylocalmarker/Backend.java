/*
 * Gives Robolectric tests one shared StubServer and helpers that drive both the server and the
 * app's screens. start() must run first in every test. It creates the server once for the whole
 * JVM, clears the flags an earlier test may have left on it, and points SessionStore's static
 * preferences at the current test's application. Set-up helpers such as member, provider, demand
 * and order post forms straight to the server through send, passing the session and ids from each
 * reply into later calls. Screen helpers (next, click, waitUntil, pull, confirm) step activities
 * and the main looper forward, so answers that arrive on other threads reach the views.
 */
package com.calrinia.wtmbuylocalmarker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calrinia.wtmbuylocalmarker.json.LoginRegJSONObject;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The stand-in server, started once per test run on the port that the app's server_url names. */
public final class Backend {
    /**
     * Created lazily under start's lock and shared by every test in the run. Tests also read it
     * directly, for example through lastCode to get the code sent to a phone.
     */
    public static StubServer server;

    /**
     * Synchronized, so two callers cannot both see null and bind the port twice.
     */
    public static synchronized StubServer start() {
        if (server == null) {
            try {
                // Must be the same port that send requests, because the app and these helpers talk
                // to the same server.
                server = new StubServer(18080);
                server.start();
            } catch (Exception e) {
                // Turns any start failure into an unchecked exception, so callers need no throws
                // clause and the test stops at once.
                throw new IllegalStateException(e);
            }
        }
        // The server object outlives each test, so the closed and failing settings are put back
        // every time.
        server.setClosed(false);
        server.setFailing(0);
        try {
            // SessionStore keeps the preferences of the first test's application in a static field:
            // point it at this test's, which the screens read through their own context.
            Field prefs = SessionStore.class.getDeclaredField("prefs");
            prefs.setAccessible(true);
            // The field is static, so set takes null as its target. Mode 0 is
            // Context.MODE_PRIVATE.
            prefs.set(null, RuntimeEnvironment.getApplication().getSharedPreferences("JSESSION", 0));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /** Runs the main looper until the condition holds: HTTP answers arrive from other threads. */
    public static void waitUntil(BooleanSupplier condition) {
        // The fifteen-second deadline uses the wall clock, not the looper's clock, because the
        // awaited work runs on real threads.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs everything posted to the main looper, so callbacks from finished requests reach
            // the views before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Gives the background threads time to finish without spinning.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after success, so work posted together with the awaited change also runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Posts a form to the stand-in server directly (for test set-up) and returns the JSON reply. */
    public static String post(String path, String... pairs) {
        StringBuilder body = new StringBuilder();
        // pairs alternate name and value; an odd count throws ArrayIndexOutOfBoundsException on
        // the last name. Only values are URL-encoded. For example ("a", "x y", "b", "1") gives
        // a=x+y&b=1.
        for (int i = 0; i < pairs.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(pairs[i]).append('=')
                    .append(URLEncoder.encode(pairs[i + 1], StandardCharsets.UTF_8));
        }
        return send(path, "application/x-www-form-urlencoded", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Posts a multipart body (its parts divided by the boundary) as the app's uploads do; returns the reply. */
    public static String multipart(String path, String boundary, byte[] body) {
        return send(path, "multipart/form-data; boundary=" + boundary, body);
    }

    /** Posts the body of that type and returns the reply. */
    private static String send(String path, String type, byte[] body) {
        try {
            // Always the local port that start binds. path is appended as is, so it must begin
            // with a slash.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            // setDoOutput makes this write a POST. An error status makes getInputStream throw
            // IOException, which surfaces as IllegalStateException.
            c.getOutputStream().write(body);
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Posts a form directly and returns the JSON reply as an object. */
    public static JsonObject json(String path, String... pairs) {
        // Throws if the reply is not a JSON object.
        return JsonParser.parseString(post(path, pairs)).getAsJsonObject();
    }

    /** Posts a form as the given session (androidSessionId last), asserts the reply's success and returns it. */
    public static JsonObject call(String session, String path, String... pairs) {
        // The session pair is appended after the caller's own fields.
        JsonObject r = json(path, plus(pairs, "androidSessionId", session));
        // The whole reply is the assertion message, so a failure shows what the server said. A
        // reply with no success field throws NullPointerException instead.
        assertTrue(r.toString(), r.get("success").getAsBoolean());
        return r;
    }

    /** The fields a, then b. */
    private static String[] plus(String[] a, String... b) {
        // copyOf pads a's copy with nulls, and arraycopy then fills them with b. For example {x,1}
        // plus {y,2} gives {x,1,y,2}.
        String[] all = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    /** Registers a new member with password 123456 and the given phone; returns the account name. */
    public static String newMember(String name, String phone) {
        // regCode's reply carries the session that reg must send back, together with the code the
        // server recorded for that phone.
        String session = new Gson().fromJson(post("/loginReg/regCode.html", "cellphone", phone),
                LoginRegJSONObject.class).getSessionId();
        post("/loginReg/reg.html", "androidSessionId", session, "userName", name, "cellphone", phone,
                "code", server.lastCode(phone), "password", "123456");
        return name;
    }

    /** Logs the app in as the given member, as LoginActivity stores a login. */
    public static LoginRegJSONObject login(String name) {
        LoginRegJSONObject login = new Gson().fromJson(
                post("/loginReg/appLogin.html", "userName", name, "password", "123456"), LoginRegJSONObject.class);
        // Saves the login where the app reads it, so screens built afterwards act as this member.
        SessionStore.saveLoginInfo(login, name, "123456");
        return login;
    }

    /** Registers a new member and logs the app in as it; returns the session. */
    public static String member(String name, String phone) {
        return login(newMember(name, phone)).getSessionId();
    }

    /** Logs in through the server only (the app's own login stays as it is); returns the JSON reply. */
    public static JsonObject appLogin(String name) {
        return json("/loginReg/appLogin.html", "userName", name, "password", "123456");
    }

    /** The session of a login through the server only. */
    public static String session(String name) {
        return appLogin(name).get("sessionId").getAsString();
    }

    /** The member's data as the server keeps it (the appLogin of getMemberInfo). */
    public static JsonObject me(String session) {
        return json("/loginReg/getMemberInfo.html", "androidSessionId", session).getAsJsonObject("appLogin");
    }

    /** Registers a new member, makes it a provider and logs the app in as it again; returns the new session. */
    public static String newProvider(String name, String phone) {
        // Applying uses the member's session. The app then logs in again, so its stored login is
        // the one the server gives after applying.
        post("/native/provider/applyProvider.html", "androidSessionId", member(name, phone));
        return login(name).getSessionId();
    }

    /** A new member made provider, with one service "name的服务" of these fields; returns {session, providerId, id}. */
    public static String[] provider(String name, String phone, String... service) {
        String s = member(name, phone);
        call(s, "/native/provider/applyProvider.html");
        // The title comes first and the caller's fields follow it. The reply's id is the new
        // service's id.
        String id = call(s, "/native/provider/upService.html", plus(new String[] {"title", name + "的服务"}, service))
                .get("id").getAsString();
        // Index 0 is the session from before applying, not the one from this fresh login. Index 1
        // is the providerId that the fresh login reports.
        return new String[] {s, login(name).getAppLogin().getProviderId(), id};
    }

    /** The id of the first service that a search by this title finds. */
    public static String service(String session, String title) {
        // get(0) throws if the search finds no service.
        return call(session, "/native/provider/searchService.html", "title", title).getAsJsonArray("servicesList")
                .get(0).getAsJsonObject().get("id").getAsString();
    }

    /** Publishes a demand of these fields at the member's address in Hangzhou; returns its id. */
    public static String demand(String session, String... fields) {
        return call(session, "/native/order/releaseDemand.html", home(fields)).get("id").getAsString();
    }

    /** Orders the service to the member's address in Hangzhou; returns the reply (id, wtmPayWaterId). */
    public static JsonObject order(String session, String serviceId) {
        return call(session, "/native/order/saveOrder.html",
                home("saveOrderType", "1", "providerServicesId", serviceId));
    }

    /** The fields, then the member's address as the member's screens send it. */
    private static String[] home(String... fields) {
        // Every demand and order made here uses this same address and point, which tests later
        // look for, for example in the address history.
        return plus(fields, "memberAddress", "杭州市西湖区曙光路 1 号", "memberLatitude", "30.27", "memberLongitude", "120.15");
    }

    /** Sets the order's status as its member or its provider does (confirmService). */
    public static void setStatus(String session, String orderId, String status) {
        call(session, "/native/order/confirmService.html", "id", orderId, "status", status);
    }

    /** Alipay's server tells of the payment of this pay water. */
    public static void paid(String water) {
        // Posts the payment notification the server expects, marking this pay water as paid.
        post("/alipay/notify.html", "out_trade_no", water, "trade_status", "TRADE_SUCCESS");
    }

    /** Recharges the member's balance by the amount, paid through Alipay. */
    public static void recharge(String session, String amount) {
        // The recharge reply's orderId is the pay water that the notification then settles.
        paid(json("/account/app_alipay_chongzhi.html", "androidSessionId", session, "chongzhi_price", amount)
                .get("orderId").getAsString());
    }

    /** Starts the activity that the given one asked for, as the host would, and brings it up. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        // getNextStartedActivity removes the recorded intent, so a second call on the same
        // activity gets the next one or fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        try {
            // The class comes from the intent's component. An implicit intent with no component
            // throws NullPointerException here.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start, resume and visible, with the intent as the activity's own.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the splash animation (and its one-second pause) run, then opens the screen it leads to. */
    public static Activity startApp(Intent intent) {
        Activity welcome = Robolectric.buildActivity(
                com.calrinia.wtmbuylocalmarker.activity.WelcomeActivity.class, intent).setup().get();
        // Moves the looper clock five seconds, past the splash animation and its pause, so the
        // welcome screen has started the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return next(welcome);
    }

    /** Waits until the activity has started another (after a server answer) and brings that one up. */
    public static <T extends Activity> T nextWhenStarted(Activity from) {
        // peek leaves the intent in place for next to take.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    /** Waits until the latest toast shows this text. */
    public static void waitToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The text of the TextView of that id under v. */
    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The text of the TextView of that id on the screen. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types the text into the field of that id, replacing what it holds. */
    public static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** Clicks the view of that id and lets the main looper run what the click posted. */
    public static void click(Activity a, int id) {
        // performClick runs only the listener. idle then runs what it posted, but not work waiting
        // on other threads; that needs waitUntil.
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the view of that id under v is there and visible. */
    public static boolean shown(View v, int id) {
        View x = v.findViewById(id);
        return x != null && x.getVisibility() == View.VISIBLE;
    }

    /** Whether the view of that id on the screen is there and visible. */
    public static boolean shown(Activity a, int id) {
        // Searches the whole window, including views outside the content frame.
        return shown(a.getWindow().getDecorView(), id);
    }

    /** Checks the question of the latest CustomDialog and confirms it. */
    public static void confirm(String question) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Uses the CustomDialog layout's ids, so this works only with that dialog. tv_dialog_right
        // is the button it presses.
        assertEquals(question, text(d.getWindow().getDecorView(), R.id.tv_dialog_message));
        d.findViewById(R.id.tv_dialog_right).performClick();
    }

    /** The rows of the list below its headers (none while it has no adapter). */
    public static int rows(ListView l) {
        // The adapter's count includes header views, so they are subtracted. A null list or a
        // missing adapter gives zero.
        return l == null || l.getAdapter() == null ? 0 : l.getAdapter().getCount() - l.getHeaderViewsCount();
    }

    /** The row view at position i, bound by the list's adapter as the list shows it. */
    public static View row(ListView l, int i) {
        // i counts data rows only, so the header count is added to get the adapter position. Each
        // call builds a fresh view, not the one on screen.
        return l.getAdapter().getView(i + l.getHeaderViewsCount(), null, l);
    }

    /** Scrolls the list to its end (up) or start and drags it further the same way, then lets go. */
    public static void pull(PullToRefreshListView l, boolean up) {
        ListView v = l.getRefreshableView();
        // up selects the last row, so the list sits at its end before the drag. The short idle
        // lets the selection settle.
        v.setSelection(up ? v.getCount() - 1 : 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        drag(l, up);
    }

    /** A finger drags the view from near one end to the other (up: from its foot), then lets go. */
    public static void drag(View v, boolean up) {
        long t = SystemClock.uptimeMillis();
        // The drag runs between points ten pixels in from each edge. Going up on a 500-pixel view
        // moves from y 490 to y 10.
        float y = up ? v.getHeight() - 10 : 10, to = up ? 10 : v.getHeight() - 10;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        // All events share downTime t. The midway move and the 10 ms steps give the gesture a
        // direction before it reaches the end point.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (y + to) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, to, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, to, 0));
    }

    /** The device's media store as a picker's answer reads it: the one picture at the path that path gives. */
    public static void mediaStore(Supplier<String> path) {
        // Replaces the provider for the media authority for the rest of this test.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // The columns are whatever the caller asked for, but the one row holds only the
                // path, so the projection must name one column.
                MatrixCursor cursor = new MatrixCursor(projection);
                // path is read on every query, so a test can change the file after registering.
                cursor.addRow(new Object[] {path.get()});
                return cursor;
            }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String s, String[] a) { return 0; }
            public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
    }

    private Backend() {
    }
}
