/*
 * Tests a generated coupon opened from the Generate Coupon list. It checks the coupon's QR code
 * and barcode, how a shop code or sponsor code is entered or scanned, and a purchase that takes
 * the coupon's points. Each test starts from the same place: the @Before method logs in and opens
 * coupon SC100001. enterCode() drives the dialog chain for a typed code, and decode() reads the
 * code back out of the shown image with ZXing. After a purchase or a refusal, the tests check the
 * stub data and the coupon controller's selected coupon.
 */
package com.lornevik.smartstudentmodified.ui;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.lornevik.smartstudentmodified.AfterLoginActivity;
import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.log.mywallet.GenerateCouponFeatureController;
import com.lornevik.smartstudentmodified.stub.StubData;
import com.lornevik.smartstudentmodified.utils.CodeScannerNew;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import me.dm7.barcodescanner.zbar.ZBarScannerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 3 to 5: a generated (cookie) coupon opened from the Generate Coupon list, its QR code and
 * barcode, the shop and coupon codes entered or scanned, and a product bought with it at a shop.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class CookieCouponTest {
    private final AppHost host = new AppHost();

    /** Opens coupon SC100001 (100 points, seed) from the coupon home's Generate Coupon list. */
    @Before
    public void openCoupon() throws Exception {
        // Resets the stub and the static state, then logs in Anna with the location set to Pune.
        CouponApp.login(host);
        host.drawer(1);
        host.click("btnGenerateCopon_home");
        host.waitFor("the coupons", 5000, () -> host.texts().contains("SC100001"));
        // Opens the coupon from the list; the wait for its expiry line shows that the detail
        // screen has loaded.
        host.click("btnReddemCoupon_smcart");
        host.waitFor("the coupon", 5000, () -> host.texts().contains("Expires on : 2030-06-01"));
    }

    /** Use Coupon, Enter Sponsor Code, the code, then Proceed on the confirmation. */
    private void enterCode(String code) {
        // The order matters. Use Coupon opens a choice, negative picks typing over scanning, then
        // the code is typed, positive submits it, and a second positive confirms Proceed.
        host.click("btnUSeCoupon");
        host.dialogButton("negative");
        host.dialogText(code);
        host.dialogButton("positive");
        host.dialogButton("positive");
    }

    private String decode() throws Exception {
        // Assumes imgbarcode holds a BitmapDrawable; any other drawable throws ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) host.view("imgbarcode")).getDrawable()).getBitmap();
        // One ARGB int per pixel, so a 300 by 300 image needs 90000 entries.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // MultiFormatReader tries every format it knows, so the same helper reads both the QR code
        // and the barcode. If no code is found, decode throws and the test fails.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void showsItsCodeAndOpensTheShopOrTheCouponEntered() throws Exception {
        assertTrue(host.texts().contains("100 Points"));
        assertEquals("SC100001", decode());
        // After the switch, the button offers the QR code, so the image now holds the barcode, and
        // it must decode to the same coupon code.
        host.click("btnswitchQr");
        assertTrue(host.texts().contains("Switch to Qr Code"));
        assertEquals("SC100001", decode());

        // The code is typed in lower case here and in upper case in another test, and both must
        // open Cafe Mocha.
        enterCode("v11");
        host.waitFor("the shop", 5000, () -> host.texts().contains("Cafe Mocha") && host.texts().contains("Blueberry Muffin"));
        assertTrue(host.texts().contains("Cappuccino"));
        host.back();

        // A code without the letter prefix opens a sponsor coupon instead of a shop; this one
        // costs 40 points.
        enterCode("101");
        host.waitFor("the sponsor coupon", 5000, () -> host.texts().contains("@40 Points"));
        assertTrue(host.texts().contains("Cappuccino"));
        assertTrue(host.view("btnBuyCoupon_vendor_coupon_view").isShown());
    }

    @Test
    public void aScannedShopCodeOpensThatShop() {
        // The scanner screen needs the camera permission, and setNextScan queues V12 as the result
        // the scanner view reports.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ZBarScannerView.setNextScan("V12");
        host.click("btnUSeCoupon");
        // Positive picks scanning here, where enterCode() takes negative to type.
        host.dialogButton("positive");
        host.waitFor("the scanned code", 5000, () -> host.current() instanceof CodeScannerNew && host.texts().contains("Shop Code"));
        // For the scanned V12, the confirmation dialog shows the shop number 12.
        assertTrue(host.texts().contains("12"));
        host.dialogButton("positive");
        host.waitFor("the shop", 5000, () -> host.texts().contains("Book Nook") && host.texts().contains("Notebook Pack"));
    }

    @Test
    public void aProductBoughtAtTheShopTakesTheCouponsPointsAndIsLogged() throws Exception {
        enterCode("V11");
        host.waitFor("the shop", 5000, () -> host.texts().contains("Cappuccino"));
        // Selects the first product row of Cafe Mocha's list before redeeming.
        host.item("lst_prod_list_vendor_details", 0);
        host.click("btnredeemnow_vendor_products");
        host.waitFor("home", 5000, () -> host.current() instanceof AfterLoginActivity);
        assertTrue(host.texts().contains("Your coupon has been redeemed successfully."));

        JSONObject coupon = StubData.find("wallet_cookie_coupons", "cp_code", "SC100001");
        // The coupon drops from 100 to 60, so the product took 40 points.
        assertEquals("60", coupon.getString("amount"));
        assertEquals("p", coupon.getString("status"));
        // The controller's in-memory coupon must match the stub, or screens that read the
        // selection would still show 100.
        assertEquals("60", GenerateCouponFeatureController.getInstance().getSelectedCookieCoupon().getAmount());
        // Drawer item 5 leads to the used-coupon log, which lists the purchase.
        host.drawer(5);
        host.click("btnUsedCouponLog");
        host.waitFor("the log", 5000, () -> host.texts().contains("Product Name :Cappuccino"));
        assertTrue(host.texts().contains("Coupon Id :SC100001"));
    }

    @Test
    public void refusesUnknownCodesAndProductsTheCouponCannotPay() throws Exception {
        // An unknown code only shows a message, and the same coupon screen stays usable for the
        // next enterCode() call.
        enterCode("V99");
        host.waitFor("the answer", 5000, () -> host.texts().contains("No shop or coupon was found for this code."));

        enterCode("V13");
        host.waitFor("the shop", 5000, () -> host.texts().contains("Wireless Mouse"));
        // Redeeming with no product selected shows an alert, which must be dismissed before the
        // list can be tapped.
        host.click("btnredeemnow_vendor_products");
        assertTrue(host.texts().contains("Please Select Product"));
        host.dialogButton("positive");
        // The second product at shop V13 costs more than the coupon's 100 points, so the purchase
        // is refused.
        host.item("lst_prod_list_vendor_details", 1);
        host.click("btnredeemnow_vendor_products");
        assertTrue(host.texts().contains("your coupon points are insufficient"));
        // A refused purchase leaves the coupon's amount at its seed value.
        assertEquals("100", StubData.find("wallet_cookie_coupons", "cp_code", "SC100001").optString("amount"));
    }
}
