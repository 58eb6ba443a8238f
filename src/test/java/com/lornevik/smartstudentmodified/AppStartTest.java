/*
 * Robolectric tests for where the app's start activity sends a user, driven through AppHost
 * against the stub server started before each test. Both tests launch BaseActivity with an
 * explicit intent and check that LoginActivity ends up in front.
 */
package com.lornevik.smartstudentmodified;

import android.content.Intent;

import com.lornevik.smartstudentmodified.stub.StubServer;
import com.lornevik.smartstudentmodified.utils.SmartCookieSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final AppHost host = new AppHost();

    @Before
    public void server() throws Exception {
        StubServer.start();
    }

    @Test
    public void launcherOpensLoginOnFreshInstall() {
        // A fresh install has no login flag, so the start activity must forward to the login
        // screen with its button and login-type spinner shown.
        host.start(new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class));

        assertEquals(LoginActivity.class, host.current().getClass());
        assertTrue(host.view("btn_login").isShown());
        assertTrue(host.view("spn_login_type").isShown());
    }

    @Test
    public void aLoginFlagWithNoStoredStudentOpensLogin() {
        // The flag alone is not enough: with no student stored, the app still falls back to
        // LoginActivity.
        SmartCookieSharedPreferences.setLoginFlag(true);
        host.start(new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class));

        assertEquals(LoginActivity.class, host.current().getClass());
    }
}
