/*
 * Shared setup and teardown for the dashboard tests: start drains work left by an earlier test
 * before the stub server starts again, and end lets pending replies land.
 */
package com.lornevik.smartstudentmodified.dashboard;

import android.os.Looper;

import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.stub.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the home, profile, sync and points tests share: a fresh stand-in once the replies of an
 * earlier test have landed (AppHost resets the app's static state).
 */
public final class FreshApp {

    private FreshApp() {
    }

    public static void start() throws Exception {
        // replies an earlier test's screens still waited for land now, not after the reset
        Thread.sleep(300);
        // Runs the main looper's queue after the sleep, so late replies reach the old screens
        // before StubServer.start.
        shadowOf(Looper.getMainLooper()).idle();
        StubServer.start();
    }

    /** Lets the replies still on their way arrive. */
    public static void end(AppHost host) throws Exception {
        host.settle(500);
    }
}
