/*
 * Each test seeds and reads StubData tables around the coupon screens. login writes the student's
 * green-point balance, putInCart writes coupon_cart rows directly, and cart and bought read
 * coupon_cart and wallet_vendor_coupons back. A test either fills the cart through the UI or seeds
 * it, then buys. It then asserts the balance change, the coupons that landed in the wallet, and
 * whether the cart was emptied. Every test runs under a 360 by 720 dp screen qualifier.
 */
package com.lornevik.smartstudentmodified.ui;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.MainActivity;
import com.lornevik.smartstudentmodified.ViewSponsorCoupon;
import com.lornevik.smartstudentmodified.stub.StubData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 7 to 9: sponsor coupons by category (Buy Coupon on the coupon home), the coupon cart and
 * one sponsor coupon bought, redeemed and shared; they cost green points.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class SponsorCouponTest {
    /**
     * JUnit makes one instance per test method, so each test gets a fresh host.
     */
    private final AppHost host = new AppHost();

    /** Anna logged in with this many green points. */
    private void login(String green) throws Exception {
        // The balance is written as a string after CouponApp.start and before host.login. The
        // tests seed 500 for purchases that succeed and 20 for ones that must be refused.
        CouponApp.start();
        StubData.find("students", "id", "101").put("green", green);
        // The device location is set before login to CouponApp's coordinates, which the nearby
        // coupon list in the category test is judged against.
        host.location(CouponApp.LAT, CouponApp.LON);
        host.login("anna@school.example", "SCH01", "anna123");
        host.drawer(1);
    }

    /**
     * Adds a coupon_cart row for user 101. for_points is copied from the coupon's
     * points_per_product, so a seeded row always costs what the coupon itself costs.
     */
    private static void putInCart(String selId, String couponId) throws JSONException {
        StubData.table("coupon_cart").put(new JSONObject().put("selid", selId).put("user_id", "101")
                .put("coupon_id", couponId).put("for_points", StubData.find("sponsor_coupons", "coupon_id", couponId).get("points_per_product")));
    }

    /**
     * Returns the coupon_ids in table order, which lets a test check which row a delete removed
     * and whether a purchase emptied the cart.
     */
    private static List<String> cart() throws JSONException {
        List<String> ids = new ArrayList<>();
        JSONArray rows = StubData.table("coupon_cart");
        for (int i = 0; i < rows.length(); i++)
            ids.add(rows.getJSONObject(i).getString("coupon_id"));
        return ids;
    }

    /** The sponsor coupons Anna bought (code and status). */
    private static List<JSONObject> bought() throws JSONException {
        // Keeps only wallet rows whose code starts with "SP". optString gives an empty string for
        // a row with no code, and that never matches.
        List<JSONObject> found = new ArrayList<>();
        JSONArray rows = StubData.table("wallet_vendor_coupons");
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).optString("code").startsWith("SP"))
                found.add(rows.getJSONObject(i));
        }
        return found;
    }

    /** From the cookie coupon SC100001: Use Coupon, Enter Sponsor Code, the code, Proceed twice. */
    private void openCodeFromCookieCoupon(String code) {
        // Waits for the coupon list before clicking into it. The method returns only once the
        // sponsor coupon's title and its 40-point price are both shown.
        host.click("btnGenerateCopon_home");
        host.waitFor("the coupons", 5000, () -> host.texts().contains("SC100001"));
        host.click("btnReddemCoupon_smcart");
        host.click("btnUSeCoupon");
        host.dialogButton("negative");
        host.dialogText(code);
        host.dialogButton("positive");
        host.dialogButton("positive");
        host.waitFor("the sponsor coupon", 5000, () -> host.texts().contains("Cappuccino") && host.texts().contains("@40 Points"));
    }

    @Test
    public void aCategorysCouponsNearbyGoToTheCart() throws Exception {
        login("500");
        host.click("btnBuyCoupon_home");
        // Waits for both the ViewSponsorCoupon activity and its three-entry category drawer,
        // because the categories load after the screen opens.
        host.waitFor("the categories", 5000, () -> host.current() instanceof ViewSponsorCoupon
                && ((ListView) host.view("left_drawer_cp_catagory")).getCount() == 3);
        host.item("left_drawer_cp_catagory", 0);
        host.waitFor("the food coupons", 5000, () -> host.texts().contains("Masala Chai"));
        // Three coupons appear in the first category and one of its coupons does not, which shows
        // that the grid keeps only the coupons near the seeded location.
        assertEquals(3, ((GridView) host.view("grid_couponview")).getCount());
        assertFalse(host.texts().contains("Cold Coffee"));

        // Adds the first grid coupon. The cart check below then expects exactly coupon "101".
        host.click("btn_AddCart_coupon_grid_new");
        host.click("imgGotoCart_cp_in_grid_new");
        // The first dialog confirms the addition. The second, answered after the cart check, opens
        // the cart in MainActivity.
        host.dialogButton("positive");
        host.waitFor("the coupon in the cart", 5000, () -> host.texts().contains("Open the cart now?"));
        assertEquals(Collections.singletonList("101"), cart());
        host.dialogButton("positive");
        host.waitFor("the cart", 5000, () -> host.current() instanceof MainActivity && host.texts().contains("Cappuccino"));
    }

    @Test
    public void theCartListsDeletesAndBuysForGreenPoints() throws Exception {
        login("500");
        // Two cart rows are seeded directly, so the test starts at the cart screen.
        putInCart("1001", "101");
        putInCart("1002", "103");
        host.click("btnCouponCart_home");
        host.waitFor("the cart", 5000, () -> host.texts().contains("Cappuccino") && host.texts().contains("Notebook Pack"));

        // Deletes the first row, coupon 101, which leaves only 103, as the cart assertion
        // confirms.
        host.click("imgdelvendorcp");
        host.dialogButton("positive");
        host.waitFor("the delete", 5000, () -> host.texts().contains("The coupon has been removed from your cart."));
        assertEquals(Collections.singletonList("103"), cart());
        host.dialogButton("positive");
        host.waitFor("the cart again", 5000, () -> host.texts().contains("Notebook Pack") && !host.texts().contains("Cappuccino"));

        host.click("btnBuyCoupon_vendor_coupon_view");
        host.waitFor("the purchase", 5000, () -> host.texts().contains("Thank you for purchasing the coupons in your cart."));
        // 500 seeded minus the expected 440 means the purchase of coupon 103 cost 60 green points.
        assertEquals("440", StubData.find("students", "id", "101").getString("green"));
        assertEquals("103", bought().get(0).getString("coupon_id"));
        // A successful cart purchase also empties coupon_cart.
        assertTrue(cart().isEmpty());
    }

    @Test
    public void aSponsorCouponIsBoughtRedeemedAndShared() throws Exception {
        login("500");
        // Entering "101" as the sponsor code opens coupon 101, priced at 40 points.
        openCodeFromCookieCoupon("101");
        assertTrue(host.view("btnBuyCoupon_vendor_coupon_view").isShown());
        host.click("btnBuyCoupon_vendor_coupon_view");
        host.waitFor("the purchase", 5000, () -> host.texts().contains("Thank you for purchasing this coupon"));
        // 500 - 40 = 460, the price shown on the coupon screen.
        assertEquals("460", StubData.find("students", "id", "101").getString("green"));
        // The generated code is read back from the wallet, because the redeem path below must type
        // it in.
        String code = bought().get(0).getString("code");
        host.dialogButton("positive");
        // After one back, btnUSeCoupon is clicked again directly, so the coupon list steps of
        // openCodeFromCookieCoupon are not repeated.
        host.back();

        host.click("btnUSeCoupon");
        host.dialogButton("negative");
        host.dialogText(code);
        host.dialogButton("positive");
        host.dialogButton("positive");
        // Opening a bought code shows it as "Coupon Code : " plus the code, which is what the wait
        // matches.
        host.waitFor("the bought coupon", 5000, () -> host.texts().contains("Coupon Code : " + code));
        host.click("btnredeemCoupon_vendor_coupon_view");
        host.waitFor("the redeem", 5000, () -> host.texts().contains("Your Coupon has been Redeemed Successfully"));
        assertTrue(host.texts().contains("USED!"));
        // Redeeming both shows USED! on screen and sets coupon_status to "used" in the wallet row.
        assertEquals("used", bought().get(0).getString("coupon_status"));
        host.dialogButton("positive");

        // Clears any queued started activities, so the next one read is the share chooser from the
        // click below.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        host.view("img_facebook_share_vendor_coupon").performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(chooser);
        // The share intent is wrapped inside the chooser as EXTRA_INTENT, so its text is read from
        // the inner intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Redeemed Coupon for Cappuccino", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void refusesWhatTheGreenPointsCannotPay() throws Exception {
        // 20 points is below the 40 that coupon 101 costs.
        login("20");
        openCodeFromCookieCoupon("101");
        host.click("btnBuyCoupon_vendor_coupon_view");
        // The refusal is asserted straight after the click, with no wait.
        assertTrue(host.texts().contains("Sorry! You dont have sufficient points to buy this coupon"));
        // Three backs return to the coupon home, where btnCouponCart_home is found.
        host.back();
        host.back();
        host.back();

        // Two coupons are seeded into the cart, and the server must refuse to buy them on the
        // 20-point balance.
        putInCart("1001", "107");
        putInCart("1002", "102");
        host.click("btnCouponCart_home");
        host.waitFor("the cart", 5000, () -> host.texts().contains("Masala Chai") && host.texts().contains("Blueberry Muffin"));
        host.click("btnBuyCoupon_vendor_coupon_view");
        host.waitFor("the refusal", 5000, () -> host.texts().contains("Sorry! Unable to buy the coupons."));
        // The balance, the cart and the wallet are all unchanged, so a refused purchase leaves no
        // partial effect.
        assertEquals("20", StubData.find("students", "id", "101").getString("green"));
        assertEquals(2, cart().size());
        assertTrue(bought().isEmpty());
    }
}
