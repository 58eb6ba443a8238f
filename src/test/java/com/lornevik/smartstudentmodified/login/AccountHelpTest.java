/*
 * Robolectric tests of the login screen's help paths, run on a fixed 360 by 720 dp screen. Each
 * test opens LoginActivity through LoginTest.launch and drives the flow by view ids. OTPs,
 * passwords and help links are read from StubData rows through LoginTest helpers, so the expected
 * values match what the server side holds. Before each test the server starts and the controller's
 * session is cleared, so no earlier login carries over.
 */
package com.lornevik.smartstudentmodified.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.Spinner;

import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.LoginActivity;
import com.lornevik.smartstudentmodified.MemberidList;
import com.lornevik.smartstudentmodified.State_city;
import com.lornevik.smartstudentmodified.getOtp;
import com.lornevik.smartstudentmodified.getOtp1;
import com.lornevik.smartstudentmodified.settPassword;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.stub.StubServer;
import com.lornevik.smartstudentmodified.ui.AddAdvertisement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.lornevik.smartstudentmodified.login.LoginTest.fill;
import static com.lornevik.smartstudentmodified.login.LoginTest.launch;
import static com.lornevik.smartstudentmodified.login.LoginTest.student;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The helps of the login screen: password reset and member-id look-up by one-time password, the
 * school-id look-up, the help dialog and the chat link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class AccountHelpTest {
    private final AppHost host = new AppHost();

    @Before
    public void server() throws Exception {
        StubServer.start();
        LoginFeatureController.getInstance().logout();
    }

    @Test
    public void passwordResetByOneTimePasswordThenLoginWithTheNewOne() {
        launch(host);
        // Forgot-password by email takes both the address and the school id before an OTP is sent.
        host.click("txtforgotpassword");
        host.click("rd_btn_email");
        host.type("edt", "anna@school.example");
        host.type("edt_schoolid", "SCH01");
        host.click("btn_send_otp");
        host.waitFor("the OTP screen", 8000, () -> host.current() instanceof getOtp);

        String otp = student("101").optString("otp");
        // The wrong code is whichever of 1111 and 2222 differs from the real one, so the refusal
        // holds whatever OTP was issued.
        host.type("oo", otp.equals("1111") ? "2222" : "1111");
        host.click("btn_verify_otp");
        host.waitFor("the refusal", 8000, () -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        // Typing the correct code into the same field then passes.
        host.type("oo", otp);
        host.click("btn_verify_otp");
        host.waitFor("the new password screen", 8000, () -> host.current() instanceof settPassword);

        host.type("n1", "fresh2024");
        host.type("n2", "fresh2025");
        host.click("btn_save_password");
        // This is checked without a wait, so the mismatch is caught on the screen. The expected
        // text keeps the app's own spelling.
        assertEquals("Password Mismaatch", ShadowToast.getTextOfLatestToast());
        host.type("n2", "fresh2024");
        host.click("btn_save_password");
        host.waitFor("the login screen", 8000, () -> host.current() instanceof LoginActivity);
        // The new password is stored on anna's row before she logs in with it.
        assertEquals("fresh2024", student("101").optString("std_password"));

        // Login type 1 takes a user id, a school id and a password.
        fill(host, 1, "anna@school.example", "SCH01", "fresh2024");
        host.click("btn_login");
        host.waitFor("the advertisement", 8000, () -> host.current() instanceof AddAdvertisement);
    }

    @Test
    public void memberIdLookupListsTheAccountsOfTheVerifiedAddress() {
        launch(host);
        host.click("txt_memid");
        // Member-id look-up needs only the address; no school id is typed.
        host.click("rd_btn_email");
        host.type("edt", "meera@school.example");
        host.click("btn_send_otp");
        host.waitFor("the OTP screen", 8000, () -> host.current() instanceof getOtp1);

        // The OTP comes from Meera's teachers row, T201, because the address is hers.
        host.type("oo", LoginTest.row("teachers", "t_id", "T201").optString("otp"));
        host.click("btn_verify_otp");
        host.waitFor("the member ids", 8000, () -> host.current() instanceof MemberidList
                && ((ListView) host.view("lst_memberid")).getCount() == 1);
        // The one account is listed with the member id on the first line and name, role and school
        // on the second.
        assertEquals("Member ID: M201\nMeera Kulkarni, teacher, Lornevik High School",
                ((ListView) host.view("lst_memberid")).getAdapter().getItem(0));
    }

    @Test
    public void schoolIdLookupByCountryStateAndCity() {
        launch(host);
        host.click("getschoolid");
        // each list is given time to show before a pick, as a person would
        host.waitFor("the countries", 8000, () -> host.current() instanceof State_city && count("spncountry") == 3);
        host.settle(300);
        // Each pick loads the next spinner's list, which is why every wait follows the previous
        // select.
        host.select("spncountry", 1);
        host.waitFor("the states of India", 8000, () -> count("spnstate") == 3);
        host.settle(300);
        host.select("spnstate", 1);
        host.waitFor("the cities of Maharashtra", 8000, () -> count("spncity") == 2);
        host.settle(300);
        host.select("spncity", 1);
        host.click("seachid");
        host.waitFor("the schools", 8000, () -> {
            // The adapter is null until the search answers, so it is checked before its count is
            // read.
            RecyclerView.Adapter<?> found = ((RecyclerView) host.view("showid")).getAdapter();
            return found != null && found.getItemCount() == 1;
        });
        host.settle(200);
        assertTrue(host.texts().contains("SCH02"));
        assertTrue(host.texts().contains("Riverside College"));
    }

    /**
     * This returns 0 while a spinner has no adapter, so the waits can poll before a list arrives.
     */
    private int count(String spinner) {
        Spinner view = (Spinner) host.view(spinner);
        return view.getAdapter() == null ? 0 : view.getAdapter().getCount();
    }

    @Test
    public void helpDialogOpensTheVideoAndChatOpensTheHelpdesk() {
        launch(host);
        // The help dialog's links come from this request. Waiting until it is the last path seen
        // ensures the links are loaded before the help button is pressed.
        host.waitFor("the help links", 8000, () -> "core/Version4/display_video_pdf_url.php".equals(StubServer.lastPath()));
        host.settle(500);

        host.click("btnhelp");
        AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the help list opens the student video as an ACTION_VIEW intent.
        help.getListView().performItemClick(null, 0, 0);
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        // The expected address is read from the help_links row for students, so the check follows
        // the data.
        assertEquals(LoginTest.row("help_links", "entity", "student").optString("student_video"), video.getDataString());

        host.view("btnchat").performClick();
        // The chat button opens the helpdesk address in a view intent.
        assertEquals("https://helpdesk.example/", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
