/*
 * Shows sponsors near the student's GPS position on a map and in a list. onCreate starts the
 * asynchronous map load. Once location permission is settled, _loadSponsors registers this
 * activity on notifiers 10 and 1 and asks SponsorsOnMapFeatureController for sponsors within
 * RANGE. The reply comes back through eventNotify as 317, 318, 166 or 167, and network changes as
 * -1 or 100; each is handled on the UI thread and a sponsor reply ends in _showSponsors. Since the
 * map and the reply can arrive in either order, both onMapReady and _showSponsors call
 * _placeMarkers, which draws only when both are present.
 */
package com.lornevik.smartstudentmodified.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.adapters.CustomeGoogleMapSponsorDetails;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.SponsorOnMapModel;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.SponsorsOnMapFeatureController;
import com.lornevik.smartstudentmodified.utils.GPSTracker;
import com.lornevik.smartstudentmodified.utils.HelperClass;

import java.util.ArrayList;

/**
 * The sponsors around the student (Visit Sponsor on the coupon home): a map with a marker per
 * sponsor, tagged with it, whose info window CustomeGoogleMapSponsorDetails draws, and the sponsor
 * list (SponsorListFragment) below it; a sponsor tapped in the list shows its info window.
 */
public class MapActivity extends AppCompatActivity implements IEventListener, OnMapReadyCallback {

    private final String _TAG = this.getClass().getSimpleName();
    /**
     * Request code matched in onRequestPermissionsResult to tell this permission request from
     * others.
     */
    private static final int REQUEST_LOCATION = 42;
    /** Search radius sent to the map service, as the other sponsor searches use. */
    private static final String RANGE = "5";

    private MapView mapView;
    private GoogleMap googleMap;
    private ProgressBar progressBar;
    private TextView txtEmpty;
    /**
     * Markers in the same order as sponsors, so a list position indexes straight into it.
     */
    private final ArrayList<Marker> markers = new ArrayList<Marker>();
    /** The sponsors of the last reply, placed once the map is ready. */
    private ArrayList<SponsorOnMapModel> sponsors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sponsor_map);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_sponsor_map);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.coupons_sponsor_map_title);

        progressBar = (ProgressBar) findViewById(R.id.pbar_sponsor_map);
        txtEmpty = (TextView) findViewById(R.id.txt_sponsor_map_empty);
        mapView = (MapView) findViewById(R.id.map_sponsor);
        // MapView must receive the activity's lifecycle calls: this one here, and later onResume,
        // onPause and onDestroy.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);

        // With permission already granted, sponsors load at once; otherwise loading waits for the
        // permission result.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            _loadSponsors();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        googleMap.setInfoWindowAdapter(new CustomeGoogleMapSponsorDetails(this));
        // If the reply has already come, markers are drawn now. If not, _placeMarkers returns and
        // runs again from _showSponsors.
        _placeMarkers();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION) {
            // Without the permission the tracker has no fix and the GPS message is shown.
            _loadSponsors();
        }
    }

    private void _loadSponsors() {
        GPSTracker gpsTracker = MainApplication.GetGps();
        // No request is sent without a position, so the progress bar is never shown and no
        // listener is registered.
        if (gpsTracker == null || !gpsTracker.canGetLocation()) {
            HelperClass.OpenAlertDialog(getString(R.string.coupons_gps_needed), this);
            return;
        }
        // Both listeners are registered before the request, so a quick reply is not missed.
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
        // Notifier 1 carries the network events -1 and 100 that eventNotify handles.
        NotifierFactory.getInstance().getNotifier(1).registerListener(this, 500);
        SponsorsOnMapFeatureController.getInstance().getSponsorsOnMapFromServer(
                String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()), RANGE);
        progressBar.setVisibility(View.VISIBLE);
        txtEmpty.setVisibility(View.GONE);
    }

    /** Shows the sponsors: a marker each, tagged with the sponsor, and the sponsor list. */
    private void _showSponsors(ArrayList<SponsorOnMapModel> found) {
        // A null result is shown as an empty list, which makes the empty notice visible.
        sponsors = found != null ? found : new ArrayList<SponsorOnMapModel>();
        _placeMarkers();
        txtEmpty.setVisibility(sponsors.isEmpty() ? View.VISIBLE : View.GONE);
        // The list fragment shows what SponsorsOnMapFeatureController holds, so it comes after
        // a reply that gave it a list.
        if (SponsorsOnMapFeatureController.getInstance().getSponsors() != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_sponsor_list, new SponsorListFragment())
                    .commitAllowingStateLoss();
        }
    }

    private void _placeMarkers() {
        // Nothing is drawn until both the map and a reply are there.
        if (googleMap == null || sponsors == null) {
            return;
        }
        // Clearing first keeps markers from an earlier reply from staying on the map and in
        // markers.
        googleMap.clear();
        markers.clear();
        for (SponsorOnMapModel sponsor : sponsors) {
            Marker marker = googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(_degrees(sponsor.getSPONSOR_LAT()), _degrees(sponsor.getSPONSOR_LONG())))
                    .title(sponsor.getSPONSOR_NAME()));
            marker.setTag(sponsor);
            markers.add(marker);
        }
    }

    /**
     * An unparseable or null coordinate gives 0, so such a sponsor is placed at 0, 0 rather than
     * stopping the loop; for example, "abc" gives 0.
     */
    private static double _degrees(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The info window of the sponsor at this place in the list, on the map. */
    public void showSponsor(int position) {
        // Positions outside 0 to markers.size() minus one are ignored, such as any position while
        // the map is not yet ready.
        if (position >= 0 && position < markers.size()) {
            markers.get(position).showInfoWindow();
        }
    }

    @Override
    public int eventNotify(final int eventType, Object eventData) {
        ServerResponse serverResponse = (ServerResponse) eventData;
        // A null event payload is treated as error code -1.
        final int errorCode = serverResponse == null ? -1 : serverResponse.getErrorCode();
        Log.i(_TAG, "" + eventType);

        switch (eventType) {
            case 317:
            case 318:
            case 166:
            case 167:
                // The sponsor reply ends the wait on notifier 10. The notifier 1 registration
                // stays until a network event or onDestroy.
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                break;
            case -1:
            case 100:
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                break;
            // Other events, including the 316 meant for the controller, are ignored.
            default:
                return 2;
        }

        // The view work is posted to the UI thread, so eventNotify may be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A reply that lands while the activity is finishing changes no views.
                if (isFinishing()) {
                    return;
                }
                switch (eventType) {
                    case 317:
                        progressBar.setVisibility(View.GONE);
                        // 317 is posted only for error code 0, so the stored list is read; a reply
                        // of three sponsors gives three markers.
                        _showSponsors(errorCode == 0 ? SponsorsOnMapFeatureController.getInstance().getSponsors() : null);
                        break;
                    case 318:
                    case 167:
                        progressBar.setVisibility(View.GONE);
                        // After 318 the controller holds an empty list, so the list fragment is
                        // still replaced. After 167 it holds the previous list or null.
                        _showSponsors(null);
                        break;
                    case 166:
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(MapActivity.this, getString(R.string.BadRequest), Toast.LENGTH_SHORT).show();
                        break;
                    case -1:
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(MapActivity.this, getString(R.string.network_unavailable), Toast.LENGTH_LONG).show();
                        break;
                    // Network coming back only shows a message; the request is not sent again.
                    case 100:
                        Toast.makeText(MapActivity.this, getString(R.string.network_available), Toast.LENGTH_LONG).show();
                        break;
                }
            }
        });
        return 2;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Both registrations are dropped here because either may still be open, for example when
        // the activity closes before any reply.
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
        mapView.onDestroy();
        super.onDestroy();
    }
}
