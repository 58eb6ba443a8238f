/*
 * Checks the home screen after login, with the device at fixed coordinates: the header and balance
 * texts, the teacher list, the paged sponsor list, and that each button starts the screen and
 * ACTIVITY_NAME the code names. Rows fill only after the server replies, so the tests wait on
 * adapter counts and read rows through their view holders. Robolectric records started intents
 * instead of following them, so assertOpens takes the next recorded intent after each click.
 */
package com.lornevik.smartstudentmodified.dashboard;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.Feedback.SubjectListActivity;
import com.lornevik.smartstudentmodified.MainActivity;
import com.lornevik.smartstudentmodified.log.BrownPointLog.BrownpointLogActivitiy;
import com.lornevik.smartstudentmodified.log.RewardLog.RewardLogActivity;
import com.lornevik.smartstudentmodified.log.ThanQLog.BluePointLogActivity;
import com.lornevik.smartstudentmodified.log.YellowPointsLog.YellowPointLogActivity;
import com.lornevik.smartstudentmodified.profile.ProfileActivity;
import com.lornevik.smartstudentmodified.stub.StubData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen (drawer item 0): profile header, balances, teachers, sponsors near the device. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final AppHost host = new AppHost();

    @Before
    public void server() throws Exception {
        FreshApp.start();
        // Set before login, so the first sponsor request already uses these coordinates.
        host.location(18.5204, 73.8567); // the middle of Pune, where the seed's shops are
    }

    @After
    public void end() throws Exception {
        FreshApp.end(host);
    }

    @Test
    public void homeShowsProfileBalancesTeachersAndNearbySponsors() {
        host.login("anna@school.example", "SCH01", "anna123");
        // The two lists fill from separate replies, so the wait needs both conditions.
        host.waitFor("the teachers and sponsors", 5000, () -> rows("lstmyteachers_dashboard") == 2 && rows("lst_sponsor_dash") > 0);

        assertEquals("Anna Rao", text("txtname_dashboard"));
        assertEquals("Lornevik High School", text("txtcollegename_dash"));
        assertEquals("PRN101", text("txtstudid_dash"));
        // Each balance is checked against the seed: reward 500, blue 120, yellow 40, water 60,
        // brown 15, purple 25.
        assertEquals("500", text("txtreward_dash"));
        assertEquals("120", text("txtbluepoints_dashboard"));
        assertEquals("40", text("txtyellowpoints_dashboard"));
        assertEquals("60", text("txtwaterpoints_dashboard"));
        assertEquals("15", text("txtbrownpoints_dashboard"));
        assertEquals("25", text("txtpurplepoints_dashboard"));
        String screen = host.texts();
        assertTrue(screen, screen.contains("Meera Kulkarni") && screen.contains("Programming") && screen.contains("Rahul Desai"));
        // nearest first; the Mumbai shop is far outside the 5 km the home screen asks for
        assertEquals("Book Nook", rowText("lst_sponsor_dash", 0, "txtsponsorname_dash"));
        assertFalse(screen, screen.contains("Sea Breeze Cafe"));
        // Hidden here because the student's group is not AICTE; the next test sets it.
        assertEquals("feedback is for AICTE students only", View.GONE, host.view("feedbackk").getVisibility());
    }

    @Test
    public void eachButtonOpensTheScreenTheCodeNames() throws Exception {
        // Set before login, so the feedback button is visible and can be clicked below.
        StubData.find("students", "id", "101").put("group_mnemonic", "AICTE");
        host.login("anna@school.example", "SCH01", "anna123");
        host.waitFor("the teachers", 5000, () -> rows("lstmyteachers_dashboard") == 2);

        // The extra is expected to be null for screens opened directly and to be a fragment name
        // for MainActivity.
        assertOpens("txtreward_dash", RewardLogActivity.class, null);
        assertOpens("imgprogile_dashboard", ProfileActivity.class, null);
        assertOpens("txtbluepoints_dashboard", BluePointLogActivity.class, null);
        assertOpens("txtyellowpoints_dashboard", YellowPointLogActivity.class, null);
        assertOpens("txtbrownpoints_dashboard", BrownpointLogActivitiy.class, null);
        assertOpens("txtpurplepoints_dashboard", MainActivity.class, "PURPLEPOINTFRAGMENT");
        assertOpens("txtwaterpoints_dashboard", MainActivity.class, "WATERPOINTFRAGMENT");
        assertOpens("expand_sponsor", MainActivity.class, "VENDORLISTDASHBOARD");
        assertOpens("expand_teacher", MainActivity.class, "TEACHERFRAGMENT");
        assertOpens("feedbackk", SubjectListActivity.class, null);

        ((RecyclerView) host.view("lstmyteachers_dashboard")).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent row = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), row.getComponent().getClassName());
        assertEquals("ASSIGNBLUEPOINTS", row.getStringExtra("ACTIVITY_NAME"));
        assertEquals("nonfilter", row.getStringExtra("listFlag"));
    }

    @Test
    public void sponsorsPageOnScrollAndHomeOpenedAgainStartsFromTheTop() {
        host.login("anna@school.example", "SCH01", "anna123");
        // The first page holds five sponsors.
        host.waitFor("the first page of sponsors", 5000, () -> rows("lst_sponsor_dash") == 5);

        // scrolled to its end, the list asks for the next page: the two farther shops
        ((RecyclerView) host.view("lst_sponsor_dash")).scrollToPosition(4);
        host.waitFor("the second page of sponsors", 5000, () -> rows("lst_sponsor_dash") == 7);

        // home opened again: the new screen's lists start empty and fill from the first page
        host.drawer(0);
        // Waiting for exactly five rows, not at least five, catches a list that kept the second
        // page.
        host.waitFor("home again", 5000, () -> rows("lst_sponsor_dash") == 5 && rows("lstmyteachers_dashboard") == 2);
        assertEquals("Book Nook", rowText("lst_sponsor_dash", 0, "txtsponsorname_dash"));
        assertEquals("Meera Kulkarni", rowText("lstmyteachers_dashboard", 0, "txtteachername_dash"));
    }

    private void assertOpens(String button, Class<?> screen, String activityName) {
        // performClick returns false when no click listener is set, so a button that does nothing
        // fails with its id in the message.
        assertTrue(button + " did nothing", host.view(button).performClick());
        // Takes the intent off Robolectric's queue, so each check sees only what its own click
        // started. If nothing started, the intent is null and getComponent throws.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(button, screen.getName(), started.getComponent().getClassName());
        assertEquals(button, activityName, started.getStringExtra("ACTIVITY_NAME"));
    }

    private String text(String id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    private int rows(String list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) host.view(list)).getAdapter();
        // A list whose adapter is not set yet counts as empty, so waits can poll before the first
        // reply.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private String rowText(String list, int row, String id) {
        RecyclerView recycler = (RecyclerView) host.view(list);
        // The holder is null for a row that is not laid out, so only rows on screen can be read.
        android.view.View item = recycler.findViewHolderForAdapterPosition(row).itemView;
        // The view id is found by name in the app's package at run time, so the tests need no R
        // field for it.
        return ((TextView) item.findViewById(item.getResources().getIdentifier(id, "id", item.getContext().getPackageName()))).getText().toString();
    }
}
