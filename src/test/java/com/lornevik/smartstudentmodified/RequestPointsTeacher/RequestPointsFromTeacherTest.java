/*
 * Drives a student's requests for points to a teacher through the real screens, using AppHost, and
 * checks the rows the app writes to the stub point_requests table. Each test logs in, picks the
 * teacher and a tile, then fills in or reads the request form. After a send, the tests wait for
 * RequestForPointsActivity to return to the top.
 */
package com.lornevik.smartstudentmodified.RequestPointsTeacher;

import android.widget.EditText;

import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.requestforpoints.RequestForPointsActivity;
import com.lornevik.smartstudentmodified.requestforpoints.RequestScreens;
import com.lornevik.smartstudentmodified.stub.StubData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RequestPointsFromTeacherTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a new AppHost, whose
     * constructor drops the app singletons left over from an earlier test.
     */
    private final AppHost host = new AppHost();

    @Before
    public void server() throws Exception {
        // Runs before every test, ahead of the login that each test performs.
        RequestScreens.fresh();
    }

    /** Menu → Teacher → Meera Kulkarni → the tile. */
    private void openTile(String tile) {
        RequestScreens.openMenu(host, "anna@school.example", "anna123");
        host.click("txtTeacher");
        RequestScreens.tapRow(host, "recyclerView", "Meera Kulkarni");
        // Fails here when tapping the teacher does not open the tile screen, instead of failing
        // later while looking for the tile row.
        assertTrue(host.current() instanceof RequestPointsFromManagerActivity);
        RequestScreens.tapRow(host, "recyclerView", tile);
    }

    private JSONObject lastRequest() throws Exception {
        JSONArray requests = StubData.table("point_requests");
        // Reads the newest row, so at least one row must exist; on an empty table,
        // getJSONObject(-1) throws a JSONException rather than failing an assertion.
        return requests.getJSONObject(requests.length() - 1);
    }

    @Test
    public void pointsAreRequestedForASubjectOfTheTeacher() throws Exception {
        openTile("Subjects");
        RequestScreens.tapRow(host, "recyclerView", "Programming");
        assertTrue(host.texts().contains("Subject: Programming"));
        host.type("etxtRequestPoints", "20");
        host.type("etxtRequestComment", "Lab work");
        host.click("btnSendRequest");

        // Settles 50 ms at a time for up to 5000 ms, until the request screen is back on top; the
        // toast is read only after that.
        host.waitFor("the return to the menu", 5000, () -> host.current() instanceof RequestForPointsActivity);
        assertEquals("Request Sent Successfully.", ShadowToast.getTextOfLatestToast());
        // The reason sent is the subject's code, CS101, not the name Programming that the screen
        // shows.
        assertEquals("CS101", lastRequest().getString("reason"));
        assertEquals("20", lastRequest().getString("points"));
    }

    @Test
    public void theTilesStayWhenTheScreenComesBackFromAPause() {
        RequestScreens.openMenu(host, "anna@school.example", "anna123");
        host.click("txtTeacher");
        RequestScreens.tapRow(host, "recyclerView", "Meera Kulkarni");
        host.waitFor("the tiles", 5000, () -> host.current() instanceof RequestPointsFromManagerActivity
                && host.texts().contains("Innovation Cell"));
        // Row count taken before the pause and compared after it, so a screen that reloads or
        // drops its tiles on resume is caught.
        int tiles = host.rows("recyclerView");

        // Only the top activity is paused and resumed, without being recreated, so its views and
        // adapter are the same objects afterwards.
        host.pauseAndResume();
        assertEquals(tiles, host.rows("recyclerView"));
        RequestScreens.tapRow(host, "recyclerView", "Subjects");
        RequestScreens.tapRow(host, "recyclerView", "Programming");
        assertTrue(host.texts().contains("Subject: Programming"));
    }

    @Test
    public void anInnovationAchievementFixesThePointsAndNoPointsAreRefused() throws Exception {
        openTile("Innovation Cell");
        RequestScreens.tapRow(host, "recyclerView", "Hackathon");
        RequestScreens.tapRow(host, "recyclerView", "Finalist");
        EditText points = (EditText) host.view("etxtRequestPoints");
        // For the Finalist achievement the points come filled in as 60 and the field is disabled,
        // so the user cannot change them.
        assertEquals("60", points.getText().toString());
        assertFalse(points.isEnabled());
        host.click("btnSendRequest");
        host.waitFor("the return to the menu", 5000, () -> host.current() instanceof RequestForPointsActivity);
        // For this tile the reason holds the string 51 instead of a subject code.
        assertEquals("51", lastRequest().getString("reason"));

        // Row count saved so the later refused send can be shown to add no row.
        int kept = StubData.table("point_requests").length();
        // After the first send the menu screen is already on top, so the teacher entry is clicked
        // again without a new login.
        host.click("txtTeacher");
        RequestScreens.tapRow(host, "recyclerView", "Meera Kulkarni");
        RequestScreens.tapRow(host, "recyclerView", "Subjects");
        RequestScreens.tapRow(host, "recyclerView", "Programming");
        // The points field is left empty; the toast is read right after the click's own 100 ms
        // settle, with no wait.
        host.click("btnSendRequest");
        assertEquals("Please enter points", ShadowToast.getTextOfLatestToast());
        assertEquals(kept, StubData.table("point_requests").length());
    }
}
