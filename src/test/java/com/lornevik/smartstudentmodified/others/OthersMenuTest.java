/*
 * Robolectric tests of the others menu. Each test starts logged in and opens the menu from drawer
 * item 6. The help dialog's entries and the chat button open outside views; the host does not
 * follow these. Instead, the intents started on the shadow application are read back and checked
 * as ACTION_VIEW with the expected data. The about screen shows build information and the
 * membership card shows the logged-in student's ids and school. When the help service has no links
 * for the app, a toast appears and nothing is started.
 */
package com.lornevik.smartstudentmodified.others;

import android.content.Intent;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.About;
import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.MembershipcardActivity;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.stub.StubData;
import com.lornevik.smartstudentmodified.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The others menu (drawer item 6): help links, chat, about and the membership card. */
@RunWith(RobolectricTestRunner.class)
public class OthersMenuTest {
    private final AppHost host = new AppHost();

    @Before
    public void login() throws Exception {
        StubServer.start();
        LoginFeatureController.getInstance().logout(); // a fresh process: no student of an earlier test
        host.login("anna@school.example", "SCH01", "anna123");
    }

    private void openOthers() {
        // The settle after the screen appears gives the menu's own requests time to finish.
        host.drawer(6);
        host.waitFor("the others menu", 5000, () -> host.current() instanceof OthersActivity);
        host.settle(500);
    }

    private String text(String id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    /** The view started outside the app by the last tap (not followed by the host). */
    private String opened() {
        // getNextStartedActivity removes the intent it returns, so each call sees the next started
        // view and a later call does not see this one again.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing opened; screen:\n" + host.texts(), next);
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        return next.getDataString();
    }

    /** Chooses an entry of the help dialog; the links come from the help service after the menu opens. */
    private String help(int item) {
        // The click and the dialog choice are repeated inside waitFor because the links arrive
        // asynchronously. peekNextStartedActivity only looks, leaving the intent for opened to
        // take.
        host.waitFor("the help links", 5000, () -> {
            host.click("Help");
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        return opened();
    }

    @Test
    public void helpOpensTheStudentVideoAndPdfAndChatOpensTheHelpdesk() {
        openOthers();
        // Entry 0 of the help dialog opens the video and entry 1 opens the document.
        assertEquals("https://help.example/videos/student-android.mp4", help(0));
        assertEquals("https://help.example/docs/student-android.pdf", help(1));

        host.view("chats").performClick();
        assertEquals("https://helpdesk.example/", opened());
    }

    @Test
    public void aboutShowsTheBuildNumberAndVersion() {
        openOthers();
        host.click("about");
        assertTrue(host.current() instanceof About);
        // The about screen shows fixed build-number and version strings, which the test compares
        // directly.
        assertEquals("46", text("bnumber"));
        assertEquals("1.4.2", text("bversion"));
    }

    @Test
    public void membershipCardShowsTheLoggedInStudent() {
        openOthers();
        host.click("membershipCard");
        assertTrue(host.current() instanceof MembershipcardActivity);
        assertEquals("Member ID: M101", text("cardMemberId"));
        assertEquals("PRN: PRN101", text("cardPrn"));
        assertEquals("Lornevik High School", text("cardSchoolName"));
        assertEquals("School ID: SCH01", text("cardSchoolId"));
    }

    @Test
    public void helpWithNoLinksForTheAppOpensNothing() throws Exception {
        // Removing the first help_links row leaves no link for this app. The test waits for the
        // help service's request so that the tap acts on the service's answer and not on a list
        // that has not loaded yet.
        StubData.table("help_links").remove(0);
        openOthers();
        host.waitFor("the help service's answer", 5000, () -> "core/Version4/display_video_pdf_url.php".equals(StubServer.lastPath()));
        host.settle(300);
        host.click("Help");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("Sorry not available", ShadowToast.getTextOfLatestToast());
        // A null intent means the tap started no activity at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
