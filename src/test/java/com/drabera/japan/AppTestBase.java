package com.drabera.japan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;

import java.util.concurrent.Callable;

import server.StubServer;

/**
 * Starts the stand-in server on a free port and points the app's requests at it.
 */
public abstract class AppTestBase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("japan.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("japan.server");
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds; requests answer on other threads.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
