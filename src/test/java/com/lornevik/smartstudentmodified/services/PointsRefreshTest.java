/*
 * Checks that home picks up a changed balance through the broadcast MyPointService sends, and not
 * by being resumed. The test waits for the seed ThanQ balance on home, changes the student's blue
 * balance in the stub data and starts the service from the screen on top. Then it waits for home's
 * field to show the new value.
 */
package com.lornevik.smartstudentmodified.services;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.dashboard.FreshApp;
import com.lornevik.smartstudentmodified.stub.StubData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** MyPointService fetches the balances after a screen moved points, and home shows them. */
@RunWith(RobolectricTestRunner.class)
public class PointsRefreshTest {
    private final AppHost host = new AppHost();

    @Before
    public void server() throws Exception {
        // FreshApp.start() restarts the stub data before each test, and FreshApp.end() below
        // closes what the test opened.
        FreshApp.start();
    }

    @After
    public void end() throws Exception {
        FreshApp.end(host);
    }

    @Test
    public void homeShowsTheBalancesTheServiceBroadcasts() throws Exception {
        host.login("anna@school.example", "SCH01", "anna123");
        // Student 101's seed blue balance is 120, and home fills it in asynchronously after login,
        // so the test polls for up to 5000 ms.
        host.waitFor("the balances on home", 5000, () -> "120".equals(text("txtbluepoints_dashboard")));

        // a screen gave 30 ThanQ points away, then starts the service as those screens do
        StubData.find("students", "id", "101").put("blue", "90");
        Activity screen = host.current();
        // The screen on top serves as the Context that starts the service, and home stays
        // underneath it.
        screen.startService(new Intent(screen, MyPointService.class));

        // home is not resumed again, so only the broadcast can bring the new balance
        host.waitFor("the new balance on home", 5000, () -> "90".equals(text("txtbluepoints_dashboard")));
        // The reward field comes from the same refresh and keeps its seed value of 500, because
        // only blue changed.
        assertEquals("500", text("txtreward_dash"));
    }

    private String text(String id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) host.view(id)).getText().toString();
    }
}
