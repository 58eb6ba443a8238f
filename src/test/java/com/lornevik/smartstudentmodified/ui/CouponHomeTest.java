/*
 * Checks the coupon home from drawer item 1. It shows the student's six seed balances and opens
 * four screens from its buttons. The green balance is waited for first because the balances load
 * after the screen opens.
 */
package com.lornevik.smartstudentmodified.ui;

import android.widget.TextView;

import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.MainActivity;
import com.lornevik.smartstudentmodified.ViewSponsorCoupon;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The coupon home (drawer item 1) shows the student's six balances and opens its screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class CouponHomeTest {
    private final AppHost host = new AppHost();

    @Before
    public void login() throws Exception {
        CouponApp.login(host);
    }

    private String text(String id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    @Test
    public void showsBalancesAndOpensTheCouponScreens() {
        host.drawer(1);
        // Only green is polled; the other fields are read right after, since they are filled by
        // the same response.
        host.waitFor("the balances", 5000, () -> text("txtgreenpoints_coupon").equals("500"));

        assertEquals("40", text("txtyellowpoints_coupon"));
        assertEquals("120", text("txtbluepoints_coupon"));
        assertEquals("60", text("txtwaterpoints_coupon"));
        assertEquals("15", text("txtbrownpoints_coupon"));
        assertEquals("25", text("txtpurplepoints_coupon"));
        // The blue balance carries the ThanQ Points label.
        assertEquals("ThanQ Points", text("lbl_bluepoints_coupon"));

        host.click("btnGenerateCopon_home");
        // Generate Coupon runs inside MainActivity, so the check also needs that screen's own
        // button to be shown.
        assertTrue(host.current() instanceof MainActivity);
        assertTrue(host.view("btnGenerateCoupon").isShown());
        host.back();
        host.click("btnBuyCoupon_home");
        assertTrue(host.current() instanceof ViewSponsorCoupon);
        host.back();
        host.click("btnVisitSponsor_home");
        assertTrue(host.current() instanceof MapActivity);
        host.back();
        // The cart opens with no new activity to test, so this checks that its list is shown
        // instead.
        host.click("btnCouponCart_home");
        assertTrue(host.view("lst_vendor_coupon_cart").isShown());
    }
}
