/*
 * Checks the coordinator's screens: Ben logs in, opens his student list from the drawer, and
 * assigns points to Anna. Results are read back from the stub students table. The point value is
 * set on a seek bar, and Anna's green total is compared before and after a submit.
 */
package com.lornevik.smartstudentmodified.StudentCordinator;

import android.widget.SeekBar;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.requestforpoints.RequestScreens;
import com.lornevik.smartstudentmodified.stub.StubData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CoordinatorTest {
    private final AppHost host = new AppHost();

    @Before
    public void server() throws Exception {
        RequestScreens.fresh();
        // Edits the stub row of student 102 in place, before any login in the test.
        StubData.find("students", "id", "102").put("is_accept_terms", "1");
    }

    /** Ben (coordinator) logs in, opens his students from the drawer's coordinator panel and Anna's assign screen. */
    private void openAssignScreenForAnna() {
        host.login("ben@school.example", "SCH01", "ben12345");
        host.click("lay_coordinator_status");
        assertTrue(host.current() instanceof MyStudenList);
        host.waitFor("the coordinator's students", 5000, () -> host.texts().contains("Anna Rao"));
        host.click("btnAssignBluePoints");
        assertTrue(host.current() instanceof AssignPoints_SC);
        RequestScreens.tapRow(host, "grid_activity_list", "Programming");
    }

    /** Opened again after an earlier visit scrolled to a later page, the list starts at its first page. */
    @Test
    public void theStudentListOpenedAgainStartsAtItsFirstPage() {
        host.login("ben@school.example", "SCH01", "ben12345");
        // Puts a later page offset on the list's singleton, as an earlier visit would have left
        // it. Anna appears only if opening the list starts again from the first page.
        InputParameterStudentList.getInstance().setOffset(1);
        host.click("lay_coordinator_status");
        // No assertion follows; a timeout of this wait is the failure.
        host.waitFor("the coordinator's students", 5000, () -> host.texts().contains("Anna Rao"));
    }

    private String annasGreen() throws Exception {
        return StubData.find("students", "id", "101").getString("green");
    }

    @Test
    public void theCoordinatorGivesAStudentPointsForASubjectUpToTheSeekBarsRange() throws Exception {
        openAssignScreenForAnna();
        ((SeekBar) host.view("seekassigpoints")).setProgress(250);
        assertEquals("100 Points", ((TextView) host.view("txtassignedPoints")).getText().toString());
        host.click("btnsubmitassignpoints");

        // The expected toast ends with a space, which must match exactly.
        host.waitFor("the assignment", 5000, () -> "Assigned Point successfully ".equals(ShadowToast.getTextOfLatestToast()));
        // Anna's green rises from 500 to 600 by the 100 points assigned.
        assertEquals("600", annasGreen());
    }

    @Test
    public void noPointsAreRefused() throws Exception {
        openAssignScreenForAnna();
        // The seek bar is never moved, so the submit carries 0 points.
        host.click("btnsubmitassignpoints");

        host.waitFor("the refusal", 5000, () -> "Invalid input".equals(ShadowToast.getTextOfLatestToast()));
        // The refused submit leaves Anna's green at 500.
        assertEquals("500", annasGreen());
    }
}
