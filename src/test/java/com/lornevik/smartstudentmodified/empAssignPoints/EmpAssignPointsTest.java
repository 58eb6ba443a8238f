/*
 * Robolectric tests for assigning ThanQ points to a teacher. The assign helper walks from the menu
 * through the teacher list into EmpAssignPointsActivity, picks the first reason, sets the arc seek
 * bar to the points and submits. Each test then checks the toast, the screen reached and anna's
 * blue balance. annasBlue reads that balance from StubData, not from the screen. Each test starts
 * from RequestScreens.fresh().
 */
package com.lornevik.smartstudentmodified.empAssignPoints;

import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.RequestPointsTeacher.ManagerListDisplayActivity;
import com.lornevik.smartstudentmodified.requestforpoints.RequestScreens;
import com.lornevik.smartstudentmodified.stub.StubData;
import com.marcinmoskala.arcseekbar.ArcSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EmpAssignPointsTest {
    private final AppHost host = new AppHost();

    @Before
    public void server() throws Exception {
        RequestScreens.fresh();
    }

    /** Menu → Teacher → the first teacher's assign button → a ThanQ reason → the points. */
    private void assign(int points) {
        RequestScreens.openMenu(host, "anna@school.example", "anna123");
        host.click("txtTeacher");
        host.waitFor("the teachers", 5000, () -> host.texts().contains("Meera Kulkarni"));
        host.click("assignPoints");
        assertTrue(host.current() instanceof EmpAssignPointsActivity);
        assertTrue(host.texts().contains("Meera Kulkarni"));
        // The reasons arrive after the screen opens, so this wait for an R.id.radio view must come
        // before item 0 is picked; otherwise there is no row to pick.
        host.waitFor("the ThanQ reasons", 5000, () -> host.current().findViewById(com.lornevik.smartstudentmodified.R.id.radio) != null);
        host.item("recyclerView", 0);
        ((ArcSeekBar) host.view("seekArc")).setProgress(points);
        host.click("btnSubmit");
    }

    private String annasBlue() throws Exception {
        // Student id 101 is anna. This is the row StubData holds now, so it shows what the server
        // side stored after the submit, whatever the screen displays.
        return StubData.find("students", "id", "101").getString("blue");
    }

    @Test
    public void thanQPointsGoToTheManagerFromTheStudentsBluePoints() throws Exception {
        assign(25);

        // The redirect to ManagerListDisplayActivity is awaited before the balance is read, so the
        // update has been made by then.
        host.waitFor("the assignment", 5000, () -> host.current() instanceof ManagerListDisplayActivity);
        assertEquals("Points Assigned Successfully.", ShadowToast.getTextOfLatestToast());
        // With 25 points assigned, the stored blue balance must read 95.
        assertEquals("95", annasBlue());
    }

    @Test
    public void noPointsOrMoreThanTheBalanceAreRefused() throws Exception {
        // A balance of 10 sets up both refusals below: 0 points is too few, and 30 is more than
        // she holds.
        StubData.find("students", "id", "101").put("blue", "10");
        assign(0);
        // This is checked straight after the click with no wait, so the empty-points check must
        // answer on the screen before any request.
        assertEquals("Please enter points", ShadowToast.getTextOfLatestToast());

        ((ArcSeekBar) host.view("seekArc")).setProgress(30);
        host.click("btnSubmit");
        host.waitFor("the refusal", 5000, () -> "Points not assigned, please try again.".equals(ShadowToast.getTextOfLatestToast()));
        // A refusal keeps the user on the assign screen and leaves the stored balance at 10.
        assertTrue(host.current() instanceof EmpAssignPointsActivity);
        assertEquals("10", annasBlue());
    }
}
