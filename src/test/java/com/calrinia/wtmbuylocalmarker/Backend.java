package com.calrinia.wtmbuylocalmarker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.calrinia.wtmbuylocalmarker.json.LoginRegJSONObject;
import com.calrinia.wtmbuylocalmarker.util.SessionStore;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The stand-in server, started once per test run on the port that the app's server_url names. */
public final class Backend {
    public static StubServer server;

    public static synchronized StubServer start() {
        if (server == null) {
            try {
                server = new StubServer(18080);
                server.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        server.setClosed(false);
        try {
            // SessionStore keeps the preferences of the first test's application in a static field:
            // point it at this test's, which the screens read through their own context.
            Field prefs = SessionStore.class.getDeclaredField("prefs");
            prefs.setAccessible(true);
            prefs.set(null, RuntimeEnvironment.getApplication().getSharedPreferences("JSESSION", 0));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /** Runs the main looper until the condition holds: HTTP answers arrive from other threads. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Posts a form to the stand-in server directly (for test set-up) and returns the JSON reply. */
    public static String post(String path, String... pairs) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < pairs.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(pairs[i]).append('=')
                        .append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080" + path).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers a new member with password 123456 and the given phone; returns the account name. */
    public static String newMember(String name, String phone) {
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
        SessionStore.saveLoginInfo(login, name, "123456");
        return login;
    }

    /** Starts the activity that the given one asked for, as the host would, and brings it up. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the splash animation (and its one-second pause) run, then opens the screen it leads to. */
    public static Activity startApp(Intent intent) {
        Activity welcome = Robolectric.buildActivity(
                com.calrinia.wtmbuylocalmarker.activity.WelcomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return next(welcome);
    }

    private Backend() {
    }
}
