/*
 * Robolectric tests of the quick sign-up form, reached from the login screen's sign-up button.
 * openSignUp launches the app, opens the form and fills every field, so each test varies only the
 * email and the school id. The tests show that the school id must be validated before registering,
 * and that a valid id disables its field. A successful sign-up stores the student row and returns
 * to login through a dialog; an unknown school id or an email already in use is refused. Toasts
 * are read through ShadowToast and compared with the app's own string resources.
 */
package com.lornevik.smartstudentmodified.login;

import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.LoginActivity;
import com.lornevik.smartstudentmodified.MainActivity;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.stub.StubServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.lornevik.smartstudentmodified.login.LoginTest.launch;
import static com.lornevik.smartstudentmodified.login.LoginTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Quick sign-up (the login screen's Sign up: MainActivity with SIGNUP, ui.SignupFragment). */
@RunWith(RobolectricTestRunner.class)
public class SignupTest {
    private final AppHost host = new AppHost();

    @Before
    public void server() throws Exception {
        StubServer.start();
        // The controller is a process-wide singleton, so a student from an earlier test is cleared
        // before each test.
        LoginFeatureController.getInstance().logout();
    }

    /**
     * Name, password and phone are fixed values; only the email and the school id differ between
     * tests.
     */
    private void openSignUp(String email, String schoolId) {
        launch(host);
        host.click("signe_btn");
        assertTrue(host.current() instanceof MainActivity);
        host.type("etxt_fname_Quick_reg", "Dev");
        host.type("etxt_lname_Quick_reg", "Patel");
        host.type("etxt_email_adress_Quick_reg", email);
        host.type("etxt_password_Quick_reg", "dev12345");
        host.type("etxt_phone_number_Quik_reg", "9876501234");
        host.type("schoolId", schoolId);
    }

    private static String string(int id) {
        // The tests compare against the app's own string resources, so a change to the wording
        // does not break them.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void signUpWithSchoolIdValidatedFirst() {
        openSignUp("dev@school.example", "SCH02");
        host.click("btn_Quick_reg");
        // Registering before validating gives a toast and stores no row, which is why row returns
        // null here.
        assertEquals(string(R.string.login_signup_validate_school_id_first), ShadowToast.getTextOfLatestToast());
        assertNull(row("students", "std_email", "dev@school.example"));

        host.click("validate");
        // The school id field becoming disabled is the sign that validation succeeded.
        host.waitFor("the school id check", 8000, () -> !host.view("schoolId").isEnabled());
        host.click("btn_Quick_reg");
        host.waitFor("the success message", 8000, () -> host.texts().contains(string(R.string.login_signup_success)));
        JSONObject dev = row("students", "std_email", "dev@school.example");
        assertEquals("SCH02", dev.optString("school_id"));
        // The stored password is exactly the one typed into the form.
        assertEquals("dev12345", dev.optString("std_password"));

        host.dialogButton("positive");
        assertTrue(host.current() instanceof LoginActivity);
    }

    @Test
    public void unknownSchoolIdAndTakenEmailAreRefused() {
        openSignUp("anna@school.example", "SCH99");
        host.click("validate");
        // After a refusal the field stays enabled so another id can be typed and validated.
        host.waitFor("the refusal", 8000, () -> string(R.string.login_signup_school_id_invalid).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(host.view("schoolId").isEnabled());

        host.type("schoolId", "SCH01");
        host.click("validate");
        host.waitFor("the school id check", 8000, () -> !host.view("schoolId").isEnabled());
        host.click("btn_Quick_reg");
        // A valid school id with an email already in use gets the failure toast. The settle gives
        // any screen change time to happen before the test checks that the form is still shown.
        host.waitFor("the failure message", 8000, () -> string(R.string.login_signup_failed).equals(ShadowToast.getTextOfLatestToast()));
        host.settle(300);
        assertTrue(host.current() instanceof MainActivity);
        // The existing student's row must not take the new first name.
        assertFalse("Dev".equals(row("students", "std_email", "anna@school.example").optString("std_name")));
    }
}
