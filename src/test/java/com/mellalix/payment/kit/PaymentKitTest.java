/*
 * Robolectric tests of the payment kit's screens, entered in one of two ways. payForNewCoupon
 * generates a new 50-point coupon through the app's own screens, while payForSeededCoupon sets a
 * coupon on GenerateCouponFeatureController and starts MainActivity directly on the cookie coupon.
 * StubServer.start in @Before gives each test fresh server data. Each test then works the options,
 * wallet, saved-card, cancel, timeout or network paths through AppHost, and checks both the coupon
 * screen's toast on return and the single pay_transactions record. The session fields on
 * StaticDataModel are static and shared, so @After restores them and cancels the timers of any kit
 * screen recorded there.
 */
package com.mellalix.payment.kit;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.MainActivity;
import com.lornevik.smartstudentmodified.log.mywallet.CookieCouponModel;
import com.lornevik.smartstudentmodified.log.mywallet.GenerateCouponFeatureController;
import com.lornevik.smartstudentmodified.others.Rows;
import com.lornevik.smartstudentmodified.stub.PaymentEndpoints;
import com.lornevik.smartstudentmodified.stub.StubData;
import com.lornevik.smartstudentmodified.stub.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import datamodels.StaticDataModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Paying for a cookie coupon with the payment kit, from the start: Anna logs in, generates a
 * 50-point cookie coupon on the coupon home, opens it and taps Pay; the kit's screens then talk
 * to the billing stand-in (PaymentEndpoints), which answers every payment unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class PaymentKitTest {
    private final AppHost host = new AppHost();

    @Before
    public void freshApp() throws Exception {
        StubServer.start();
    }

    /** The kit's screens count the session down on timer threads of their own: they end with the test. */
    @After
    public void stopSessionTimers() {
        // Static fields can outlive a test. theSessionTimeoutEndsThePayment cuts the session to 3
        // seconds, so without restoring 14 minutes and 60 seconds here, later tests would time
        // out.
        StaticDataModel.txnSessionStartFlag = 0;
        StaticDataModel.TXN_SESSION_REM_MINUTES = 14;
        StaticDataModel.TXN_SESSION_REM_SECONDS = 60;
        // A test that never reached a given kit screen leaves its field null, so that screen is
        // skipped.
        if (StaticDataModel.topActivityPayOpt != null) {
            StaticDataModel.topActivityPayOpt.timerSession.cancel();
            StaticDataModel.topActivityPayOpt.progressTimer.cancel();
        }
        if (StaticDataModel.topActivityWallet != null) {
            StaticDataModel.topActivityWallet.timerSession.cancel();
            StaticDataModel.topActivityWallet.progressTimer.cancel();
        }
        if (StaticDataModel.topActivitySC != null) {
            StaticDataModel.topActivitySC.timerSession.cancel();
            StaticDataModel.topActivitySC.progressTimer.cancel();
        }
        // Clearing the references keeps the next test from cancelling timers of screens that no
        // longer run.
        StaticDataModel.topActivityPayOpt = null;
        StaticDataModel.topActivityWallet = null;
        StaticDataModel.topActivitySC = null;
    }

    /** The start: a generated cookie coupon's Pay button; ends on the kit's payment options. */
    private void payForNewCoupon() {
        host.login("anna@school.example", "SCH01", "anna123");
        host.drawer(1);
        // host.texts() lists view ids along with texts, so the button's id appearing means the
        // coupon home is shown.
        host.waitFor("the coupon home", 5000, () -> host.texts().contains("btnGenerateCopon_home"));
        host.click("btnGenerateCopon_home");
        // The 500-point balance on the generate screen shows the screen has loaded before the
        // spinner and the points box are used.
        host.waitFor("the generate screen", 5000, () -> text("txtmypoints_genCoupon").equals("500"));
        // Spinner index 1 chooses the points type, and 50 points gives the 50.0 amount that the
        // options screen and the transaction then show.
        host.select("spn2_points_type", 1);
        host.type("etxtpoints", "50");
        host.click("btnGenerateCoupon");
        host.waitFor("the new coupon", 5000, () -> host.texts().contains("Coupon Generated Successfully"));
        host.dialogButton("positive");
        host.waitFor("the coupon in the list", 5000, () -> host.texts().contains("50 points"));
        host.click("btnReddemCoupon_smcart");
        host.waitFor("the cookie coupon", 5000, () -> host.texts().contains("txtcouponpoints: 50 Points"));
        host.click("pay");
        // The options screen comes only after the kit's initiate call, so this wait allows 10
        // seconds rather than 5.
        host.waitFor("the payment options", 10000, () -> host.current() instanceof PWEPaymentOptionActivity
                && host.texts().contains("Wallet/Cash Card"));
    }

    /** Opens a seeded cookie coupon of Anna's the way the coupon lists do, taps Pay; ends on the payment options. */
    private void payForSeededCoupon() {
        // Skips login and generation: the coupon screen reads the selected coupon from the
        // controller, and the ACTIVITY_NAME extra opens MainActivity on that screen.
        GenerateCouponFeatureController.getInstance().setSelectedCookieCoupon(
                new CookieCouponModel("SC100001", "100", 1, "2024-06-01", "2030-06-01"));
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("ACTIVITY_NAME", "COOKIESCOUPON"));
        host.click("pay");
        host.waitFor("the payment options", 10000, () -> host.current() instanceof PWEPaymentOptionActivity
                && host.texts().contains("Wallet/Cash Card"));
    }

    private String text(String id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    /** Back on the cookie coupon, with the payment's result as the coupon screen's message. */
    private void waitForCouponMessage(String message) {
        // Requires MainActivity to be current as well, so a toast raised while a kit screen is
        // still showing does not count as the return.
        host.waitFor(message, 10000, () -> host.current() instanceof MainActivity
                && host.texts().contains("[toast] " + message));
    }

    /** The one transaction the kit opened on the stand-in. */
    private static JSONObject transaction() throws Exception {
        // Each test opens exactly one transaction on fresh server data, so index 0 is always that
        // one.
        return StubData.table("pay_transactions").getJSONObject(0);
    }

    @Test
    public void payingShowsTheAmountAndOptionsAndTheUnpaidAnswerFailsThePayment() throws Exception {
        payForNewCoupon();
        assertEquals(" 50.0", text("text_payble_amt_pay_options"));
        assertTrue(host.texts().contains("Saved Cards"));
        assertTrue(host.texts().contains("Test mode: no real money is charged."));
        // The regex strips a port, as in "host:8443" becoming "host", before the host name is
        // compared.
        assertEquals("testpay.mellalix.in", StubServer.lastHost().replaceFirst(":.*", ""));
        assertEquals("1001", transaction().getString("txnid"));
        assertEquals("50.0", transaction().getString("amount"));

        // Index 1 of the payment options is Wallet/Cash Card.
        host.item("list_payment_option", 1);
        host.waitFor("the wallets", 5000, () -> host.current() instanceof PWEWalletActivity);
        String shown = host.texts();
        assertTrue(shown.contains("QuickPay Wallet") && shown.contains("Campus Cash Card") && shown.contains("Metro Money"));
        assertFalse(shown.contains("Co-operative Bank"));
        // The amount grows from 50.0 by the 2.0 convenience fee to 52.0 once the wallet method is
        // chosen.
        assertEquals(" 52.0", text("text_payble_amt_pay_options"));
        assertEquals("Convenience fee( ₹ 2.0 )", text("txt_conv_fee"));

        // The search box filters the wallet list, so after typing, index 0 is the one matching
        // wallet.
        host.type("edit_searchview_cash_card", "metro");
        host.settle(100);
        assertFalse(host.texts().contains("QuickPay Wallet"));
        host.item("list_cash_card", 0);

        // The server answers every payment unpaid unless PaymentEndpoints.answerPaid is set, so
        // the kit returns failure to the coupon screen.
        waitForCouponMessage("Payment Failed.");
        assertEquals("Metro Money", transaction().getString("paid_with"));
        assertEquals("failure", transaction().getString("status"));
    }

    @Test
    public void savedCardsDeleteAndPayWithTheirCvv() throws Exception {
        payForNewCoupon();
        host.item("list_payment_option", 0);
        host.waitFor("the saved cards", 5000, () -> host.texts().contains("XXXXXXXXXXXX4444"));
        assertTrue(host.texts().contains("XXXXXXXXXXXX1111"));

        // Deletes the card in row 1, the one ending 4444, whose server record has id 702; the
        // other card stays.
        Rows.view(host, "rvCards", 1, "btn_delete_saved_card").performClick();
        host.waitFor("the card to go", 5000, () -> !host.texts().contains("XXXXXXXXXXXX4444"));
        assertNull(StubData.find("pay_saved_cards", "saved_card_id", "702"));
        assertTrue(host.texts().contains("XXXXXXXXXXXX1111"));

        // Choosing a card without a CVV is refused with a toast, and the saved-card screen stays
        // open.
        host.item("rvCards", 0);
        host.click("button_pay_saved_card");
        assertTrue(host.texts().contains("[toast] Please select card and enter CVV."));
        assertTrue(host.current() instanceof SavedCardActivity);

        ((EditText) Rows.view(host, "rvCards", 0, "edit_saved_card_cvv")).setText("123");
        host.click("button_pay_saved_card");

        waitForCouponMessage("Payment Failed.");
        // The transaction records the masked card number as the means of payment.
        assertEquals("XXXXXXXXXXXX1111", transaction().getString("paid_with"));
        assertEquals("failure", transaction().getString("status"));
    }

    @Test
    public void cancellingWithAReasonReachesTheServer() throws Exception {
        payForNewCoupon();
        host.click("button_cancel_txn_payment_option");
        // The cancel button first asks for a reason; btn_abort_txn then needs a second
        // confirmation in a dialog.
        assertTrue(host.texts().contains("Why do you want to cancel?"));
        host.item("rvCancellationReasons", 1);
        host.click("btn_abort_txn");
        assertTrue(host.texts().contains("Do you really want to cancel the transaction ?"));
        host.dialogButton("positive");

        waitForCouponMessage("User Canceled.");
        assertEquals("userCancelled", transaction().getString("status"));
        // Reason row 1 is sent to the server as "Amount is wrong".
        assertEquals("Amount is wrong", transaction().getString("cancel_reason"));
    }

    @Test
    public void aCancelNeedsAReason() throws Exception {
        payForSeededCoupon();
        host.click("button_cancel_txn_payment_option");
        // Aborting with no reason chosen gives a toast and cancels nothing.
        host.click("btn_abort_txn");
        host.dialogButton("positive");
        assertTrue(host.texts().contains("[toast] Please select cancellation reason"));

        // Row 3 is the free-text reason, which shows a box for a typed reason.
        host.item("rvCancellationReasons", 3);
        assertTrue(host.texts().contains("(Type your reason)"));
        host.click("btn_abort_txn");
        host.dialogButton("positive");
        // An empty typed reason sets an error on the box; the transaction stays initiated and the
        // options screen stays open.
        assertEquals("Please enter reason.", ((EditText) host.view("edit_other_reason")).getError().toString());
        assertEquals("initiated", transaction().getString("status"));
        assertTrue(host.current() instanceof PWEPaymentOptionActivity);

        host.type("edit_other_reason", "Paying at the counter");
        host.click("btn_abort_txn");
        host.dialogButton("positive");
        waitForCouponMessage("User Canceled.");
        assertEquals("Paying at the counter", transaction().getString("cancel_reason"));
    }

    @Test
    public void theSessionTimeoutEndsThePayment() throws Exception {
        // Set before payForNewCoupon, so the kit screens count down from 3 seconds.
        StaticDataModel.TXN_SESSION_REM_MINUTES = 0;
        StaticDataModel.TXN_SESSION_REM_SECONDS = 3;
        payForNewCoupon();
        host.waitFor("the timeout screen", 10000, () -> host.current() instanceof TransactionTimeOutExpire);
        assertTrue(host.texts().contains("Your payment session has timed out."));

        // Leaving the timeout screen returns to the coupon with "Session timeout.". The status
        // stays initiated because no cancel reaches the server.
        host.back();
        waitForCouponMessage("Session timeout.");
        assertEquals("initiated", transaction().getString("status"));
    }

    @Test
    public void theNoInternetBannerFollowsTheNetwork() throws Exception {
        payForNewCoupon();
        assertFalse(host.texts().contains("No internet connection"));

        // Turning the network off shows the banner at once; tapping a payment option then gives a
        // no-connection message and does not leave the options screen.
        host.network(false);
        assertTrue(host.texts().contains("no_internet_text: No internet connection"));
        host.item("list_payment_option", 1);
        assertTrue(host.texts().contains("No Internet Connection !"));
        assertTrue(host.current() instanceof PWEPaymentOptionActivity);

        host.network(true);
        assertFalse(host.texts().contains("no_internet_text: No internet connection"));
    }

    @Test
    public void onlyTheTestHookMakesAPaymentPaid() throws Exception {
        // Makes the server answer paid, the only way a payment ends in success; here wallet row 1
        // is chosen.
        PaymentEndpoints.answerPaid(true);
        payForSeededCoupon();
        host.item("list_payment_option", 1);
        host.waitFor("the wallets", 5000, () -> host.current() instanceof PWEWalletActivity);
        host.item("list_cash_card", 1);

        waitForCouponMessage("Payment Successful.");
        assertEquals("success", transaction().getString("status"));
    }
}
