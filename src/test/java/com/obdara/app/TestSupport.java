package com.obdara.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.obdara.app.ke.R;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;

/** What the tests share: the app's server where the app looks for it, and waiting on the main looper. */
public final class TestSupport {
    private TestSupport() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static Application application() {
        return RuntimeEnvironment.getApplication();
    }

    /** A mock server on the host and port of the app's server setting. */
    public static MockWebServer startServer() throws IOException {
        // server_url must name its port explicitly, because getPort() gives -1 when it does not.
        // The server binds exactly there, so that port must be free.
        URL url = new URL(context().getString(R.string.server_url));
        MockWebServer server = new MockWebServer();
        server.start(InetAddress.getByName(url.getHost()), url.getPort());
        return server;
    }

    /** Runs the main looper until the condition holds; false when 10 s pass first. */
    public static boolean idleUntil(BooleanSupplier condition) {
        return idleUntil(condition, 10_000);
    }

    /** Runs the main looper for a while, for what is to arrive and leave no trace. */
    public static void idleFor(long millis) {
        // The condition never holds, so this always runs for the whole time given.
        idleUntil(() -> false, millis);
    }

    private static boolean idleUntil(BooleanSupplier condition, long millis) {
        // The limit is wall time, not looper time. A zero or negative millis returns false without
        // idling even once.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The check comes after each idle, so a condition that already holds still costs one
            // pass of the looper.
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // The pause gives other threads, such as network replies, time to post work for
                // the next idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is kept and the wait ends as if it had timed out.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }
}
