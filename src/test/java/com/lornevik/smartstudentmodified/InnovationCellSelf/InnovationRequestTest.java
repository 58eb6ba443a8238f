/*
 * Tests requests for Innovation Cell points that a student makes for themself through the
 * request-for-points menu. Each test starts from RequestScreens.fresh() and walks category, then
 * achievement, then send. The tests check the row added to the stub's student_point table, or that
 * no row was added.
 */
package com.lornevik.smartstudentmodified.InnovationCellSelf;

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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InnovationRequestTest {
    private final AppHost host = new AppHost();

    @Before
    public void server() throws Exception {
        RequestScreens.fresh();
    }

    @Test
    public void anInnovationAchievementIsRequested() throws Exception {
        // Anna picks Hackathon, then Winner. The breadcrumb text confirms the chosen path before
        // the request is sent.
        RequestScreens.openMenu(host, "anna@school.example", "anna123");
        host.click("innovationCell");
        RequestScreens.tapRow(host, "recyclerView", "Hackathon");
        RequestScreens.tapRow(host, "recyclerView", "Winner");
        assertTrue(host.texts().contains("Innovation Cell/Hackathon/Winner"));
        host.click("btnInsert");

        host.waitFor("the return to the menu", 5000, () -> host.current() instanceof RequestForPointsActivity);
        assertEquals("Request Sent Successfully.", ShadowToast.getTextOfLatestToast());
        // The newest row is last, so the request just sent is read from the end of the table. It
        // carries Anna's PRN, the activity type, the achievement name and its allotted 100 points.
        JSONArray kept = StubData.table("student_point");
        JSONObject request = kept.getJSONObject(kept.length() - 1);
        assertEquals("PRN101", request.getString("sc_stud_id"));
        assertEquals("Innovation Cell", request.getString("activity_type"));
        assertEquals("Winner", request.getString("a_desc"));
        assertEquals("100", request.getString("a_alloc_points"));
    }

    @Test
    public void anAchievementChosenInAnEarlierListIsNotSent() throws Exception {
        // The count is taken before anything is opened, so any request sent by this test would
        // make it grow.
        int before = StubData.table("student_point").length();
        RequestScreens.openMenu(host, "anna@school.example", "anna123");
        host.click("innovationCell");
        RequestScreens.tapRow(host, "recyclerView", "Hackathon");
        RequestScreens.tapRow(host, "recyclerView", "Winner");
        // Going back to the category list and opening another category must drop the achievement
        // Winner chosen under Hackathon. Insert then finds no choice and refuses.
        host.back();
        RequestScreens.tapRow(host, "recyclerView", "Patent Filing");
        // Waiting for the patent achievements ensures the new list has replaced the old one before
        // Insert is tapped.
        host.waitFor("the patent achievements", 5000, () -> host.texts().contains("Patent granted"));
        host.click("btnInsert");

        assertEquals("Please select an achievement.", ShadowToast.getTextOfLatestToast());
        assertEquals(before, StubData.table("student_point").length());
    }
}
