/*
 * Robolectric tests of ui.LoginFragment, the other login screen, reached by choosing login type 5
 * on the login screen. Facebook and Google sign-in are driven through the LoginManager and
 * GoogleSignInApi test hooks. Results are checked against StubData rows, the current activity,
 * toasts and remembered field values. Each test starts the server and clears the session.
 * Afterward the hooks are reset, so a result set in one test never answers a sign-in in the next.
 */
package com.lornevik.smartstudentmodified.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.lornevik.smartstudentmodified.AfterLoginActivity;
import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.LoginActivity;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.stub.StubData;
import com.lornevik.smartstudentmodified.stub.StubServer;
import com.lornevik.smartstudentmodified.ui.AddAdvertisement;
import com.lornevik.smartstudentmodified.ui.LoginFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.lornevik.smartstudentmodified.login.LoginTest.fill;
import static com.lornevik.smartstudentmodified.login.LoginTest.launch;
import static com.lornevik.smartstudentmodified.login.LoginTest.student;
import static com.lornevik.smartstudentmodified.login.LoginTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The other login screen, ui.LoginFragment (Facebook and Google sign-in, remember-me, password by
 * mail), which the login type "Social Login" opens from the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyLoginTest {
    private final AppHost host = new AppHost();

    @Before
    public void server() throws Exception {
        StubServer.start();
        LoginFeatureController.getInstance().logout();
    }

    @After
    public void signOut() {
        LoginManager.clearTestResult();
        GoogleSignInApi.setTestAccount(null);
    }

    /** From the login screen: "Social Login" opens the other login screen. */
    private void openLegacyLogin() {
        launch(host);
        // Index 5 of the login-type spinner is Social Login.
        host.select("spn_login_type", 5);
        assertTrue(((FragmentActivity) host.current()).getSupportFragmentManager().findFragmentById(R.id.container) instanceof LoginFragment);
    }

    @Test
    public void socialLoginOpensOtherScreenWhereFacebookSignsIn() {
        openLegacyLogin();
        // Back returns the container to RetroLoginFragment without leaving the activity.
        host.back();
        assertTrue(((FragmentActivity) host.current()).getSupportFragmentManager().findFragmentById(R.id.container) instanceof RetroLoginFragment);
        host.select("spn_login_type", 5);
        host.select("spn_login_type", 5);
        // The Facebook button must be visible before it can take the click.
        assertTrue(host.view("layfb_social_login").isShown());

        // The Facebook result carries id fb-101 with anna's name and address.
        LoginManager.setTestResult("fb-101", "Anna Rao", "anna@school.example");
        host.click("layfb_social_login");
        host.waitFor("the advertisement", 8000, () -> host.current() instanceof AddAdvertisement);
        // Signing in by Facebook stores the Facebook id on anna's student row 101.
        assertEquals("fb-101", student("101").optString("fb_id"));
        host.click("imgskip");
        host.waitFor("home", 8000, () -> host.current() instanceof AfterLoginActivity);
        // The dashboard shows the name that came with the Facebook account.
        assertEquals("Anna Rao", text(host, "txtname_dashboard"));
    }

    @Test
    public void googleSignInIsRefusedWithoutAccountOrWithUnknownEmail() {
        openLegacyLogin();
        host.select("spn_login_type", 5);
        // The activity is held so that results can be delivered to it while the sign-in is
        // outstanding.
        Activity login = host.current();

        host.click("laygoogle_social_login"); // no account: the sign-in does not complete
        // A cancelled result stands for a sign-in with no account. The user stays on the login
        // screen and no student is loaded.
        shadowOf(login).receiveResult(new Intent(GoogleSignInApi.ACTION_SIGN_IN), Activity.RESULT_CANCELED, new Intent());
        host.settle(300);
        assertTrue(host.current() instanceof LoginActivity);
        assertTrue(LoginFeatureController.getInstance().getStudentList().isEmpty());

        // An account whose address matches no student must be refused with the login_Unsuccefull
        // text.
        GoogleSignInApi.setTestAccount(new GoogleSignInAccount("g-9", "nobody@school.example", "No Body", Uri.parse("https://photos.example/g-9.png")));
        host.click("laygoogle_social_login");
        shadowOf(login).receiveResult(new Intent(GoogleSignInApi.ACTION_SIGN_IN), Activity.RESULT_OK, new Intent());
        host.waitFor("the failure message", 8000, () -> RuntimeEnvironment.getApplication().getString(R.string.login_Unsuccefull).equals(ShadowToast.getTextOfLatestToast()));
        host.settle(300);
        assertTrue(host.current() instanceof LoginActivity);
    }

    @Test
    public void passwordLoginRemembersTheCredentials() {
        openLegacyLogin();
        fill(host, 1, "anna@school.example", "SCH01", "anna123");
        // Remember-me is ticked before login, so the fields can come back after logout.
        host.click("chkremember");
        host.click("btn_login");
        host.waitFor("the advertisement", 8000, () -> host.current() instanceof AddAdvertisement);

        host.click("imgskip");
        host.waitFor("home", 8000, () -> host.current() instanceof AfterLoginActivity);
        // Drawer item 7 asks to log out, and the positive button confirms it.
        host.drawer(7);
        host.dialogButton("positive");
        host.waitFor("the login screen", 8000, () -> host.current() instanceof LoginActivity);
        host.select("spn_login_type", 5);
        // Switching to type 5 and back to 1 reloads the password form, which must then hold the
        // remembered values.
        host.select("spn_login_type", 1);
        assertEquals("anna@school.example", text(host, "etxt_userid"));
        assertEquals("SCH01", text(host, "etxt_college_code"));
        assertEquals("anna123", text(host, "etxt_passwd"));
    }

    @Test
    public void wrongPasswordStaysOnLoginAndForgottenPasswordIsMailed() throws Exception {
        openLegacyLogin();
        // Login type 4 takes member id M101 with an empty school id and a wrong password.
        fill(host, 4, "M101", "", "wrong");
        // The user id field must be shown for this login type.
        assertTrue(host.view("etxt_userid").isShown());
        host.click("btn_login");
        host.waitFor("the failure message", 8000, () -> RuntimeEnvironment.getApplication().getString(R.string.login_Unsuccefull).equals(ShadowToast.getTextOfLatestToast()));
        host.settle(300);
        assertTrue(host.current() instanceof LoginActivity);

        host.type("etxt_userid", "anna@school.example");
        host.click("txtforgotpassword");
        host.waitFor("the mail", 8000, () -> host.texts().contains(RuntimeEnvironment.getApplication().getString(R.string.password_recovered)));
        // The password goes out as a mail: the first row of StubData's mails table must be
        // addressed to anna, and the screen stays on login.
        assertEquals("anna@school.example", StubData.table("mails").getJSONObject(0).optString("to"));
        assertTrue(host.current() instanceof LoginActivity);
    }
}
