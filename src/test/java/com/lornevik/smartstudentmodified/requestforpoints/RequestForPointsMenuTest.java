/*
 * Checks that drawer item 2 opens the request-for-points menu and that each of its five tiles
 * opens its own screen. The test taps one tile, checks the screen on top, goes back to the menu
 * and taps the next. The server and the controllers' memory are reset before the test, so no
 * earlier login or selection carries over.
 */
package com.lornevik.smartstudentmodified.requestforpoints;

import android.support.v7.app.AppCompatActivity;

import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.InnovationCellSelf.InnovationCellActivity;
import com.lornevik.smartstudentmodified.MainActivity;
import com.lornevik.smartstudentmodified.RequestPointsTeacher.ManagerListDisplayActivity;
import com.lornevik.smartstudentmodified.ui.MyFriendsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RequestForPointsMenuTest {
    private final AppHost host = new AppHost();

    @Before
    public void server() throws Exception {
        // Runs before each test so that the stub server's data and the singleton controllers start
        // as a new app process has them.
        RequestScreens.fresh();
    }

    @Test
    public void drawerItemTwoOpensTheMenuWhoseTilesOpenTheirScreens() {
        RequestScreens.openMenu(host, "anna@school.example", "anna123");

        // Each tile is tapped from the menu, and back() must return there before the next tap, or
        // the click would look for the id on the wrong screen.
        host.click("txtTeacher");
        assertTrue(host.current() instanceof ManagerListDisplayActivity);
        host.back();
        host.click("txtOnlineCourse");
        assertTrue(host.current() instanceof OnlineCourseActivity);
        host.back();
        host.click("innovationCell");
        assertTrue(host.current() instanceof InnovationCellActivity);
        host.back();
        host.click("txtSocialFootPrint");
        assertTrue(host.current() instanceof MainActivity);
        // The social footprint tile opens MainActivity rather than its own activity, and it tells
        // MainActivity what to show through the ACTIVITY_NAME extra.
        assertEquals("GETMOREPOINTS", host.current().getIntent().getStringExtra("ACTIVITY_NAME"));
        host.back();
        host.click("txtStudent");
        assertTrue(host.current() instanceof RequestForPointsActivity);
        // The Student tile opens RequestForPointsActivity with the friends list placed in
        // content_frame, so the check looks at the fragment as well as the activity.
        assertTrue(((AppCompatActivity) host.current()).getSupportFragmentManager()
                .findFragmentById(com.lornevik.smartstudentmodified.R.id.content_frame) instanceof MyFriendsFragment);
    }
}
