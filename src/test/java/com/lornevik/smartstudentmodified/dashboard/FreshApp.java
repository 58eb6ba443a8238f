package com.lornevik.smartstudentmodified.dashboard;

import android.os.Looper;

import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.stub.StubServer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the home, profile, sync and points tests share: a fresh stand-in, and the app's static
 * state as a new app process has it. Tests in one JVM would otherwise share it: the logged-in
 * student of an earlier test makes the login screen's GCM step move on before anyone logs in,
 * the GPS tracker keeps an earlier test's application, listeners of closed screens stay on the
 * notifiers.
 */
public final class FreshApp {
    private static final String[] SINGLETONS = {
            "singletonControllers.LoginFeatureController",
            "singletonControllers.PointsFeatureController",
            "singletonControllers.TeachersFeatureController",
            "singletonControllers.SponsorsFeatureController",
    };

    private FreshApp() {
    }

    public static void start() throws Exception {
        // replies an earlier test's screens still waited for land now, not after the reset
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        StubServer.start();
        reset();
    }

    /** Lets the replies still on their way arrive, then leaves no student in memory behind. */
    public static void end(AppHost host) throws Exception {
        host.settle(500);
        reset();
    }

    private static void reset() throws Exception {
        for (String name : SINGLETONS) {
            Class<?> type = Class.forName("com.lornevik.smartstudentmodified." + name);
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        MainApplication.gpsTracker = null;
        Field notifiers = NotifierFactory.class.getDeclaredField("_notifiers");
        notifiers.setAccessible(true);
        synchronized (NotifierFactory.getInstance()) {
            ((Map<?, ?>) notifiers.get(NotifierFactory.getInstance())).clear();
        }
    }
}
