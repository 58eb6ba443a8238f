/*
 * Robolectric UI tests that drive the app through AppHost from login to the first teacher's Assign
 * screen, pick a ThanQ reason, set an amount on the seek bar and submit. The outcome is checked
 * twice: in the screen text and in the PRN101 student record that PeopleApp reads from the test
 * data. Each test starts the app data in @Before and then goes through the shared openAssign
 * helper. Tests that need other data edit it between those two steps, so the edit is in place
 * before login reads it.
 */
package com.lornevik.smartstudentmodified.ui;

import android.widget.GridView;

import com.lornevik.smartstudentmodified.AfterLoginActivity;
import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.adapters.CustomThanqReasonAdapter;
import com.lornevik.smartstudentmodified.stub.StubData;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lornevik.smartstudentmodified.ui.PeopleApp.student;
import static com.lornevik.smartstudentmodified.ui.PeopleApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * ThanQ (blue) points to a teacher, from the teacher list's Assign button
 * (MainActivity ASSIGNBLUEPOINTS, listFlag "nonfilter"): a reason and an amount, then submit.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherThanqPointsTest {
    /**
     * JUnit builds a new instance of the test class for every test, so each test drives its own
     * AppHost.
     */
    private final AppHost host = new AppHost();

    @Before
    public void start() throws Exception {
        // Runs before every test, so the balance and reason edits that some tests make come after
        // it and before openAssign logs in.
        PeopleApp.start();
    }

    /** The first teacher's Assign button; the screen ends with the school's ThanQ reasons. */
    private void openAssign() {
        PeopleApp.login(host);
        host.click("expand_teacher");
        host.waitFor("the teacher list", 5000, () -> host.texts().contains("Meera Kulkarni"));
        host.item("lstmyteachers", 0);
        host.click("btnAssignBluePoints");
        // The fragment alone is not enough to wait for: the grid's adapter must be a
        // CustomThanqReasonAdapter, which is what shows that the reasons are listed.
        host.waitFor("the reasons", 5000, () -> PeopleApp.showing(host, AssignPointsToTeacherFragment.class)
                && ((GridView) host.view("grid_activity_list")).getAdapter() instanceof CustomThanqReasonAdapter);
        assertEquals("Meera Kulkarni", text(host, "txtteachername_AssignPoints"));
    }

    @Test
    public void assignedPointsLeaveTheBalance() throws Exception {
        openAssign();
        // Tapping the reason text chooses that reason; submitting needs both a reason and an
        // amount.
        host.click("txt_thanq_reason_text");
        // Setting the seek bar to 30 is echoed in the label as "30 Points", which the next line
        // checks.
        host.select("seekassigpoints", 30);
        assertEquals("30 Points", text(host, "txtassignedPoints"));
        host.click("btnsubmitassignpoints");
        host.waitFor("the result", 5000, () -> host.texts().contains("Points Assigned Successfully"));
        // The balance is read from the student record after the submit, not from the screen, so
        // this checks the stored result.
        assertEquals("90", student("PRN101").optString("blue"));

        // Ok refreshes the balances and returns to home, which shows the new one
        host.dialogButton("positive");
        host.waitFor("home with the new balance", 5000,
                () -> host.current() instanceof AfterLoginActivity && text(host, "txtbluepoints_dashboard").equals("90"));
    }

    @Test
    public void moreThanTheBalanceIsRefused() throws Exception {
        // A balance of 20 against the 30 requested below must be refused; it is set before login
        // so the screen sees it.
        student("PRN101").put("blue", "20");
        openAssign();
        host.click("txt_thanq_reason_text");
        host.select("seekassigpoints", 30);
        host.click("btnsubmitassignpoints");
        // A refusal opens no new screen to wait for, so the test pauses a fixed 500 ms instead.
        host.settle(500);
        assertTrue(host.texts(), host.texts().contains("You don't have sufficient points to Assign Thanq Points."));
        assertEquals("20", student("PRN101").optString("blue"));
        // An empty thanq_points table shows that no assignment was stored.
        assertEquals(0, StubData.table("thanq_points").length());
    }

    @Test
    public void aReasonWithNoTextLeavesTheOthersListed() throws Exception {
        // A reason for the same school whose t_list text is empty.
        StubData.table("thanq_reasons").put(new JSONObject().put("id", "5").put("t_list", "").put("school_id", "SCH01"));
        openAssign();
        // Four rows, and a known reason still shown, confirm that the list builds with the
        // empty-text reason present in the table.
        assertEquals(4, ((GridView) host.view("grid_activity_list")).getAdapter().getCount());
        assertTrue(host.texts().contains("Helped me with homework"));
    }
}
