/*
 * Each test logs in and opens My Teachers from home, waiting for the list to show in MainActivity.
 * The first test compares the student's own teachers with a name search, which is answered by the
 * server and replaces the shown list. The second empties TeachersFeatureController's cached list
 * first, to prove the screen fetches the teachers itself when none are kept.
 */
package com.lornevik.smartstudentmodified.ui;

import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.singletonControllers.TeachersFeatureController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Home's "My Teachers" opens the student's teachers (MainActivity TEACHERFRAGMENT), and
 * typing in the search box asks the server for the school's teachers by name.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherListTest {
    private final AppHost host = new AppHost();

    @Before
    public void login() throws Exception {
        PeopleApp.startAndLogin(host);
    }

    @Test
    public void myTeachersThenSearchByName() {
        host.click("expand_teacher");
        // Waits for both MainActivity and a known teacher, because the list can fill after the
        // activity starts.
        host.waitFor("the teacher list", 5000, () -> host.current() instanceof com.lornevik.smartstudentmodified.MainActivity
                && host.texts().contains("Rahul Desai"));
        String mine = host.texts();
        assertTrue(mine, mine.contains("Meera Kulkarni") && mine.contains("Programming") && mine.contains("MA101"));
        // This teacher is not one of the student's, so it must be absent before the search.
        assertFalse(mine, mine.contains("Sara Thomas"));

        // A partial name, "sar", is enough for the server search.
        host.type("etxtsearch_teacherlist", "sar");
        host.waitFor("the search result", 5000, () -> host.texts().contains("Sara Thomas"));
        String found = host.texts();
        assertTrue(found, found.contains("PH101") && found.contains("PH102"));
        // The search results replace the list, so the student's own teacher is no longer shown.
        assertFalse(found, found.contains("Rahul Desai"));
    }

    @Test
    public void myTeachersAreFetchedWhenNoneAreKept() {
        // With the cached list emptied, the teachers can only appear if the screen asks the
        // server.
        TeachersFeatureController.getInstance().clearTeacherList();
        host.click("expand_teacher");
        host.waitFor("the teacher list", 5000, () -> host.current() instanceof com.lornevik.smartstudentmodified.MainActivity
                && host.texts().contains("Rahul Desai") && host.texts().contains("Meera Kulkarni"));
    }
}
