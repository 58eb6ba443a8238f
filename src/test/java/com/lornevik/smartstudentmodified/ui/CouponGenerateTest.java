/*
 * Tests generating a coupon from points on the Generate Coupon screen. Each test opens the screen
 * from the coupon home and waits until both show the 500 green balance. choose() sets the type
 * spinner, then picks the amount from the dialog list. couponCount() counts Anna's coupons in the
 * stub, so a test can tell whether a coupon was stored or refused.
 */
package com.lornevik.smartstudentmodified.ui;

import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.stub.StubData;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Generating a coupon from points on the coupon home's Generate Coupon screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class CouponGenerateTest {
    private final AppHost host = new AppHost();

    @Before
    public void openGenerateCoupon() throws Exception {
        CouponApp.login(host);
        host.drawer(1);
        // The balances load asynchronously, so the test waits for them on the coupon home before
        // it opens the generate screen.
        host.waitFor("the balances", 5000, () -> text("txtgreenpoints_coupon").equals("500"));
        host.click("btnGenerateCopon_home");
        host.waitFor("the generate screen", 5000, () -> text("txtmypoints_genCoupon").equals("500"));
    }

    private String text(String id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    /** Picks the points type, then the amount from the list the amount field opens. */
    private void choose(int type, String points) {
        // Type 1 draws on the green balance (500) and type 2 on the water balance (60), as the
        // assertions below show.
        host.select("spn2_points_type", type);
        host.click("etxtpoints");
        // Tapping the amount field opens an AlertDialog list, and the latest dialog is taken to be
        // that list.
        ListView amounts = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < amounts.getCount(); i++) {
            // Matches the amount text exactly; if no entry matches, nothing is clicked and the
            // field stays empty.
            if (amounts.getItemAtPosition(i).toString().equals(points))
                amounts.performItemClick(null, i, i);
        }
        host.settle(100);
    }

    private int couponCount() throws JSONException {
        // Anna's coupons are counted by her PRN in the cp_stud_id column. optString gives an empty
        // string when the column is missing, so those rows never count.
        JSONArray coupons = StubData.table("wallet_cookie_coupons");
        int count = 0;
        for (int i = 0; i < coupons.length(); i++)
            count += coupons.getJSONObject(i).optString("cp_stud_id").equals("PRN101") ? 1 : 0;
        return count;
    }

    @Test
    public void aCouponTakesThePointsAndIsListed() throws Exception {
        int before = couponCount();
        choose(1, "200");
        assertEquals("200", text("etxtpoints"));
        host.click("btnGenerateCoupon");
        host.waitFor("the coupon", 5000, () -> host.texts().contains("Coupon Generated Successfully"));

        // 500 green minus the 200 spent leaves 300 in the stub.
        assertEquals("300", StubData.find("students", "id", "101").getString("green"));
        assertEquals(before + 1, couponCount());
        host.waitFor("the new balance", 5000, () -> text("txtmypoints_genCoupon").equals("300"));
        host.dialogButton("positive");
        // Closing the success dialog clears the amount field for the next coupon.
        assertEquals("", text("etxtpoints"));
        assertTrue(host.texts().contains("200 points"));
        // The expiry is one year after the day the test runs, computed at run time, so the check
        // holds on any date.
        assertTrue(host.texts().contains("Exp on :" + LocalDate.now().plusYears(1)));
    }

    @Test
    public void refusesWhatTheBalanceOrTheFormLacks() throws Exception {
        int before = couponCount();
        // With nothing chosen, the point type is checked first.
        host.click("btnGenerateCoupon");
        assertTrue(host.texts().contains("Please select point type"));
        host.dialogButton("positive");

        // With a type but no amount, the second check fires.
        host.select("spn2_points_type", 2);
        host.click("btnGenerateCoupon");
        assertTrue(host.texts().contains("Please Select Points"));
        host.dialogButton("positive");

        // 100 water points asked against a water balance of 60 fails the balance check.
        choose(2, "100");
        host.click("btnGenerateCoupon");
        assertTrue(host.texts().contains("You don't have sufficient points to generate a coupon."));
        // Waits 300 ms so that a late server call would show up in the count.
        host.settle(300);
        assertEquals(before, couponCount());
        assertEquals("60", StubData.find("students", "id", "101").getString("water"));
    }
}
