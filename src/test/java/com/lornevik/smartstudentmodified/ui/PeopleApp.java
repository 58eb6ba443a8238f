package com.lornevik.smartstudentmodified.ui;

import android.widget.TextView;

import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.stub.StubData;
import com.lornevik.smartstudentmodified.stub.StubServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * What the teacher, friend, request and subject tests share: a fresh stand-in and the app's
 * static state as a new app process has it (tests in one JVM would otherwise share the
 * singletons' lists and selections and the listeners of closed screens), then Anna (PRN101,
 * SCH01) logged in, on the home screen with her balances and teachers loaded.
 */
final class PeopleApp {
    private static final String[] SINGLETONS = {
            "singletonControllers.LoginFeatureController",
            "singletonControllers.PointsFeatureController",
            "singletonControllers.TeachersFeatureController",
            "singletonControllers.SearchTeachersFeatureController",
            "singletonControllers.ThanqReasonFeatureController",
            "singletonControllers.ActivitiesFeatureController",
            "singletonControllers.NewRequestFeatureController",
            "singletonControllers.SearchFriendsFeatureController",
            "singletonControllers.FriendsDetailsFeatureController",
            "singletonControllers.FriendsTransactionFeatureController",
            "AdSubject.RetrofitAddSubjectFeatureController",
    };

    private PeopleApp() {
    }

    static void start() throws Exception {
        StubServer.start();
        for (String name : SINGLETONS) {
            Class<?> type = Class.forName("com.lornevik.smartstudentmodified." + name);
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        Field notifiers = NotifierFactory.class.getDeclaredField("_notifiers");
        notifiers.setAccessible(true);
        synchronized (NotifierFactory.getInstance()) {
            ((Map<?, ?>) notifiers.get(NotifierFactory.getInstance())).clear();
        }
    }

    /** Anna logs in; home shows her ThanQ balance and her teachers. */
    static void login(AppHost host) {
        host.login("anna@school.example", "SCH01", "anna123");
        host.waitFor("home's balances and teachers", 8000,
                () -> !text(host, "txtbluepoints_dashboard").isEmpty() && host.texts().contains("Rahul Desai"));
    }

    /** A fresh start, then Anna logged in. */
    static void startAndLogin(AppHost host) throws Exception {
        start();
        login(host);
    }

    /** Whether the screen on top shows a fragment of this class. */
    static boolean showing(AppHost host, Class<?> fragment) {
        if (!(host.current() instanceof android.support.v4.app.FragmentActivity))
            return false;
        for (android.support.v4.app.Fragment shown : ((android.support.v4.app.FragmentActivity) host.current())
                .getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(shown) && shown.isResumed())
                return true;
        }
        return false;
    }

    static String text(AppHost host, String id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    /** The stand-in's student row (balances green, yellow, blue, ...). */
    static JSONObject student(String prn) throws JSONException {
        return StubData.find("students", "std_PRN", prn);
    }
}
