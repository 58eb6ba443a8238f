/*
 * Shared helpers for the log tests. fresh resets the server data and both the stored and in-memory
 * session. openLogsMenu then logs anna in and opens the drawer's logs item. anna and removeRows
 * read or change StubData's live tables, so a test can set up balances or empty logs before the
 * app asks for them.
 */
package com.lornevik.smartstudentmodified.log;

import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.stub.StubData;
import com.lornevik.smartstudentmodified.stub.StubServer;
import com.lornevik.smartstudentmodified.utils.SmartCookieSharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;


/**
 * What the log tests share: a fresh stand-in, session and log controllers (the app keeps its log
 * pages in singletons, which a new app process starts without), anna logged in on the logs menu,
 * and looks at student rows.
 */
final class LogScreens {

    /**
     * The constructor is private and never called, because the class only holds static helpers.
     */
    private LogScreens() {
    }

    /** Fresh seed data, no session and fresh log controllers, as a new app install has them. */
    static void fresh() throws Exception {
        StubServer.start();
        // Both the shared preferences and the LoginFeatureController singleton are cleared; either
        // could keep a session from an earlier test in the same JVM.
        SmartCookieSharedPreferences.Logout();
        LoginFeatureController.getInstance().logout();
    }

    /** Logs anna in and opens the logs menu (drawer item 5). */
    static void openLogsMenu(AppHost host) {
        host.login("anna@school.example", "SCH01", "anna123");
        host.drawer(5);
    }

    /** anna's row of core.json's students, as the stand-in holds it now. */
    static JSONObject anna() throws Exception {
        return StubData.find("students", "id", "101");
    }

    /** Drops the table's rows whose field holds the value (a student with no rows). */
    static void removeRows(String table, String field, String value) throws Exception {
        // The array is the live table, so removing from it changes what the server answers next.
        JSONArray rows = StubData.table(table);
        // Walking from the end keeps the indexes of unvisited rows valid. With matches at 2 and 3,
        // this loop removes 3 and then 2. A forward loop would remove 2, shift the old row 3 into
        // slot 2, move on to index 3 and miss it.
        for (int i = rows.length() - 1; i >= 0; i--)
            if (value.equals(rows.getJSONObject(i).optString(field)))
                rows.remove(i);
    }
}
