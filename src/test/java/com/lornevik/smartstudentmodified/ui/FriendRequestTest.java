/*
 * Tests the requests for points that friends sent, on MainActivity's NEWREQUEST screen. The
 * @Before method opens that screen directly over home and waits for both seed requests. Accept and
 * reject are the positive and negative buttons of a row's dialog. request() and student() read the
 * results back from the stub. The last test reaches the same request through Ben's history
 * instead.
 */
package com.lornevik.smartstudentmodified.ui;

import android.content.Intent;

import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.MainActivity;
import com.lornevik.smartstudentmodified.stub.StubData;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.lornevik.smartstudentmodified.ui.PeopleApp.student;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The requests for points friends sent (MainActivity NEWREQUEST). Accept goes to the
 * server through AcceptRequest, Reject through DeclineRequest; a request shown in the friend's
 * history is accepted through AcceptStudentRequest. Seed: Ben (PRN102) asks Anna for 20 points
 * (request 501) and for 900 (502); Anna has 500 green points.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestTest {
    private final AppHost host = new AppHost();

    @Before
    public void openRequests() throws Exception {
        PeopleApp.startAndLogin(host);
        // Starts NEWREQUEST straight from the screen on top rather than through the menu, so
        // back() later returns to home.
        host.start(new Intent(host.current(), MainActivity.class).putExtra("ACTIVITY_NAME", "NEWREQUEST"));
        host.waitFor("the requests", 5000, () -> host.texts().contains("Points: 900"));
        assertTrue(host.texts().contains("For Science fair kit"));
    }

    /**
     * Looks up a request row by its request_id in the stub.
     */
    private static JSONObject request(String id) throws Exception {
        return StubData.find("friend_requests", "request_id", id);
    }

    private void waitForToast(String text) {
        host.waitFor("the toast " + text, 5000, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void acceptGivesThePoints() throws Exception {
        // Row 0 is request 501, for 20 points.
        host.item("lstnewrequest", 0);
        host.dialogButton("positive");
        waitForToast("Request Accepted Successfully.");
        host.settle(200);
        assertFalse(host.texts().contains("For Science fair kit"));
        assertEquals("accepted", request("501").optString("status"));
        // The points leave Anna's green balance (500 minus 20 leaves 480) and arrive in Ben's
        // yellow balance.
        assertEquals("480", student("PRN101").optString("green"));
        assertEquals("30", student("PRN102").optString("yellow"));
    }

    @Test
    public void acceptBeyondTheBalanceIsRefused() throws Exception {
        // Row 1 is request 502. Its 900 points exceed Anna's 500, so it stays pending and stays
        // listed.
        host.item("lstnewrequest", 1);
        host.dialogButton("positive");
        waitForToast("Point Request are not accepted.");
        assertEquals("pending", request("502").optString("status"));
        assertEquals("500", student("PRN101").optString("green"));
        assertTrue(host.texts().contains("Points: 900"));
    }

    @Test
    public void rejectReachesTheServer() throws Exception {
        host.item("lstnewrequest", 1);
        host.dialogButton("negative");
        waitForToast("Request Declined Successfully.");
        // A rejected request leaves the list and leaves Anna's balance as it was.
        assertFalse(host.texts().contains("Points: 900"));
        assertEquals("rejected", request("502").optString("status"));
        assertEquals("500", student("PRN101").optString("green"));
    }

    /** The requests also land in the friend's history (details screen), where a tap accepts one. */
    @Test
    public void acceptFromTheFriendsHistory() throws Exception {
        // Leaves NEWREQUEST for home, where openBensDetails() can open the drawer.
        host.back();
        FriendListTest.openBensDetails(host);
        host.waitFor("Ben's requests", 5000, () -> host.texts().contains("For Science fair kit"));
        // A tap on a history row accepts with no dialog, and its toast text differs from the
        // list's toast.
        host.item("lststud_requestdetails", 0);
        waitForToast("Request accepted successfully");
        host.waitFor("the history updated", 5000, () -> host.texts().contains("Request Accepted"));
        assertEquals("accepted", request("501").optString("status"));
        assertEquals("480", student("PRN101").optString("green"));
    }
}
