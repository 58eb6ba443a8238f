/*
 * Robolectric tests of buying from two logs. A water card typed into the water log's purchase
 * dialog must add its points to anna's balance, to the log and to the home dashboard. An empty or
 * already used card must buy nothing. A soft reward picked from the list that the soft-reward log
 * opens must cost points and then appear in that log. LogScreens.fresh resets the data before each
 * test.
 */
package com.lornevik.smartstudentmodified.log;

import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.MainActivity;
import com.lornevik.smartstudentmodified.log.softreward.SoftRewardLogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Buying water points with a card and soft rewards with points, each from its log. */
@RunWith(RobolectricTestRunner.class)
public class PurchasesTest {
    private final AppHost host = new AppHost();

    @Before
    public void server() throws Exception {
        LogScreens.fresh();
    }

    /**
     * Shared start for the water tests. The water log shows inside MainActivity, and the seeded
     * card WC-0900 is its only row.
     */
    private void openWaterLog() {
        LogScreens.openLogsMenu(host);
        host.click("btnWaterPointsLog");
        host.waitFor("the water log", 5000, () -> host.current() instanceof MainActivity
                && host.texts().contains("Coupon Id : WC-0900"));
    }

    @Test
    public void waterCardAddsItsPointsToTheBalanceAndTheLog() {
        openWaterLog();
        host.click("btn_purchase_water_points");
        host.type("etxt_card_number_purchase_points_dialog", "WC-1001");
        // The card number is sent with the dialog's purchase button.
        host.click("btn_purchase_now_purchase_points_dialog");

        host.waitFor("the purchase in the log", 5000, () -> host.texts().contains("Coupon Id : WC-1001"));
        assertEquals("Water Points Purchased Successfully.", ShadowToast.getTextOfLatestToast());
        // The seeded row plus the new card makes 2 rows.
        assertEquals(2, host.rows("lstlog_water_point"));
        host.click("btn_purchase_water_points");
        // Reopening the dialog shows the stored balance. 110 here, against the 60 the refusal test
        // still reads, means WC-1001 added 50.
        host.waitFor("the new balance in the dialog", 5000, () -> host.texts().contains("Balance Water Points : 110"));
        // Cancel closes the dialog without a second purchase.
        host.click("btn_cancel_purchase_points_dialog");

        host.back();
        host.drawer(0);
        // The home dashboard must read 110 as well, so the new balance reaches screens beyond the
        // log.
        host.waitFor("the new balance at home", 5000, () -> host.texts().contains("txtwaterpoints_dashboard: 110"));
    }

    @Test
    public void emptyOrUsedCardBuysNothing() throws Exception {
        openWaterLog();
        host.click("btn_purchase_water_points");
        host.click("btn_purchase_now_purchase_points_dialog");
        // With no card number the dialog stays up and nothing is sent.
        assertTrue("the dialog stays open without a card number", ShadowDialog.getLatestDialog().isShowing());

        // WC-0900 is the card already in the log, which the server refuses as used.
        host.type("etxt_card_number_purchase_points_dialog", "WC-0900");
        host.click("btn_purchase_now_purchase_points_dialog");
        host.waitFor("the refusal", 5000, () -> "This card has already been used".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, host.rows("lstlog_water_point"));
        // After the refusal the log still has its single row and anna's stored water balance is
        // still 60.
        assertEquals("60", LogScreens.anna().getString("water"));
    }

    @Test
    public void softRewardBoughtFromItsLogTakesThePointsAndShowsInTheLog() {
        LogScreens.openLogsMenu(host);
        host.click("btnSoftRewardLog");
        host.waitFor("the soft-reward log", 5000, () -> host.current() instanceof SoftRewardLogActivity
                && host.texts().contains("Library pass"));

        host.click("btn_purchase_soft_reward");
        host.waitFor("the rewards", 5000, () -> host.current() instanceof MainActivity && host.texts().contains("Canteen voucher"));
        // Parking spot must not be offered in the purchase list.
        assertFalse(host.texts().contains("Parking spot"));
        // Row 1 is chosen, and the dialog's positive button confirms the purchase.
        host.item("recycler_list_view", 1);
        host.dialogButton("positive");

        host.waitFor("the purchase in the log", 5000, () -> host.current() instanceof SoftRewardLogActivity
                && host.texts().contains("Canteen voucher"));
        assertEquals("Soft Reward Purchased Successfully", ShadowToast.getTextOfLatestToast());
        // Library pass, already in the log, plus the bought Canteen voucher makes 2 rows.
        assertEquals(2, host.rows("recycler_list_view"));

        host.back();
        host.drawer(0);
        // The reward balance on home then reads 250.
        host.waitFor("the new balance at home", 5000, () -> host.texts().contains("txtreward_dash: 250"));
    }
}
