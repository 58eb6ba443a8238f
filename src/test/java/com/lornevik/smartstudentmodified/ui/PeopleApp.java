/*
 * Shared setup for the teacher, friend, request and subject tests, plus small lookups.
 * startAndLogin() restarts the stub server, then logs in Anna and waits until home has loaded.
 * showing() tells which fragment is resumed, and text() and student() read the screen and the
 * stub.
 */
package com.lornevik.smartstudentmodified.ui;

import android.widget.TextView;

import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.stub.StubData;
import com.lornevik.smartstudentmodified.stub.StubServer;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * What the teacher, friend, request and subject tests share: a fresh stand-in (AppHost resets
 * the app's static state), then Anna (PRN101, SCH01) logged in, on the home screen with her
 * balances and teachers loaded.
 */
final class PeopleApp {

    private PeopleApp() {
    }

    static void start() throws Exception {
        StubServer.start();
    }

    /** Anna logs in; home shows her ThanQ balance and her teachers. */
    static void login(AppHost host) {
        host.login("anna@school.example", "SCH01", "anna123");
        // Home fills the ThanQ balance and the teacher list from separate responses, so the test
        // waits for both, for up to 8000 ms.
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
        // A screen that is not a FragmentActivity has no support fragments, so the answer is
        // false.
        if (!(host.current() instanceof android.support.v4.app.FragmentActivity))
            return false;
        for (android.support.v4.app.Fragment shown : ((android.support.v4.app.FragmentActivity) host.current())
                .getSupportFragmentManager().getFragments()) {
            // Only a resumed fragment counts, so a fragment still held by the manager but replaced
            // or paused is not "showing".
            if (fragment.isInstance(shown) && shown.isResumed())
                return true;
        }
        return false;
    }

    static String text(AppHost host, String id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) host.view(id)).getText().toString();
    }

    /** The stand-in's student row (balances green, yellow, blue, ...). */
    static JSONObject student(String prn) throws JSONException {
        // Finds the row by std_PRN, whereas other tests look students up by numeric id.
        return StubData.find("students", "std_PRN", prn);
    }
}
