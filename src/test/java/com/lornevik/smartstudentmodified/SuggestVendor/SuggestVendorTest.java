/*
 * Exercises the sponsor suggestion screen. Before each test the device gets location permission
 * and a fixed GPS fix, a student logs in and opens the screen from the drawer, and the test waits
 * until the list of nearby sponsors has rows. The tests then read row names through Rows.view,
 * search a typed place into a second list, like a sponsor, or fill the suggestion dialog. They
 * check both the screen and the rows stored in StubData.
 */
package com.lornevik.smartstudentmodified.SuggestVendor;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.others.Rows;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.stub.StubData;
import com.lornevik.smartstudentmodified.stub.StubServer;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Suggesting a sponsor (others menu → Suggest Sponsor): the two searches and a new suggestion. */
@RunWith(RobolectricTestRunner.class)
public class SuggestVendorTest {
    private final AppHost host = new AppHost();

    @Before
    public void openSuggestSponsor() throws Exception {
        StubServer.start();
        LoginFeatureController.getInstance().logout(); // a fresh process: no student of an earlier test
        // The device stands in central Pune.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.5204);
        here.setLongitude(73.8567);
        here.setTime(System.currentTimeMillis());
        // Permission, an enabled provider and a last known fix are all in place before login, so
        // the screen finds the location the first time it asks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        host.login("anna@school.example", "SCH01", "anna123");
        // Drawer entry 6 holds the suggestVendor item clicked next.
        host.drawer(6);
        host.click("suggestVendor");
        // Checking both the activity type and a non-empty list keeps the tests from reading rows
        // of the previous screen, or rows read before the reply arrives.
        host.waitFor("the sponsors around", 5000,
                () -> host.current() instanceof SuggestVendorActivity && host.rows("lstcurrentvendorlist") > 0);
    }

    /**
     * Collects each row's name in adapter order; an empty list gives an empty result.
     */
    private List<String> names(String list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < host.rows(list); i++)
            names.add(((TextView) Rows.view(host, list, i, "txtsuggestedvendorName")).getText().toString());
        return names;
    }

    /**
     * The 500 ms settle only lets the request leave, so callers still wait for the rows they
     * expect.
     */
    private void searchPlace(String country, String state, String city) {
        host.type("atxtcountry_choosesuggetedvendor", country);
        host.type("atxtstate_choosesuggetedvendor", state);
        host.type("etxtcity_choosesuggetedvendor", city);
        host.click("btnviewsponsor_choose_loc");
        host.settle(500);
    }

    @Test
    public void searchesListTheSponsorsAroundAndInAChosenPlace() {
        List<String> around = names("lstcurrentvendorlist");
        // The seed data has exactly two sponsors near the fixed coordinates.
        assertEquals(2, around.size());
        assertTrue(around.contains("Green Leaf Cafe") && around.contains("Page Turner Books"));

        searchPlace("India", "Maharashtra", "Mumbai");
        // Waiting for exactly one row means the next line reads a filled list.
        host.waitFor("Mumbai's sponsors", 5000, () -> host.rows("lstvendor_list_choosed_loc") == 1);
        assertEquals("Sea Breeze Sports", names("lstvendor_list_choosed_loc").get(0));
    }

    @Test
    public void likingASponsorAroundCountsOnceOnTheRow() {
        TextView likes = (TextView) Rows.view(host, "lstcurrentvendorlist", 0, "txtsuggestedvendorlikes");
        // Parsed as an integer, so a likes text of 4 must read 5 after one tap.
        String before = likes.getText().toString();
        Rows.view(host, "lstcurrentvendorlist", 0, "imgsuggestedvendorlike").performClick();
        host.settle(500);
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), likes.getText().toString());
        // A second tap on the same row must be refused with the toast.
        Rows.view(host, "lstcurrentvendorlist", 0, "imgsuggestedvendorlike").performClick();
        assertEquals("Already Liked", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSuggestedSponsorIsStoredAndListedInItsCity() throws Exception {
        host.click("fabSuggestSponsor");
        host.type("etxtSponsorName", "Chai Corner");
        host.type("etxtSponsorAddress", "5 Station Road");
        host.type("etxtSponsorCity", "Mumbai");
        host.type("etxtSponsorState", "Maharashtra");
        host.type("etxtSponsorCountry", "India");
        // The positive button sends all five fields; the stored row is read only after the
        // thank-you toast.
        host.dialogButton("positive");
        host.waitFor("the answer", 5000, () -> "Thank you for suggesting Chai Corner".equals(ShadowToast.getTextOfLatestToast()));
        JSONArray stored = StubData.table("suggested_sponsors");
        // New suggestions are appended, so the table's last row is the one just sent, and
        // suggested_by must be the logged-in student's id, 101.
        assertEquals("Chai Corner", stored.getJSONObject(stored.length() - 1).getString("v_name"));
        assertEquals("101", stored.getJSONObject(stored.length() - 1).getString("suggested_by"));

        searchPlace("India", "Maharashtra", "Mumbai");
        // The chosen city's list grows from one to two once the new suggestion is listed there.
        host.waitFor("Mumbai's sponsors", 5000, () -> host.rows("lstvendor_list_choosed_loc") == 2);
        assertTrue(names("lstvendor_list_choosed_loc").contains("Chai Corner"));
    }

    @Test
    public void aSuggestionWithoutCityOrAlreadyKnownIsRefused() throws Exception {
        int before = StubData.table("suggested_sponsors").length();
        host.click("fabSuggestSponsor");
        host.type("etxtSponsorName", "Green Leaf Cafe");
        // With no city, the city field gets an error and the dialog stays open without sending
        // anything.
        host.dialogButton("positive");
        assertNotNull(((EditText) host.view("etxtSponsorCity")).getError());
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());

        host.type("etxtSponsorCity", "Pune");
        // A name that is already known is refused by the server: the dialog stays open and the
        // table keeps its earlier length.
        host.dialogButton("positive");
        host.waitFor("the refusal", 5000, () -> "Green Leaf Cafe is already suggested".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        assertEquals(before, StubData.table("suggested_sponsors").length());
    }
}
