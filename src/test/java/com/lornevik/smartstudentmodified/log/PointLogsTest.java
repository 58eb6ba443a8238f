/*
 * Robolectric tests open each point log through an AppHost: from the logs menu, or from a balance
 * on the home drawer item. Each test clicks views by id name and waits on visible texts, row
 * counts or the latest toast. It then checks paging, tab contents, share intents, pull-to-refresh
 * and empty logs. LogScreens.fresh runs before every test. Tests that add or remove StubData rows
 * do so before the log screen is opened, so the first load already sees the change.
 */
package com.lornevik.smartstudentmodified.log;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.MainActivity;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.log.BrownPointLog.BrownpointLogActivitiy;
import com.lornevik.smartstudentmodified.log.PurplePointsLog.FamilyPointsLogActivity;
import com.lornevik.smartstudentmodified.log.PurplePointsLog.PurpleLogFeatureController;
import com.lornevik.smartstudentmodified.log.RewardLog.RewardLogActivity;
import com.lornevik.smartstudentmodified.log.ThanQLog.BluePointLogActivity;
import com.lornevik.smartstudentmodified.log.ThanQLog.BluePointsLogSchoolAdminFragment;
import com.lornevik.smartstudentmodified.log.YellowPointsLog.YellowPointLogActivity;
import com.lornevik.smartstudentmodified.requestforpoints.OnlineCourseLogActivity;
import com.lornevik.smartstudentmodified.stub.StubData;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The point logs that the logs menu (drawer item 5) and the home balances open. */
@RunWith(RobolectricTestRunner.class)
public class PointLogsTest {
    /** Rows a page of the stand-in's paged logs holds (anna has 12 rewards). */
    private static final int PAGE = 10;
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own host and
     * no screen state is carried between tests.
     */
    private final AppHost host = new AppHost();

    @Before
    public void server() throws Exception {
        // Runs before every test and before any screen is opened; the data edits in later tests
        // rely on coming after it.
        LogScreens.fresh();
    }

    @Test
    public void rewardLogPagesByOffsetAsTheListScrolls() {
        LogScreens.openLogsMenu(host);
        host.click("btnReward");
        // The wait checks both the activity type and a non-empty list, because the activity can be
        // current before its first page has arrived.
        host.waitFor("the first page", 5000, () -> host.current() instanceof RewardLogActivity && host.rows("list") > 0);

        // With twelve rewards, the first load holds PAGE = 10 rows and leaves two for the next
        // offset.
        assertEquals(PAGE, host.rows("list"));
        assertTrue(host.texts().contains("From Meera Kulkarni"));

        ((RecyclerView) host.view("list")).scrollToPosition(PAGE - 1);
        // Scrolling to position 9, the last row of the first page, makes the list ask for the next
        // offset; 10 + 2 gives 12 rows.
        host.waitFor("the second page", 5000, () -> host.rows("list") == 12);

        // opened again: the rows held and nothing more
        host.back();
        host.click("btnReward");
        host.waitFor("the reward log again", 5000, () -> host.current() instanceof RewardLogActivity && host.rows("list") > 0);
        // The pause gives a repeated request time to append rows, so the count of exactly 12 shows
        // that nothing was loaded twice.
        host.settle(1000);
        assertEquals(12, host.rows("list"));
        assertTrue(host.texts().contains("From Meera Kulkarni"));
    }

    @Test
    public void thanQLogShowsBothTabsAndTheAdminTabAgainOnReopen() {
        LogScreens.openLogsMenu(host);
        host.click("btnThanQ");
        host.waitFor("both tabs", 5000, () -> host.texts().contains("Extra lab hours") && host.texts().contains("Blue points for the term"));
        assertTrue(host.texts().contains("Meera Kulkarni"));
        // Tabs are found among the activity's support fragments; only the school-admin tab's first
        // row has its share icon clicked.
        for (Fragment tab : ((BluePointLogActivity) host.current()).getSupportFragmentManager().getFragments()) {
            if (tab instanceof BluePointsLogSchoolAdminFragment) {
                RecyclerView fromSchool = tab.getView().findViewById(R.id.lstlogtoteacher_blue_point);
                fromSchool.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_facebook_blue_point_log).performClick();
            }
        }
        // The click starts a chooser; the share intent itself sits in the chooser's EXTRA_INTENT,
        // and its text is what gets checked.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("I am very pleased to get rewards of "));

        // The log is reopened to check that the admin tab fills again and not only on the first
        // visit.
        host.back();
        host.click("btnThanQ");
        host.waitFor("the admin tab after reopening", 5000, () -> host.current() instanceof BluePointLogActivity
                && host.texts().contains("Blue points for the term"));
    }

    @Test
    public void yellowLogShowsPointsSharedAndReceivedAndSharesThem() {
        LogScreens.openLogsMenu(host);
        host.click("btnSharePointsLog");
        host.waitFor("both tabs", 5000, () -> host.current() instanceof YellowPointLogActivity
                && host.texts().contains("Shared notes") && host.texts().contains("Team project"));
        assertTrue(host.texts().contains("Ben Shah"));
        assertFalse(host.texts().contains("Anna Rao"));

        RecyclerView sharedList = (RecyclerView) host.view("lstyellow_log");
        sharedList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_facebook_yellow_point_log).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The expected text joins the row's 10 points, the receiver Ben Shah and the reason Shared
        // notes into one sentence.
        assertEquals("I am very pleased by sharing 10 Points to Ben Shah for Shared notes", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void familyLogFromTheMenuAndFromTheHomeBalance() {
        LogScreens.openLogsMenu(host);
        host.click("btnFamilyPoinsLog");
        host.waitFor("the family log", 5000, () -> host.current() instanceof FamilyPointsLogActivity
                && host.texts().contains("Good report card"));
        host.back();

        // Drawer item 0 is the home; its purple balance shows the log inside MainActivity, so the
        // wait checks MainActivity rather than FamilyPointsLogActivity.
        host.drawer(0);
        host.click("txtpurplepoints_dashboard");
        host.waitFor("the purple log", 5000, () -> host.current() instanceof MainActivity
                && host.texts().contains("Helped at home") && host.texts().contains("K Rao"));
        // The home log reuses the lstyellow_log list id, and two purple rows are expected there.
        assertEquals(2, host.rows("lstyellow_log"));
    }

    @Test
    public void familyLogOpensAgainAfterTheBrownLogIsRefreshed() {
        LogScreens.openLogsMenu(host);
        host.click("btnFamilyPoinsLog");
        host.waitFor("the family log", 5000, () -> host.texts().contains("Good report card"));
        host.back();
        host.click("btnBrownPointsLog");
        host.waitFor("the brown log", 5000, () -> host.texts().contains("Best project of the month"));
        // Refreshing the brown log comes before reopening the family log, which is what this test
        // checks still loads.
        host.pull("ref");
        host.waitFor("the brown log again", 5000, () -> host.texts().contains("Best project of the month"));
        host.back();

        host.click("btnFamilyPoinsLog");
        host.waitFor("the family log again", 5000, () -> host.current() instanceof FamilyPointsLogActivity
                && host.texts().contains("Good report card"));
    }

    /** The home's family log, opened with an offset that a log paged further left, starts again at the top when pulled. */
    @Test
    public void familyLogPulledStartsAgainFromTheTop() {
        // Logs in directly because this test goes to the home balance and never uses the logs
        // menu.
        host.login("anna@school.example", "SCH01", "anna123");
        // Sets the offset on the controller singleton before the log opens, so the first load
        // starts past the top and leaves rows out.
        PurpleLogFeatureController.getInstance().setLastOffsetId(1);
        host.drawer(0);
        host.click("txtpurplepoints_dashboard");
        host.waitFor("the purple log", 5000, () -> host.texts().contains("Good report card"));

        host.pull("refreshyellow_log");
        host.waitFor("the whole log", 5000, () -> host.texts().contains("Helped at home"));
        // After the pull both rows are shown, so the pull restarted at the top instead of keeping
        // offset 1.
        assertEquals(2, host.rows("lstyellow_log"));
    }

    @Test
    public void brownLogPagesByOffsetAsTheListScrolls() throws Exception {
        // Adds ten brown rows for PRN101, which the asserts below make twelve in all, so the log
        // needs a second page.
        for (int i = 1; i <= 10; i++)
            StubData.table("brown_log").put(new JSONObject().put("user_id", "PRN101").put("school_id", "SCH01").put("entity_id", "105")
                    .put("teacher_id", "201").put("sc_point", "1").put("reason", "Helper " + i).put("point_date", "2024-08-01 10:00:00"));
        LogScreens.openLogsMenu(host);
        host.click("btnBrownPointsLog");
        host.waitFor("the first page", 5000, () -> host.current() instanceof BrownpointLogActivitiy && host.rows("list") > 0);
        assertEquals(PAGE, host.rows("list"));

        ((RecyclerView) host.view("list")).scrollToPosition(PAGE - 1);
        // Waits only for more than PAGE rows, then pauses and asserts exactly 12, so a page
        // appended twice would still fail.
        host.waitFor("the second page", 5000, () -> host.rows("list") > PAGE);
        host.settle(500);
        assertEquals(12, host.rows("list"));
    }

    @Test
    public void brownAndOnlineCourseLogs() {
        LogScreens.openLogsMenu(host);
        host.click("btnBrownPointsLog");
        host.waitFor("the brown log", 5000, () -> host.current() instanceof BrownpointLogActivitiy
                && host.texts().contains("Best project of the month") && host.texts().contains("Science fair helper"));
        host.back();

        host.click("btnOnlineCourse");
        host.waitFor("the online-course log", 5000, () -> host.current() instanceof OnlineCourseLogActivity
                && host.texts().contains("Achievement : Completed Python basics"));
        // The online-course log shows each field with a label prefix, so the texts are matched
        // with their labels.
        assertTrue(host.texts().contains("Points Assigned : 20"));
    }

    @Test
    public void emptyLogsSayNothingIsFound() throws Exception {
        // Empties three logs before opening the menu; the reward rows are keyed by stud_id 101,
        // the blue and purple rows by std_PRN PRN101.
        LogScreens.removeRows("reward_log", "stud_id", "101");
        LogScreens.removeRows("blue_log", "std_PRN", "PRN101");
        LogScreens.removeRows("purple_log", "std_PRN", "PRN101");
        LogScreens.openLogsMenu(host);

        host.click("btnReward");
        // An empty log is detected by its toast text, since it shows no rows of its own to wait
        // for.
        host.waitFor("the empty reward log", 5000, () -> "No reward points found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, host.rows("list"));
        host.back();

        host.click("btnThanQ");
        host.waitFor("the empty ThanQ log", 5000, () -> "No ThanQ points found".equals(ShadowToast.getTextOfLatestToast()));
        host.back();

        host.click("btnFamilyPoinsLog");
        host.waitFor("the empty family log", 5000, () -> "No family points found".equals(ShadowToast.getTextOfLatestToast()));
        // The empty family log is also checked to have no rows in its list, not just to show the
        // toast.
        assertEquals(0, host.rows("lstyellow_log"));
    }
}
