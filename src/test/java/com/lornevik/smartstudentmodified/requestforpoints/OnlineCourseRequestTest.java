/*
 * Robolectric tests of sending an online course achievement through the request-for-points
 * screens. RequestScreens resets the app and opens the menu. requestMachineLearningCompletion taps
 * through course, subject and achievement by the row text shown, then sends. One test checks the
 * success toast and the new entry in the online course log. The other seeds a matching
 * student_point row first, and the same request is then refused.
 */
package com.lornevik.smartstudentmodified.requestforpoints;

import android.support.v7.widget.RecyclerView;

import com.lornevik.smartstudentmodified.AfterLoginActivity;
import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.stub.StubData;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OnlineCourseRequestTest {
    private final AppHost host = new AppHost();

    @Before
    public void server() throws Exception {
        RequestScreens.fresh();
    }

    /** Online Course → course → subject → achievement → send; the log then lists the request. */
    private void requestMachineLearningCompletion() {
        host.click("txtOnlineCourse");
        // tapRow finds the row by its shown text. The screens change from the course list to
        // SubActivity and then to AchievementActivity.
        RequestScreens.tapRow(host, "recyclerView", "Coursera");
        assertTrue(host.current() instanceof SubActivity);
        RequestScreens.tapRow(host, "recyclerView", "Machine Learning");
        assertTrue(host.current() instanceof AchievementActivity);
        RequestScreens.tapRow(host, "recyclerView", "Completed the course");
        // The shown path joins the activity type, course, subject and achievement with "/".
        assertTrue(host.texts().contains("Online Course/Coursera/Machine Learning/Completed the course"));
        host.click("btnInsert");
    }

    @Test
    public void aRequestedAchievementShowsInTheOnlineCourseLog() {
        RequestScreens.openMenu(host, "anna@school.example", "anna123");
        requestMachineLearningCompletion();
        host.waitFor("the return to the menu", 5000, () -> host.current() instanceof RequestForPointsActivity);
        assertEquals("Request Sent Successfully.", ShadowToast.getTextOfLatestToast());

        // Going back until the home screen is needed because the log is opened from the drawer
        // there.
        while (!(host.current() instanceof AfterLoginActivity))
            host.back();
        host.drawer(5);
        host.click("btnOnlineCourse");
        // A set adapter means the log has loaded. The test then scrolls to the last item, since
        // the new request is expected last and only bound rows show up in host.texts.
        host.waitFor("the log", 5000, () -> ((RecyclerView) host.view("recyclerView")).getAdapter() != null);
        RecyclerView log = (RecyclerView) host.view("recyclerView");
        log.scrollToPosition(log.getAdapter().getItemCount() - 1);
        host.settle(200);
        assertTrue(host.texts().contains("Achievement : Completed the course"));
        assertTrue(host.texts().contains("Subject : Machine Learning"));
        assertTrue(host.texts().contains("Points Assigned : 50"));
    }

    @Test
    public void theSameAchievementCannotBeRequestedTwice() throws Exception {
        // The seeded row has the same student, school, subject code, description and activity type
        // as the request about to be sent.
        StubData.table("student_point").put(new JSONObject().put("sc_stud_id", "PRN101").put("school_id", "SCH01")
                .put("sc_id", "41").put("Subject_Code", "ML201").put("a_desc", "Completed the course").put("activity_type", "Online Course"));
        RequestScreens.openMenu(host, "anna@school.example", "anna123");

        requestMachineLearningCompletion();
        host.waitFor("the refusal", 5000, () -> "Already Request Sent".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the achievement screen stays open.
        assertTrue(host.current() instanceof AchievementActivity);
    }
}
