/*
 * Logs in, opens drawer item 4 and checks the shown subjects and teachers against the seeded
 * student_subjects rows. It then adds a row to the stub directly and pulls to refresh, proving
 * that the list is fetched again from the server. Finally it checks that the refresh leaves the
 * cached teacher list in TeachersFeatureController untouched.
 */
package com.lornevik.smartstudentmodified.ui;

import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.singletonControllers.TeachersFeatureController;
import com.lornevik.smartstudentmodified.stub.StubData;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * My subjects (drawer item 4, MySubjectFragment) with their teachers; pulling the list
 * down fetches it again.
 */
@RunWith(RobolectricTestRunner.class)
public class SubjectListTest {
    private final AppHost host = new AppHost();

    @Before
    public void login() throws Exception {
        PeopleApp.startAndLogin(host);
    }

    @Test
    public void mySubjectsAndPullToRefresh() throws Exception {
        // The subjects load after the drawer opens, so the test waits for one known subject before
        // reading the screen.
        host.drawer(4);
        host.waitFor("the subjects", 5000, () -> host.texts().contains("Calculus"));
        String shown = host.texts();
        // The shown text is passed as the assertion message, so a failure prints everything that
        // was on screen.
        assertTrue(shown, shown.contains("Programming") && shown.contains("Meera Kulkarni") && shown.contains("MA101"));
        assertFalse(shown, shown.contains("Optics"));

        // meanwhile the server gives Anna another subject
        StubData.table("student_subjects").put(new JSONObject().put("std_PRN", "PRN101").put("school_id", "SCH01")
                .put("subject_code", "PH102").put("teacher_id", "203"));
        // The new PH102 row exists only in the stub. It appears on screen only after the pull
        // makes the screen fetch again.
        host.pull("refresh_subject_log");
        host.waitFor("the refreshed subjects", 5000, () -> host.texts().contains("Optics"));
        // The subject's teacher is resolved and shown along with the refreshed subject.
        assertTrue(host.texts().contains("Sara Thomas"));
        // the refresh replaces the subjects, not the teachers home and My Teachers show
        assertEquals(2, TeachersFeatureController.getInstance().getTeachers().size());
    }
}
