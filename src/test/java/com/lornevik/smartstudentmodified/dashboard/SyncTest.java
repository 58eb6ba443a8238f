/*
 * Checks the sync screen. Each test logs in and waits for home to show the seeded blue balance,
 * changes the server's data, then starts MainActivity with ACTIVITY_NAME SYNC and presses a sync
 * button. Results are read from the app's SQLite tables through MainApplication.dbhelper, from
 * PointsFeatureController and from the latest toast.
 */
package com.lornevik.smartstudentmodified.dashboard;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.MainActivity;
import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.models.Points;
import com.lornevik.smartstudentmodified.singletonControllers.PointsFeatureController;
import com.lornevik.smartstudentmodified.stub.StubData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * The sync screen (MainActivity with ACTIVITY_NAME "SYNC"; nothing in the app opens it, so the
 * test opens it as MainActivity would be asked to).
 */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    private final AppHost host = new AppHost();

    @Before
    public void server() throws Exception {
        FreshApp.start();
        host.login("anna@school.example", "SCH01", "anna123");
        // Waiting for the login's own replies to land means the later reads cannot mistake them
        // for the sync's.
        host.waitFor("the balances on home", 5000,
                () -> "120".equals(((TextView) host.view("txtbluepoints_dashboard")).getText().toString()));
    }

    @After
    public void end() throws Exception {
        FreshApp.end(host);
    }

    @Test
    public void syncAllFetchesAndStoresProfilePointsAndTeachers() throws Exception {
        // what changed on the server since the login
        StubData.find("students", "id", "101").put("std_city", "Nashik").put("blue", "150");
        host.start(new Intent(host.current(), MainActivity.class).putExtra("ACTIVITY_NAME", "SYNC"));

        host.click("btnServertophone");
        // Two stored teacher rows are taken as the end of the three steps; the extra 300 ms lets
        // the toast and the progress bar update.
        host.waitFor("the three steps", 10000, () -> count("SELECT * FROM MyTeacherTable WHERE User_PRN = ?", "PRN101") == 2);
        host.settle(300);

        assertEquals(1, count("SELECT * FROM USERTABLE WHERE User_City = ?", "Nashik"));
        Points points = PointsFeatureController.getInstance().getSeletedPoints();
        assertEquals(150, points.getBluepoints());
        // Green stays 500 because only blue changed on the server.
        assertEquals(500, points.getGreenpoints());
        assertEquals(View.INVISIBLE, host.view("progress_sync_teachers").getVisibility());
        assertEquals("Synced", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStepThatFailsSaysSo() throws Exception {
        host.start(new Intent(host.current(), MainActivity.class).putExtra("ACTIVITY_NAME", "SYNC"));
        // the password changed on another device: the profile step is refused
        StubData.find("students", "id", "101").put("std_password", "changed1");

        host.click("imgmyprofiles");
        // Waits for both the progress bar to hide and some toast to appear, then checks that
        // toast's text.
        host.waitFor("the answer", 5000, () -> host.view("progress_sync_profile").getVisibility() == View.INVISIBLE
                && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Sync failed", ShadowToast.getTextOfLatestToast());
    }

    private static int count(String sql, String... values) {
        // try-with-resources closes the cursor; the values are bound to the ? placeholders in
        // order.
        try (Cursor cursor = MainApplication.dbhelper.getReadableDatabase().rawQuery(sql, values)) {
            return cursor.getCount();
        }
    }
}
