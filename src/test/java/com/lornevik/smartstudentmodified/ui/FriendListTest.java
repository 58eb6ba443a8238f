/*
 * Tests the friends list reached from the request menu's Student tile, including its student
 * search. It also tests a friend's details, where points are shared with the friend or asked of
 * them. openBensDetails() is static because FriendRequestTest reuses it. The checks read the
 * stub's students and friend_requests rows as well as the screen.
 */
package com.lornevik.smartstudentmodified.ui;

import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.stub.StubData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.lornevik.smartstudentmodified.ui.PeopleApp.student;
import static com.lornevik.smartstudentmodified.ui.PeopleApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 6 and 7: the friends list (request-for-points menu, Student tile) with its student search,
 * and a friend's details (MainActivity FRIENDS_DETAILS): sharing points with and asking points
 * of the friend, both kept in the friend's history.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendListTest {
    private final AppHost host = new AppHost();

    @Before
    public void login() throws Exception {
        // Restarts the stub server, then logs in Anna and waits for home to load.
        PeopleApp.startAndLogin(host);
    }

    /** Drawer item 2, the Student tile, "ben" in the search box, then Ben's row. */
    static void openBensDetails(AppHost host) {
        host.drawer(2);
        host.click("txtStudent");
        host.type("etxtSearch_new", "ben");
        host.waitFor("the search result", 5000, () -> host.texts().contains("Ben Shah"));
        // The search for "ben" returns one row, so row 0 is Ben.
        host.item("lststudentlist", 0);
        // Both the fragment and Ben's PRN must show, since the fragment can be resumed before its
        // fields are filled.
        host.waitFor("Ben's details", 5000, () -> PeopleApp.showing(host, MyFriendsDetailsFragment.class)
                && text(host, "textPrn").equals("PRN: PRN102"));
    }

    @Test
    public void aSearchChangedAtTheSameLengthAsksTheServerAgain() throws Exception {
        // Adds a fourth student of school SCH01 to the stub at run time, so the search below has a
        // second name to find.
        StubData.table("students").put(new JSONObject().put("id", 104).put("std_PRN", "PRN104")
                .put("std_complete_name", "Ravi Kumar").put("school_id", "SCH01"));
        host.drawer(2);
        host.click("txtStudent");
        host.type("etxtSearch_new", "ben");
        host.waitFor("the first result", 5000, () -> host.texts().contains("name: Ben Shah"));
        // "rav" has the same length as "ben". The wait also needs Ben to be gone, so the list must
        // be replaced rather than added to.
        host.type("etxtSearch_new", "rav");
        host.waitFor("the second result", 5000,
                () -> host.texts().contains("name: Ravi Kumar") && !host.texts().contains("name: Ben Shah"));
    }

    @Test
    public void searchAFriendAndSharePoints() throws Exception {
        openBensDetails(host);
        assertEquals("Ben Shah", text(host, "txtstdName_detail"));
        assertEquals("Points: 80", text(host, "txtstudTotalPoints_details"));

        host.click("btnstudSharePoints_Details");
        host.select("spn_points_type", 1);  // Reward Points
        host.type("etxtSharePoints", "25");
        host.type("etxtShareReason", "Lab partner");
        host.click("btnShare");
        host.waitFor("the result", 5000, () -> "Points shared successfully".equals(ShadowToast.getTextOfLatestToast()));
        host.waitFor("the history", 5000, () -> host.texts().contains("For Lab partner"));
        assertTrue(host.texts().contains("Shared"));
        // Reward Points draw on the green balance: 500 minus 25 shared leaves 475.
        assertEquals("475", student("PRN101").optString("green"));
    }

    @Test
    public void askAFriendForPoints() throws Exception {
        openBensDetails(host);
        host.click("btnStudRequestForPoints_details");
        host.type("etxtRequestPoints", "15");
        host.type("etxRequestpoint", "Bus fare");
        host.click("btnRequest");
        host.waitFor("the result", 5000, () -> "Points requested successfully".equals(ShadowToast.getTextOfLatestToast()));
        // kept in Ben's history (the request is stored under the friend's PRN)
        host.waitFor("the history", 5000, () -> host.texts().contains("For Bus fare"));
        assertTrue(host.texts().contains("Points :15"));

        // The newest request is the table's last row, because the stub appends new requests.
        JSONArray requests = StubData.table("friend_requests");
        JSONObject asked = requests.getJSONObject(requests.length() - 1);
        // stud_id1 holds the student who asks and stud_id2 holds the friend who is asked.
        assertEquals("PRN101", asked.optString("stud_id1"));
        assertEquals("PRN102", asked.optString("stud_id2"));
        assertEquals("15", asked.optString("points"));
        assertEquals("pending", asked.optString("status"));
    }

    @Test
    public void sharingNeedsAPointType() throws Exception {
        openBensDetails(host);
        host.click("btnstudSharePoints_Details");
        // The point type spinner is left unset on purpose, and the other fields are filled.
        host.type("etxtSharePoints", "25");
        host.type("etxtShareReason", "Lab partner");
        host.click("btnShare");
        // The shown texts serve as the failure message, so a failing run shows what was on screen.
        assertTrue(host.texts(), host.texts().contains("Please select point type"));
        // The refused share leaves Anna's green balance at its seed value.
        assertEquals("500", student("PRN101").optString("green"));
    }
}
