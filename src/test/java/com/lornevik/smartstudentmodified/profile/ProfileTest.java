/*
 * Robolectric tests of the profile screen, opened from the photo on the home screen. FreshApp
 * starts and ends each test, and every test logs in and opens the profile first. One test edits
 * and saves fields, then checks the server row, the name on the home screen and the reloaded form.
 * The other enters one bad value at a time to trigger each refusal message and checks that nothing
 * reaches the server.
 */
package com.lornevik.smartstudentmodified.profile;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.AfterLoginActivity;
import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.dashboard.FreshApp;
import com.lornevik.smartstudentmodified.stub.StubData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The profile screen, opened from the photo on the home screen: show, edit, save, reload. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private final AppHost host = new AppHost();

    @Before
    public void server() throws Exception {
        // FreshApp.start here and FreshApp.end in the @After method are a pair; end is given this
        // test's host.
        FreshApp.start();
        host.login("anna@school.example", "SCH01", "anna123");
        openProfile();
    }

    @After
    public void end() throws Exception {
        FreshApp.end(host);
    }

    @Test
    public void editedProfileIsSavedAndShownAfterReload() throws Exception {
        assertEquals("Rao", field("edt_last_name"));
        assertEquals("anna@school.example", field("edt_emaili"));
        assertEquals("9876543210", field("edt_phone"));
        // The date of birth is shown in a different form from the one stored on the server, which
        // is checked after saving.
        assertEquals("2004-May-17", field("edt_dob"));
        assertEquals("Female", ((Spinner) host.view("gender_selection")).getSelectedItem());
        assertFalse("read-only until the edit button", host.view("edt_first_name").isEnabled());

        // Fields are disabled until the edit button is tapped.
        host.click("fab_editable");
        assertTrue(host.view("edt_first_name").isEnabled());
        host.type("edt_first_name", "Annie");
        host.type("edt_city", "Mumbai");
        host.type("edt_semester", "2");
        host.click("btn_update");
        host.waitFor("home after saving", 5000, () -> host.current() instanceof AfterLoginActivity);
        assertEquals("Profile Updated Successfully", ShadowToast.getTextOfLatestToast());

        JSONObject anna = StubData.find("students", "id", "101");
        // The complete name on the server combines the edited first name with the unchanged last
        // name.
        assertEquals("Annie Rao", anna.getString("std_complete_name"));
        assertEquals("Mumbai", anna.getString("std_city"));
        assertEquals("2", anna.getString("std_semester"));
        assertEquals("2004-05-17", anna.getString("std_dob"));
        host.waitFor("the new name on home", 5000,
                () -> "Annie Rao".equals(((TextView) host.view("txtname_dashboard")).getText().toString()));

        openProfile();
        assertEquals("Annie", field("edt_first_name"));
        assertEquals("Mumbai", field("edt_city"));
        assertEquals("2", field("edt_semester"));
    }

    @Test
    public void theChecksRefuseBadInputAndSendNothing() throws Exception {
        host.click("fab_editable");
        // Each call puts the shown value back after its refusal, so only one field is bad when
        // update is tapped. Each toast therefore belongs to the field under test.
        assertRefused("edt_emaili", "anna@", "Invalid email address.");
        assertRefused("edt_emaili", "", "Enter email address.");
        assertRefused("edt_first_name", "", "Please Enter Name");
        assertRefused("edt_phone", "98765", "Invalid phone number.");
        assertRefused("edt_phone", "", "Enter phone number.");
        assertRefused("edt_pasword", "abc123", "Password length must be greater than 6");
        assertRefused("tid", "", "Please Enter Employee Id");
        // Spinner position 0 counts as no valid gender.
        host.select("gender_selection", 0);
        host.click("btn_update");
        assertEquals("Invalid gender.", ShadowToast.getTextOfLatestToast());

        // After all the refusals the screen is still the profile, and the server row keeps its
        // original email and phone.
        assertTrue(host.current() instanceof ProfileActivity);
        JSONObject anna = StubData.find("students", "id", "101");
        assertEquals("anna@school.example", anna.getString("std_email"));
        assertEquals("9876543210", anna.getString("std_phone"));
    }

    /** Types the bad value, taps update, sees the refusal, then puts the shown value back. */
    private void assertRefused(String id, String bad, String message) {
        // The shown value is saved first so it can be typed back after the refusal.
        String good = field(id);
        host.type(id, bad);
        host.click("btn_update");
        // The field id is used as the assertion message, so a failure names the field.
        assertEquals(id, message, ShadowToast.getTextOfLatestToast());
        host.type(id, good);
    }

    private void openProfile() {
        host.click("imgprogile_dashboard");
        // Waiting for a non-empty first name makes sure the profile data has loaded, not just that
        // the screen has opened.
        host.waitFor("the profile", 5000, () -> host.current() instanceof ProfileActivity && !field("edt_first_name").isEmpty());
    }

    private String field(String id) {
        return ((EditText) host.view(id)).getText().toString();
    }
}
