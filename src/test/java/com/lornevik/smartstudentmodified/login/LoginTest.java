/*
 * Robolectric tests drive the login flows through AppHost against StubServer, then check the
 * screen reached, the rows StubServer keeps (read back through StubData), the saved preferences,
 * the local USERTABLE and the singleton controllers. The controllers live for the whole test
 * process, so every test first starts the server and logs the controller out; otherwise a student
 * loaded by an earlier test would still be in memory. Login paths covered are email, mobile number
 * with the terms dialog, PRN without a school, one-time password and member id on the test server.
 * A later launch that skips login and logout are checked too. The static helpers launch, fill,
 * text, student and row are also used by SignupTest through static imports.
 */
package com.lornevik.smartstudentmodified.login;

import android.content.Intent;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.AfterLoginActivity;
import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.BaseActivity;
import com.lornevik.smartstudentmodified.LoginActivity;
import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.NewRegisterStudent.SchoolListActivity;
import com.lornevik.smartstudentmodified.forgotpass;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.TeachersFeatureController;
import com.lornevik.smartstudentmodified.stub.StubData;
import com.lornevik.smartstudentmodified.stub.StubServer;
import com.lornevik.smartstudentmodified.ui.AddAdvertisement;
import com.lornevik.smartstudentmodified.utils.SmartCookieSharedPreferences;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own AppHost and its own back
     * stack.
     */
    private final AppHost host = new AppHost();

    @Before
    public void server() throws Exception {
        StubServer.start();
        // a fresh process: no student in memory from an earlier test
        LoginFeatureController.getInstance().logout();
    }

    /** Starts the app from the launcher (it shows login on a fresh install). */
    static void launch(AppHost host) {
        host.start(new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class));
    }

    /** Picks the login type (1 Email, 2 Mobile-No, 3 PRN, 4 MemberID) and fills the form. */
    static void fill(AppHost host, int type, String user, String school, String password) {
        // The type number goes to host.select before any typing, so the form's fields and checks
        // match the chosen login type.
        host.select("spn_login_type", type);
        host.type("etxt_userid", user);
        host.type("etxt_college_code", school);
        host.type("etxt_passwd", password);
    }

    static String text(AppHost host, String id) {
        // Throws ClassCastException if the view with this id is not a TextView.
        return ((TextView) host.view(id)).getText().toString();
    }

    /** The stand-in's row of the student with this id. */
    static JSONObject student(String id) {
        return row("students", "id", id);
    }

    /** The stand-in's first row of the table whose field has the value. */
    static JSONObject row(String table, String field, String value) {
        try {
            // The checked JSONException is wrapped in an unchecked one, so callers, including
            // waitFor conditions, need not handle it. SignupTest's assertNull shows that a search
            // with no matching row returns null.
            return StubData.find(table, field, value);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void emailAndPasswordLogInToHome() {
        // host.login is a shortcut for the full form. The checks after it expect the home screen,
        // the login flag and the student's name.
        host.login("anna@school.example", "SCH01", "anna123");

        assertTrue(host.current() instanceof AfterLoginActivity);
        assertEquals("true", SmartCookieSharedPreferences.getLoginFlag());
        assertEquals("Anna Rao", text(host, "txtname_dashboard"));
        // A count of exactly 1 shows that login stored a single USERTABLE row and did not add a
        // duplicate.
        assertEquals(1, MainApplication.dbhelper.getReadableDatabase().rawQuery("SELECT * FROM USERTABLE", null).getCount());
    }

    @Test
    public void mobileNumberLoginShowsTermsNotYetAcceptedAndGoesOnWhenAgreed() throws Exception {
        launch(host);
        fill(host, 2, "9123456780", "SCH01", "ben12345");
        host.click("btn_login");
        // waitFor polls its condition for up to 8000 ms. The login answer arrives asynchronously,
        // so a plain assert right after the click could run too early.
        host.waitFor("the terms dialog", 8000, () -> host.texts().contains("Agree: Agree"));

        host.click("Agree");
        host.waitFor("the advertisement", 8000, () -> host.current() instanceof AddAdvertisement);
        // Student 102's server row records the agreement as "1", and a non-empty gcm_id shows the
        // device token was sent during this login.
        assertEquals("1", student("102").optString("is_accept_terms"));
        assertFalse(student("102").optString("gcm_id").isEmpty());
        assertEquals("Ben Shah", LoginFeatureController.getInstance().getSeletedStudent().getName());
        // agreeing opens no password reset under the advertisement
        host.back();
        assertFalse(host.current() instanceof forgotpass);
    }

    @Test
    public void prnLoginOfStudentWithoutSchoolChoosesSchoolFirst() throws Exception {
        launch(host);
        // Login type 3 is used here, with the school code "open", for a student who has no school
        // yet. The app must then show the school list before going on.
        fill(host, 3, "PRN103", "open", "chitra99");
        host.click("btn_login");
        host.waitFor("the school list", 8000, () -> host.current() instanceof SchoolListActivity
                && host.texts().contains("Riverside College (SCH02)"));

        // Row position 1 of the school list is picked and confirmed with the dialog's positive
        // button. Afterwards the server row's school_id is SCH02 and its status is "no".
        host.item("lst_school_list", 1);
        host.dialogButton("positive");
        host.waitFor("the advertisement", 8000, () -> host.current() instanceof AddAdvertisement);
        JSONObject chitra = student("103");
        assertEquals("SCH02", chitra.optString("school_id"));
        assertEquals("no", chitra.optString("status"));
        assertEquals("SCH02", LoginFeatureController.getInstance().getSeletedStudent().getSchoolId());
    }

    @Test
    public void wrongPasswordAndEmptyUserIdAreRefusedOnLogin() throws Exception {
        launch(host);
        fill(host, 1, "anna@school.example", "SCH01", "wrong");
        host.click("btn_login");
        host.waitFor("the failure message", 8000, () -> text(host, "txt_errmsg").equals("Invalid password"));
        // Both waits are needed because the failure message appears before the error-log request
        // reaches the server.
        host.waitFor("the error log", 8000, () -> "core/error_log_ws.php".equals(StubServer.lastPath()));
        assertTrue(host.current() instanceof LoginActivity);
        assertEquals("false", SmartCookieSharedPreferences.getLoginFlag());

        // The second half clears the user id while leaving a valid password. The refusal happens
        // on the device: the screen stays on login, and the last request path is still the error
        // log.
        host.type("etxt_userid", "");
        host.type("etxt_passwd", "anna123");
        host.click("btn_login");
        host.settle(500);
        assertEquals("Please Enter Your Email Id", text(host, "txt_errmsg"));
        assertEquals("core/error_log_ws.php", StubServer.lastPath());
        assertTrue(host.current() instanceof LoginActivity);
    }

    @Test
    public void oneTimePasswordLogsIn() throws Exception {
        launch(host);
        // The password is left empty because this path signs in with a one-time code instead.
        fill(host, 1, "anna@school.example", "SCH01", "");
        host.click("otplogin");
        host.click("btn_continue_otp");
        // The test polls student 101's server row until an OTP has been stored there, then reads
        // it back.
        host.waitFor("the OTP", 8000, () -> !student("101").optString("otp").isEmpty());

        String otp = student("101").optString("otp");
        // Each of the four boxes, otp_edit_box1 to otp_edit_box4, gets one character. For example,
        // "4821" puts "4" in the first box and "1" in the last. This needs the code to have at
        // least four characters.
        for (int i = 0; i < 4; i++)
            host.type("otp_edit_box" + (i + 1), otp.substring(i, i + 1));
        host.click("btn_login");
        host.waitFor("the advertisement", 8000, () -> host.current() instanceof AddAdvertisement);
        // The server row loses its otp field once the code has been used to log in.
        assertFalse(student("101").has("otp"));
    }

    @Test
    public void chosenServerGetsTheRequests() {
        launch(host);
        // Choosing the test-server radio button before logging in changes both the host that
        // requests go to and the stored app type. Member id login (type 4) is sent with an empty
        // school code.
        host.click("rbtn_test");
        fill(host, 4, "M101", "", "anna123");
        host.click("btn_login");
        host.waitFor("the advertisement", 8000, () -> host.current() instanceof AddAdvertisement);

        assertEquals("test.service.example", StubServer.lastHost());
        assertEquals("TEST", SmartCookieSharedPreferences.getAppType());
    }

    @Test
    public void secondLaunchSkipsLogin() {
        host.login("anna@school.example", "SCH01", "anna123");
        // Only the in-memory student is cleared here. USERTABLE and the preferences stay, as they
        // would after the process ends.
        LoginFeatureController.getInstance().logout(); // the process ends: only USERTABLE and the preferences stay

        // A second AppHost stands for the next launch. It should open straight on the
        // advertisement, with the student rebuilt from what was saved.
        AppHost again = new AppHost();
        launch(again);
        assertTrue(again.current() instanceof AddAdvertisement);
        assertEquals("anna@school.example", LoginFeatureController.getInstance().getSeletedStudent().getEmailid());
        again.click("imgskip");
        again.waitFor("home", 8000, () -> again.current() instanceof AfterLoginActivity);
        assertEquals("Anna Rao", text(again, "txtname_dashboard"));
    }

    @Test
    public void logoutTellsServerAndShowsLogin() throws Exception {
        host.login("anna@school.example", "SCH01", "anna123");
        assertFalse(student("101").optString("gcm_id").isEmpty());

        // Drawer item 7 asks for confirmation, and the dialog's positive button logs out.
        host.drawer(7);
        host.dialogButton("positive");
        host.waitFor("the login screen", 8000, () -> host.current() instanceof LoginActivity);
        // Logging out removes gcm_id from the server row, clears the login flag, the selected
        // student and USERTABLE, and resets the teachers controller.
        assertFalse(student("101").has("gcm_id"));
        assertEquals("false", SmartCookieSharedPreferences.getLoginFlag());
        assertNull(LoginFeatureController.getInstance().getSeletedStudent());
        assertEquals(0, MainApplication.dbhelper.getReadableDatabase().rawQuery("SELECT * FROM USERTABLE", null).getCount());
        // the next student's home fetches its own teachers from the start
        assertEquals(0, TeachersFeatureController.getInstance().getTeachers().size());
        // An offset of 0 means the teachers list will be paged again from its start.
        assertEquals(0, TeachersFeatureController.getInstance().getLastOffsetId());
    }
}
