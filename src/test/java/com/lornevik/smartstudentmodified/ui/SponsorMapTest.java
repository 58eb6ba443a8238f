/*
 * openMap logs in at the given coordinates, opens the sponsor map from the coupon home, and
 * captures the GoogleMap into the map field through getMapAsync. The first test then checks the
 * markers and the sponsor list near the seeded sponsors. The second checks the empty state far
 * from all of them.
 */
package com.lornevik.smartstudentmodified.ui;

import android.support.v7.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.lornevik.smartstudentmodified.AppHost;
import com.lornevik.smartstudentmodified.models.SponsorOnMapModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The sponsor map (Visit Sponsor on the coupon home) with its sponsor list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class SponsorMapTest {
    private final AppHost host = new AppHost();
    /**
     * This field is assigned only by the getMapAsync callback in openMap and is null until that
     * callback has run.
     */
    private GoogleMap map;

    private void openMap(double latitude, double longitude) throws Exception {
        CouponApp.start();
        host.location(latitude, longitude);
        host.login("anna@school.example", "SCH01", "anna123");
        host.drawer(1);
        host.click("btnVisitSponsor_home");
        // The map view exists only once MapActivity is current, so this wait must come before the
        // view lookup.
        host.waitFor("the map", 5000, () -> host.current() instanceof MapActivity);
        ((MapView) host.view("map_sponsor")).getMapAsync(ready -> map = ready);
        // The settle gives the asynchronous getMapAsync callback time to set map before the tests
        // read it.
        host.settle(100);
    }

    @Test
    public void marksTheNearestSponsorsAndShowsTheOneTappedInTheList() throws Exception {
        openMap(CouponApp.LAT, CouponApp.LON);
        // Markers are added after the sponsor answer arrives, so the test polls until all five are
        // there.
        host.waitFor("the markers", 5000, () -> map.getMarkers().size() == 5);
        // The marker at index 1 is the one expected to open when list row 1 is tapped below.
        Marker cafe = map.getMarkers().get(1);
        assertEquals("Cafe Mocha", ((SponsorOnMapModel) cafe.getTag()).getSPONSOR_NAME());
        assertEquals(18.5236, cafe.getPosition().latitude, 1e-9);
        host.waitFor("the list", 5000, () -> ((RecyclerView) host.view("recycler_list_view")).getAdapter().getItemCount() == 5);

        // Tapping row 1 must show that marker's info window and put the sponsor's name, mobile
        // number and discount on screen.
        host.item("recycler_list_view", 1);
        assertTrue(cafe.isInfoWindowShown());
        String texts = host.texts();
        assertTrue(texts.contains("sponsor_name: Cafe Mocha"));
        assertTrue(texts.contains("sponsor_mobileNo: 9800000011"));
        assertTrue(texts.contains("sponsor_discount: 20"));
    }

    @Test
    public void farFromEverySponsorTheMapIsEmpty() throws Exception {
        // The coordinates 10, 10 are far from every seeded sponsor.
        openMap(10.0, 10.0);
        // Waits for the empty-state view, because the empty answer also arrives asynchronously.
        host.waitFor("the answer", 5000, () -> host.view("txt_sponsor_map_empty").isShown());
        List<Marker> markers = map.getMarkers();
        assertEquals(0, markers.size());
        assertTrue(host.texts().contains("Sponsor is not available"));
    }
}
