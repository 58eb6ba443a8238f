package com.lornevik.smartstudentmodified.ui;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.stub.StubData;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Inviting a student or teacher to join, from drawer item 3 (RequestToJoinFragment,
 * Retrofit), and through the older form SendRequestFragment, which the app no longer opens.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestToJoinTest {
    private final AppHost host = new AppHost();

    @Before
    public void login() throws Exception {
        PeopleApp.startAndLogin(host);
    }

    private void fill(String phone) {
        host.select("spn_send_request_fnd", 1);  // Student
        host.type("txt_friend_name", "Ravi");
        host.type("txt_friend_middle_name", "K");
        host.type("txt_friend_lastname", "Menon");
        host.type("txt_friend_emailid", "ravi@mail.example");
        host.type("txt_friend_mob_number", phone);
    }

    @Test
    public void inviteAStudent() throws Exception {
        host.drawer(3);
        fill("9812345670");
        host.click("btn_send_reqest");
        host.waitFor("the result", 5000, () -> "Request submitted successfully".equals(ShadowToast.getTextOfLatestToast()));

        JSONObject invitation = StubData.find("join_requests", "receiver_mobile_number", "9812345670");
        assertEquals("105", invitation.optString("receiver_entity_id"));
        assertEquals("91", invitation.optString("receiver_country_code"));
        assertEquals("101", invitation.optString("sender_member_id"));
        assertEquals("Ravi", invitation.optString("firstname"));
    }

    /** The phone must have 10 digits and start with 7, 8 or 9; nothing is sent otherwise. */
    @Test
    public void aBadPhoneNumberIsRefused() throws Exception {
        host.drawer(3);
        fill("6812345670");
        host.click("btn_send_reqest");
        host.settle(300);
        assertEquals("please enter valid data", ShadowToast.getTextOfLatestToast());
        assertEquals("Required Mobile Number.", ((EditText) host.view("txt_friend_mob_number")).getError().toString());
        assertEquals(0, StubData.table("join_requests").length());
    }

    /** A member's phone is refused by the server, whose message is shown. */
    @Test
    public void aMemberIsNotInvitedAgain() throws Exception {
        host.drawer(3);
        fill("9123456780");  // Ben's phone
        host.click("btn_send_reqest");
        host.waitFor("the refusal", 5000, () -> "This person is already a member".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(StubData.find("join_requests", "receiver_mobile_number", "9123456780"));
    }

    /** SendRequestFragment, shown where drawer item 3 shows its Retrofit twin, sends through SendRequestToJoin. */
    @Test
    public void theOlderFormSendsToo() throws Exception {
        CommonFunctions._loadFragment((AppCompatActivity) host.current(), R.id.container_body, new SendRequestFragment());
        host.settle(300);
        fill("9812345671");
        host.click("btn_send_reqest");
        host.waitFor("the result", 5000, () -> host.texts().contains("Request Send Successfully."));
        assertEquals("105", StubData.find("join_requests", "receiver_mobile_number", "9812345671").optString("receiver_entity_id"));
    }

    /** A refusal that the older form has no message of its own for is shown, and the wait ends. */
    @Test
    public void theOlderFormShowsAnyOtherRefusal() throws Exception {
        CommonFunctions._loadFragment((AppCompatActivity) host.current(), R.id.container_body, new SendRequestFragment());
        host.settle(300);
        fill("98123 4567");
        host.click("btn_send_reqest");
        host.waitFor("the refusal", 5000, () -> "Bad request. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, host.view("rel_progrssview").getVisibility());
        assertEquals(0, StubData.table("join_requests").length());
    }
}
