package com.calrinia.wtmbuylocalmarker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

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
