/*
 * Checks the list of pending friend requests. A student logs in, the test starts the request
 * screen over the current activity and settles 1.5 s for the reply, then reads the RecyclerView's
 * adapter count and the screen texts.
 */
package com.lornevik.smartstudentmodified.acceptrequest;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.stub.StubData;
import com.lornevik.smartstudentmodified.stub.StubServer;

import org.json.JSONArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AcceptRequestListTest {
    private final AppHost host = new AppHost();

    @Before
    public void server() throws Exception {
        StubServer.start();
    }

    private RecyclerView open() {
        host.login("anna@school.example", "SCH01", "anna123");
        // Started directly rather than through a menu, so only the list screen itself is under
        // test.
        host.current().startActivity(new Intent(host.current(), AcceptRequestListActivity.class));
        host.settle(1500);
        return (RecyclerView) host.view("recyclerView");
    }

    @Test
    public void listsThePendingRequestsFromFriends() {
        RecyclerView list = open();

        assertEquals(2, list.getAdapter().getItemCount());
        String screen = host.texts();
        // The screen texts are the failure message, so a failing run shows what was displayed.
        assertTrue(screen, screen.contains("Ben Shah") && screen.contains("Science fair kit (2024-06-03)") && screen.contains("900"));
    }

    @Test
    public void noRequestsSaysSo() throws Exception {
        JSONArray requests = StubData.table("friend_requests");
        // Every stored request is marked accepted before the screen opens, so none is pending and
        // the empty-list toast is expected.
        for (int i = 0; i < requests.length(); i++)
            requests.getJSONObject(i).put("status", "accepted");

        RecyclerView list = open();

        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("No new request found", ShadowToast.getTextOfLatestToast());
    }
}
