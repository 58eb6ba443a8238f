/*
 * Checks the app when the device's network goes down. Each test starts on a fresh server with a
 * student logged in, and FreshApp.end lets late replies land afterwards. One test expects the
 * network-unavailable toast while the sync screen works. The other edits the profile offline and
 * checks that the server's data is unchanged.
 */
package com.lornevik.smartstudentmodified.dashboard;

import android.content.Intent;

import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.MainActivity;
import com.lornevik.smartstudentmodified.profile.ProfileActivity;
import com.lornevik.smartstudentmodified.stub.StubData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The network receiver registered by the application, and screens used without a network. */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityTest {
    private final AppHost host = new AppHost();

    @Before
    public void server() throws Exception {
        FreshApp.start();
        host.login("anna@school.example", "SCH01", "anna123");
    }

    @After
    public void end() throws Exception {
        FreshApp.end(host);
    }

    @Test
    public void losingTheNetworkShowsTheAppsNetworkMessage() {
        host.start(new Intent(host.current(), MainActivity.class).putExtra("ACTIVITY_NAME", "SYNC"));
        host.click("imgmyteachers"); // the sync screen listens for network events while it works

        host.network(false); // the device loses its network, and the system says so
        // Looked up from the app's string resource, so the test follows that resource rather than
        // a fixed text.
        assertTrue(ShadowToast.showedToast(host.current().getString(com.lornevik.smartstudentmodified.R.string.network_unavailable)));
    }

    @Test
    public void profileSavedOfflineShowsTheNetworkMessageAndSendsNothing() throws Exception {
        // Taken down before the profile opens, so the update is pressed while offline.
        host.network(false); // the device loses its network, and the system says so
        host.click("imgprogile_dashboard");
        host.waitFor("the profile", 5000, () -> host.current() instanceof ProfileActivity);
        host.click("fab_editable");
        host.type("edt_city", "Mumbai");

        host.click("btn_update");
        assertTrue(host.texts(), host.texts().contains("No Connection.Please check your network"));
        // The stored city keeps its seed value, so no update reached the server.
        assertEquals("Pune", StubData.find("students", "id", "101").getString("std_city"));
    }
}
