package com.lornevik.smartstudentmodified.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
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
import java.util.Locale;

/**
 * "Visit Sponsor" from the coupon home: the sponsors around the student. Each sponsor is a marker
 * tagged with its SponsorOnMapModel, drawn by the map's info-window adapter
 * (CustomeGoogleMapSponsorDetails). No map renderer is built into this app, so the info windows
 * are listed one below the other; tapping one opens the sponsor's place in a maps app.
 */
public class MapActivity extends AppCompatActivity implements IEventListener {

    private final String _TAG = this.getClass().getSimpleName();
    private static final int REQUEST_LOCATION = 42;
    /** Search radius sent to the map service, as the other sponsor searches use. */
    private static final String RANGE = "5";

    private ListView lstSponsors;
    private ProgressBar progressBar;
    private TextView txtEmpty;
    private GoogleMap.InfoWindowAdapter infoWindowAdapter;
    private final ArrayList<Marker> markers = new ArrayList<Marker>();
    private final ArrayList<View> markerViews = new ArrayList<View>();
    private SponsorMarkerAdapter markerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sponsor_map);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_sponsor_map);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.coupons_sponsor_map_title);

        lstSponsors = (ListView) findViewById(R.id.lst_sponsor_map);
        progressBar = (ProgressBar) findViewById(R.id.pbar_sponsor_map);
        txtEmpty = (TextView) findViewById(R.id.txt_sponsor_map_empty);

        infoWindowAdapter = new CustomeGoogleMapSponsorDetails(this);
        markerAdapter = new SponsorMarkerAdapter();
        lstSponsors.setAdapter(markerAdapter);
        lstSponsors.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                _openInMaps((SponsorOnMapModel) markers.get(position).getTag());
            }
        });

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            _loadSponsors();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        }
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
        if (gpsTracker == null || !gpsTracker.canGetLocation()) {
            HelperClass.OpenAlertDialog(getString(R.string.coupons_gps_needed), this);
            return;
        }
        // Both listeners are registered before the request, so a quick reply is not missed.
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
        NotifierFactory.getInstance().getNotifier(1).registerListener(this, 500);
        SponsorsOnMapFeatureController.getInstance().getSponsorsOnMapFromServer(
                String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()), RANGE);
        progressBar.setVisibility(View.VISIBLE);
        txtEmpty.setVisibility(View.GONE);
    }

    /**
     * Puts one marker per sponsor, tagged with the sponsor, and draws its info window once.
     */
    private void _showSponsors(ArrayList<SponsorOnMapModel> sponsors) {
        markers.clear();
        markerViews.clear();
        if (sponsors != null) {
            for (SponsorOnMapModel sponsor : sponsors) {
                Marker marker = new Marker();
                marker.setTag(sponsor);
                markers.add(marker);
                markerViews.add(infoWindowAdapter.getInfoContents(marker));
            }
        }
        markerAdapter.notifyDataSetChanged();
        txtEmpty.setVisibility(markers.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void _openInMaps(SponsorOnMapModel sponsor) {
        if (sponsor == null) {
            return;
        }
        String label = sponsor.getSPONSOR_NAME() == null ? "" : sponsor.getSPONSOR_NAME();
        String uri = String.format(Locale.ENGLISH, "geo:%s,%s?q=%s,%s(%s)", sponsor.getSPONSOR_LAT(),
                sponsor.getSPONSOR_LONG(), sponsor.getSPONSOR_LAT(), sponsor.getSPONSOR_LONG(), Uri.encode(label));
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, sponsor.getSPONSOR_ADDRESS() + ", " + sponsor.getSPONSOR_CITY(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public int eventNotify(final int eventType, Object eventData) {
        ServerResponse serverResponse = (ServerResponse) eventData;
        final int errorCode = serverResponse == null ? -1 : serverResponse.getErrorCode();
        Log.i(_TAG, "" + eventType);

        switch (eventType) {
            case 317:
            case 318:
            case 166:
            case 167:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                break;
            case -1:
            case 100:
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                break;
            default:
                return 2;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                switch (eventType) {
                    case 317:
                        progressBar.setVisibility(View.GONE);
                        if (errorCode == 0) {
                            _showSponsors(SponsorsOnMapFeatureController.getInstance().getSponsors());
                        } else {
                            _showSponsors(null);
                        }
                        break;
                    case 318:
                    case 167:
                        progressBar.setVisibility(View.GONE);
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
    protected void onDestroy() {
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
        super.onDestroy();
    }

    /**
     * Lists the info windows drawn for the markers, in marker order.
     */
    private class SponsorMarkerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return markerViews.size();
        }

        @Override
        public Object getItem(int position) {
            return markers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return markerViews.get(position);
        }

        @Override
        public int getItemViewType(int position) {
            // Every row is its own view, so none is handed back for reuse.
            return AdapterView.ITEM_VIEW_TYPE_IGNORE;
        }
    }
}
