/*
 * The @Before method logs in and starts MainActivity with ACTIVITY_NAME SUGGEST_VENDOR_LIST, then
 * waits for the nearby list. The tests like the first sponsor and check both the on-screen count
 * and the liked_by array in the suggested_sponsors stub table. They also search a typed place and
 * check that the place needs country, state and city.
 */
package com.lornevik.smartstudentmodified.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.MainActivity;
import com.lornevik.smartstudentmodified.stub.StubData;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The suggested sponsors (MainActivity SUGGEST_VENDOR_LIST) around the student and in a
 * chosen place, and liking one. The suggested sponsors and likes are OtherEndpoints'.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class SuggestedSponsorTest {
    private final AppHost host = new AppHost();

    @Before
    public void openSuggestedSponsors() throws Exception {
        CouponApp.login(host);
        // The extra tells MainActivity which screen to open, so the test goes straight to the
        // suggested sponsors.
        host.start(new Intent(host.current(), MainActivity.class).putExtra("ACTIVITY_NAME", "SUGGEST_VENDOR_LIST"));
        // The nearby sponsors load asynchronously, so every test starts only after one of them is
        // shown.
        host.waitFor("the sponsors around", 5000, () -> host.texts().contains("Green Leaf Cafe"));
    }

    /**
     * Reads the like count of a list row by looking up the row's text view through its resource
     * name. findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
     * visible rows can be read.
     */
    private String likes(int row) {
        RecyclerView list = (RecyclerView) host.view("lstcurrentvendorlist");
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(
                host.current().getResources().getIdentifier("txtsuggestedvendorlikes", "id", host.current().getPackageName()))).getText().toString();
    }

    @Test
    public void listsTheSponsorsAroundAndInAPlaceAndLikesOne() throws Exception {
        assertTrue(host.texts().contains("Page Turner Books"));
        assertTrue(!host.texts().contains("Sea Breeze Sports"));
        assertEquals("1", likes(0));
        // The count goes from 1 to 2 on screen at once. The settle afterwards gives the request
        // time to reach the stub.
        host.click("imgsuggestedvendorlike");
        assertEquals("2", likes(0));
        host.settle(500);
        JSONArray likedBy = StubData.find("suggested_sponsors", "v_id", "501").getJSONArray("liked_by");
        // The liker is appended to the end of liked_by, so the last entry must be member 101.
        assertEquals("101", likedBy.getString(likedBy.length() - 1));

        host.type("atxtcountry_choosesuggetedvendor", "India");
        host.type("atxtstate_choosesuggetedvendor", "Maharashtra");
        host.type("etxtcity_choosesuggetedvendor", "Mumbai");
        host.click("btnviewsponsor_choose_loc");
        // The place search fills a second list, separate from the nearby one.
        host.waitFor("the sponsors in Mumbai", 5000, () -> host.texts().contains("Sea Breeze Sports"));
        assertEquals(1, ((RecyclerView) host.view("lstvendor_list_choosed_loc")).getAdapter().getItemCount());
    }

    @Test
    public void aPlaceNeedsCountryStateAndCityAndALikeCountsOnce() throws Exception {
        host.type("atxtcountry_choosesuggetedvendor", "India");
        // Only the country is filled, so the state check is the first to refuse.
        host.click("btnviewsponsor_choose_loc");
        assertTrue(host.texts().contains("Please Enter State"));
        // The alert is dismissed before the like taps, so the taps reach the list.
        host.dialogButton("positive");

        host.click("imgsuggestedvendorlike");
        host.click("imgsuggestedvendorlike");
        // The second tap is refused on screen with "Already Liked".
        assertTrue(host.texts().contains("Already Liked"));
        host.settle(500);
        // liked_by held one entry before and grows to two, so the repeated tap stored nothing.
        assertEquals(2, StubData.find("suggested_sponsors", "v_id", "501").getJSONArray("liked_by").length());
    }
}
