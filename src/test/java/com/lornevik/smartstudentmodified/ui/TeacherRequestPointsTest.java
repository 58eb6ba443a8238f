/*
 * openRequest opens the teacher list, clicks a row and its Request button, and waits for
 * RequestPointsToTeacherFragment with the subject adapter. Each test picks a reason, sets points
 * on the seek bar, submits and confirms the dialog. It then reads the one stored row in
 * point_requests. Subject requests store activity_type "2" with the subject code as reason.
 * Activity requests store "1" with the activity's sc_id as reason.
 */
package com.lornevik.smartstudentmodified.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.adapters.CustomActivitiesAdapter;
import com.lornevik.smartstudentmodified.adapters.CustomTeachersSubjectAdapter;
import com.lornevik.smartstudentmodified.stub.StubData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lornevik.smartstudentmodified.ui.PeopleApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Green points asked of a teacher, from the teacher list's Request button
 * (MainActivity REQUESTGREENPOINT): for one of the teacher's subjects (type "2") or for an
 * activity of the school (type "1"), with an optional comment. No points move until the teacher
 * answers; the server keeps the request.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherRequestPointsTest {
    /**
     * JUnit builds a fresh instance, and so a fresh host, for each test.
     */
    private final AppHost host = new AppHost();

    @Before
    public void login() throws Exception {
        PeopleApp.startAndLogin(host);
    }

    /** Row i's Request button; the screen opens on the Subjects tab with that teacher's subjects. */
    private void openRequest(int row) {
        host.click("expand_teacher");
        host.waitFor("the teacher list", 5000, () -> host.texts().contains("Rahul Desai"));
        ListView teachers = (ListView) host.view("lstmyteachers");
        // getChildAt counts from the first visible row, so row matches the list position only
        // while the list sits at its top, as it does right after opening.
        View item = teachers.getChildAt(row);
        // The row is clicked before its Request button.
        item.findViewById(R.id.linlay_teacher_item).performClick();
        item.findViewById(R.id.btnRequestGreenPoints).performClick();
        // The wait needs both the fragment and the subject adapter, because the grid fills after
        // the screen opens.
        host.waitFor("the subjects", 5000, () -> PeopleApp.showing(host, RequestPointsToTeacherFragment.class)
                && ((GridView) host.view("grid_activity_list")).getAdapter() instanceof CustomTeachersSubjectAdapter);
    }

    /**
     * Asserting exactly one row makes a duplicate submission fail the test.
     */
    private JSONObject onlyRequest() throws Exception {
        JSONArray requests = StubData.table("point_requests");
        assertEquals(1, requests.length());
        return requests.getJSONObject(0);
    }

    @Test
    public void requestForASubject() throws Exception {
        // Row 1 is the teacher stored as t_id 202.
        openRequest(1);
        // The settle gives any later activity load time to land, so the assertion below checks
        // that it did not replace the subjects.
        host.settle(500);
        // the Subjects tab keeps the teacher's subjects (the activities do not replace them)
        assertTrue(((GridView) host.view("grid_activity_list")).getAdapter() instanceof CustomTeachersSubjectAdapter);
        assertEquals("Rahul Desai", text(host, "txtteachername_AssignPoints"));
        // Picks the first subject. It shows as Calculus but is stored as its code, MA101.
        host.click("txt_thanq_reason_text");
        assertEquals("Calculus", text(host, "txtoptionselected"));
        // Seek bar position 20 is stored as points "20".
        host.select("seekassigpoints", 20);
        host.click("btnsubmitassignpoints");
        // The comment is typed into the confirmation dialog before its positive button sends the
        // request.
        host.type("comment", "For the lab project");
        host.dialogButton("positive");
        host.waitFor("the result", 5000, () -> host.texts().contains("Points Requested Successfully"));

        JSONObject request = onlyRequest();
        assertEquals("PRN101", request.optString("stud_id"));
        assertEquals("202", request.optString("t_id"));
        assertEquals("2", request.optString("activity_type"));
        assertEquals("MA101", request.optString("reason"));
        assertEquals("20", request.optString("points"));
        assertEquals("For the lab project", request.optString("student_comment"));
        // The balance stays at 500, because a request moves no points.
        assertEquals("500", PeopleApp.student("PRN101").optString("green"));
    }

    @Test
    public void requestForAnActivity() throws Exception {
        // Row 0 is the teacher stored as t_id 201.
        openRequest(0);
        // Switching tabs swaps the grid's adapter to CustomActivitiesAdapter, so the test waits
        // for that swap.
        host.click("txt_activity_tab_selector");
        host.waitFor("the activities", 5000,
                () -> ((GridView) host.view("grid_activity_list")).getAdapter() instanceof CustomActivitiesAdapter);
        host.click("txt_thanq_reason_text");
        host.select("seekassigpoints", 15);
        host.click("btnsubmitassignpoints");
        host.dialogButton("positive");
        host.waitFor("the result", 5000, () -> host.texts().contains("Points Requested Successfully"));

        JSONObject request = onlyRequest();
        assertEquals("1", request.optString("activity_type"));
        assertEquals("201", request.optString("t_id"));
        // The stored reason is the activity's sc_id. Looking the activity up confirms that the
        // shown option is its sc_list.
        JSONObject activity = StubData.find("activities", "sc_id", request.optString("reason"));
        assertNotNull(activity);
        assertEquals(activity.optString("sc_list"), text(host, "txtoptionselected"));
    }
}
