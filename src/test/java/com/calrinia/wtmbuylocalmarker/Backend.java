package com.calrinia.wtmbuylocalmarker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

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

    private Backend() {
    }
}
