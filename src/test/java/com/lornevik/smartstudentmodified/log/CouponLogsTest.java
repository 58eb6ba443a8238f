/*
 * Robolectric tests of the coupon screens reached from the logs menu. Each test logs anna in
 * through LogScreens, opens a screen by its button and waits for seeded coupon text. It then
 * checks which coupons each list or tab must show and which it must leave out. Used coupons belong
 * in CouponLogActivity, and unused or partly used ones in MyWalletActivity.
 */
package com.lornevik.smartstudentmodified.log;

import android.support.v4.view.ViewPager;

import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.MainActivity;
import com.lornevik.smartstudentmodified.log.mywallet.MyWalletActivity;
import com.lornevik.smartstudentmodified.ui.CouponLogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The used-coupon logs and the wallet, from the logs menu. */
@RunWith(RobolectricTestRunner.class)
public class CouponLogsTest {
    private final AppHost host = new AppHost();

    @Before
    public void server() throws Exception {
        LogScreens.fresh();
    }

    @Test
    public void usedCouponLogShowsCookieAndVendorCoupons() {
        LogScreens.openLogsMenu(host);
        host.click("btnUsedCouponLog");

        // The wait covers both the activity switch and the first rows, which load after the screen
        // opens.
        host.waitFor("the cookie coupons", 5000, () -> host.current() instanceof CouponLogActivity
                && host.texts().contains("Product Name :Notebook"));
        assertTrue(host.texts().contains("Shop Name :Bean There Cafe"));

        ((ViewPager) host.view("viewpager_log")).setCurrentItem(1);
        // Page 1 of the pager is the vendor tab. Its label has a space after the colon, unlike the
        // cookie tab's, so the expected strings must keep that exact spacing.
        host.waitFor("the vendor coupons", 5000, () -> host.texts().contains("Product Name : Pizza slice"));
        assertTrue(host.texts().contains("Coupon Id: VC-6801"));
        // Movie ticket is a vendor coupon that is still unused, so it belongs in the wallet and
        // must be missing from the used log.
        assertFalse(host.texts().contains("Movie ticket"));
    }

    @Test
    public void walletListsUnusedAndPartialCookieCouponsAndUnusedVendorCoupons() {
        LogScreens.openLogsMenu(host);
        host.click("btnMyWallet");
        // the SmartCookie coupons are those of the coupon area (seed/coupons.json)
        host.waitFor("the unused coupons", 5000, () -> host.current() instanceof MyWalletActivity && host.texts().contains("SC100001"));
        // SC100001 and SC100002 each show on only one of the unused and partial tabs, which proves
        // the tab selector filters the list.
        assertFalse(host.texts().contains("SC100002"));

        host.click("txt_partial_coupons_tab_selector");
        host.waitFor("the partial coupons", 5000, () -> host.texts().contains("SC100002"));
        assertFalse(host.texts().contains("SC100001"));

        // Tab 1 holds the vendor coupons: exactly one row, Movie ticket, while the used Pizza
        // slice stays out.
        host.tab(1);
        assertEquals(1, host.rows("lstvendorcoupon_wallet"));
        assertTrue(host.texts().contains("Movie ticket"));
        assertFalse(host.texts().contains("Pizza slice"));

        // The redeem button leads back to MainActivity, the coupon screen.
        host.click("btnReddemCouponFromCart");
        host.waitFor("the coupon screen", 5000, () -> host.current() instanceof MainActivity);
    }
}
