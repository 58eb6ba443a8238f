package com.lornevik.smartstudentmodified.login;

import com.lornevik.smartstudentmodified.AfterLoginActivity;
import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.stub.StubServer;
import com.lornevik.smartstudentmodified.utils.SmartCookieSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final AppHost host = new AppHost();

    @Before
    public void server() throws Exception {
        StubServer.start();
    }

    @Test
    public void emailAndPasswordLogInToHome() {
        host.login("anna@school.example", "SCH01", "anna123");

        assertTrue(host.current() instanceof AfterLoginActivity);
        assertEquals("true", SmartCookieSharedPreferences.getLoginFlag());
        assertEquals("Anna Rao", ((android.widget.TextView) host.view("txtname_dashboard")).getText().toString());
        assertEquals(1, MainApplication.dbhelper.getReadableDatabase().rawQuery("SELECT * FROM USERTABLE", null).getCount());
    }
}
