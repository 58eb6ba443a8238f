/*
 * Robolectric tests of the list of nearby sponsors, run on a 360 by 720 dp screen. The list is
 * reached from a coupon's use dialog and from the home screen's sponsor section. CouponApp.login
 * in @Before leaves every test logged in. The bothPages helper waits for a first page of five
 * rows, then scrolls to the last row so the list fetches the next page, and waits for all seven.
 * Results are read from the ListView's adapter count and from the SponsorsDetailFeatureController
 * singleton, whose sponsor list holds what the pages fetched.
 */
package com.lornevik.smartstudentmodified.ui;

import android.content.Context;
import android.location.LocationManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.MainActivity;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.singletonControllers.SponsorsDetailFeatureController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sponsors near the student, five a page, nearest first: the list a cookie coupon's
 * "Search Nearby Sponsor" opens (VENDORLIST) and the one the home screen's sponsors open
 * (VENDORLISTDASHBOARD).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class VendorListTest {
    private final AppHost host = new AppHost();

    @Before
    public void login() throws Exception {
        CouponApp.login(host);
    }

    /**
     * Counts the adapter's items, that is every row loaded so far, not only the rows laid out on
     * screen.
     */
    private int rows() {
        return ((ListView) host.view("lstvendorlist_redeem")).getAdapter().getCount();
    }

    /**
     * The seven shops within 5 km of the student: a page of five, then, once the last shop is
     * shown (the list is scrolled down to it), one of two.
     */
    private void bothPages() {
        host.waitFor("the first page", 5000, () -> host.current() instanceof MainActivity && rows() >= 5);
        ListView list = (ListView) host.view("lstvendorlist_redeem");
        // Selecting the last index, 4 when five rows are loaded, brings the end of the list into
        // view, and that is what starts the second fetch.
        list.setSelection(list.getAdapter().getCount() - 1);
        // Five rows from the first page plus two from the second make 7.
        host.waitFor("the second page", 5000, () -> rows() == 7);
    }

    @Test
    public void nearbyShopsArePagedAndATapUsesTheCouponThere() {
        // Opens the drawer entry at index 1, which leads to the coupon home.
        host.drawer(1);
        host.click("btnGenerateCopon_home");
        host.waitFor("the coupons", 5000, () -> host.texts().contains("SC100001"));
        host.click("btnReddemCoupon_smcart");
        host.click("btnUSeCoupon");
        // The use-coupon dialog's neutral button is the one that opens the nearby search.
        host.dialogButton("neutral");
        bothPages();
        ((ListView) host.view("lstvendorlist_redeem")).setSelection(0);
        host.settle(300);
        // Index 0 is the nearest sponsor and index 6 the farthest, across both pages, which checks
        // the nearest-first order.
        assertEquals("Book Nook", SponsorsDetailFeatureController.getInstance().getSponsors().get(0).getSPONSOR_NAME());
        assertEquals("Pixel Point", SponsorsDetailFeatureController.getInstance().getSponsors().get(6).getSPONSOR_NAME());
        assertTrue(host.texts().contains("0.1 Km"));
        ImageView logo = (ImageView) ((ListView) host.view("lstvendorlist_redeem")).getChildAt(0).findViewById(R.id.imgvendor_image_shop_list_redeem);
        // The row's image view keeps the layout's own drawable when the logo cannot be loaded, so
        // it is never left empty.
        assertNotNull("the layout's picture stays where the logo cannot load", logo.getDrawable());

        // Tapping the second row opens a confirmation naming V11; two positive buttons then lead
        // on to that shop's products, with the coupon code still shown.
        host.item("lstvendorlist_redeem", 1);
        assertTrue(host.texts().contains("V11"));
        host.dialogButton("positive");
        host.dialogButton("positive");
        host.waitFor("the shop's products", 5000, () -> host.texts().contains("Blueberry Muffin"));
        assertTrue(host.texts().contains("SC100001"));
    }

    @Test
    public void homeSponsorsListTheNearbyShopsAndFilterByName() {
        // A short pause after login, before the home's sponsor section is tapped.
        host.settle(500);
        host.click("expand_sponsor");
        bothPages();
        // The filter matches regardless of case: "point" keeps the two names that end in "Point".
        host.type("etxtsearch_vendorlist", "point");
        host.waitFor("the filter", 5000, () -> rows() == 2);
        ((ListView) host.view("lstvendorlist_redeem")).setSelection(0);
        host.waitFor("the shops found", 5000, () -> host.texts().contains("Chai Point") && host.texts().contains("Pixel Point"));
        assertFalse(host.texts().contains("Book Nook"));
        // the filtered rows reaching the end fetch after the seven sponsors held, not again
        host.settle(1500);
        assertEquals(7, SponsorsDetailFeatureController.getInstance().getSponsors().size());
        assertEquals(2, rows());
    }

    @Test
    public void withoutALocationNoSponsorsAreAskedFor() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Robolectric's shadow turns the GPS provider off before the sponsor section is opened.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        host.settle(500);
        host.click("expand_sponsor");
        assertTrue(host.texts().contains("Please Turn on your GPS"));
        // No location means no request is made, so the list stays empty and only the GPS prompt
        // shows.
        assertEquals(0, rows());
    }
}
