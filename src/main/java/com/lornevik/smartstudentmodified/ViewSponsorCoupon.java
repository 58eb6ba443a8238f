/*
 * Shows coupon categories in a left navigation drawer and puts a coupon list fragment in the
 * content frame for the chosen one. onCreate registers the activity on notifiers 10 and 1 and asks
 * the category controller singleton to fetch categories. The reply arrives through eventNotify,
 * which fills the drawer from the controller's stored list on event 196 with error code 0 and
 * otherwise hides the progress bar. Choosing an item replaces the fragment, resets the shared
 * sponsor coupon input id and list when the category differs from the stored selection, then
 * stores the new choice in the controller. Leaving by back or home resets that shared state too,
 * and fine location permission is requested on start when not already granted.
 */
package com.lornevik.smartstudentmodified;

import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.adapters.CustomCoupon_CatagoryDrawerAdapter;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.CouponCatagoryDrawerModel;
import com.lornevik.smartstudentmodified.models.SponsorCouponModel;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.CouponCatagoryFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.SponsorCouponFeatureController;
import com.lornevik.smartstudentmodified.ui.SponsorCouponListFragment;

import java.util.ArrayList;
import java.util.List;

public class ViewSponsorCoupon extends AppCompatActivity implements IEventListener {
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Container of the drawer, closed by SelectItem once a choice is made.
     */
    private RelativeLayout mDrawerparent;
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    private Toolbar mToolbar;
    private ProgressBar progressBar;
    CustomCoupon_CatagoryDrawerAdapter adapter;
    /**
     * Drawer rows; LoadDrawer appends to it and SelectItem indexes it by the clicked position.
     */
    List<CouponCatagoryDrawerModel> dataList;
    /**
     * Category list read from the controller inside LoadDrawer.
     */
    ArrayList<CouponCatagoryDrawerModel> arr_catagory = null;
    ImageView img_handle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_sponsor_cp);

        // Must run before anything calls getSupportActionBar, including the overridden setTitle.
        _IntiToolbar();

        dataList = new ArrayList<>();
        mTitle = getTitle();
        mDrawerTitle = "Coupon Category";
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout_coupon);
        mDrawerparent = (RelativeLayout) findViewById(R.id.rel_drawer_parent);

        mDrawerList = (ListView) findViewById(R.id.left_drawer_cp_catagory);
        img_handle = (ImageView) findViewById(R.id.img_handle);
        progressBar = (ProgressBar) findViewById(R.id.pbar_coupon_category);


        // The listeners are registered inside GetCatagory before the request goes out, so the
        // reply cannot arrive before the activity is listening.
        GetCatagory("123");
        img_handle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handle image opens the drawer from the left edge.
                mDrawerLayout.openDrawer(Gravity.LEFT);

            }
        });
        // The request is made only when fine location is not yet granted; the outcome comes back
        // in onRequestPermissionsResult.
        if (!isLocationAllowed()) {
            requestLocationPermission();
        }
    }

    private void _IntiToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar_couponview);
        setSupportActionBar(mToolbar);
        // The up arrow's click reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Coupon Category");

        Toast.makeText(getApplicationContext(),"Please Click On Arrow",Toast.LENGTH_LONG).show();
    }

    public void SelectItem(int position) {
        Bundle args = new Bundle();

        Fragment fr = new SponsorCouponListFragment();

        // The fragment is replaced on every selection, even when the same category is picked
        // again.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame_coupon, fr).commit();

        // Any exception from the comparison is caught and printed; the reset is then skipped and
        // the selection still goes ahead.
        try {
            if (!CouponCatagoryFeatureController.getInstance().getSeletedcatagory().getId().equals(dataList.get(position).getId())) {
                // When the category changes, the input id goes back to 0 and the cached sponsor
                // coupon list is cleared.
                SponsorCouponModel.setInput_id(0);
                SponsorCouponFeatureController.getInstance().clearSponsorCouponList();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Goes through the overridden setTitle, so the toolbar shows the category name.
        setTitle(dataList.get(position).getCategoryName());

        // Stored after the comparison, so the next selection is compared against this one.
        CouponCatagoryFeatureController.getInstance().setSeletedcatagory(dataList.get(position));
        mDrawerLayout.closeDrawer(mDrawerparent);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        getSupportActionBar().setTitle(mTitle);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // With the drawer open, home only closes it; with it closed, home resets the shared
            // coupon state and finishes.
            if (mDrawerLayout.isDrawerOpen(Gravity.LEFT))
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            else {
                SponsorCouponModel.setInput_id(0);
                SponsorCouponFeatureController.getInstance().clearSponsorCouponList();
                finish();
            }
        }

        // super is still called after handling home, whichever branch ran.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        SponsorCouponModel.setInput_id(0);
        SponsorCouponFeatureController.getInstance().clearSponsorCouponList();
        finish();
    }


    private void GetCatagory(String id) {

        _registerEventListeners();
        _registerNetworkListener();
        // The answer comes later through eventNotify, not as a return value.
        CouponCatagoryFeatureController.getInstance().getCatagryListFromServer(id);

    }

    private void LoadDrawer() {
        // Runs on the UI thread, so the view updates are safe whichever thread delivers the event.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                arr_catagory = CouponCatagoryFeatureController.getInstance().getcatagory();

                // Items are appended to dataList, not replacing it, in the controller's order.
                for (int i = 0; i < arr_catagory.size(); i++) {
                    CouponCatagoryDrawerModel model = arr_catagory.get(i);
                    dataList.add(model);
                }

                progressBar.setVisibility(View.GONE);


                adapter = new CustomCoupon_CatagoryDrawerAdapter(
                        ViewSponsorCoupon.this,
                        R.layout.custom_coupon_catagory_item, dataList);

                mDrawerList.setAdapter(adapter);
                // The click listener is set with the adapter, so drawer items respond only after
                // categories load.
                mDrawerList.setOnItemClickListener(new ViewSponsorCoupon.DrawerItemClickListener());
            }
        });
    }

    private void hideProgressBar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Forwards the clicked position straight to SelectItem, which uses it as an index into
     * dataList.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            SelectItem(position);
        }
    }

    SQLiteDatabase sqt;

    private void _registerEventListeners() {
        // Subscribes this activity to notifier 10, with 500 passed as the second argument.
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }

    private void _registerNetworkListener() {
        NotifierFactory.getInstance().getNotifier(1).registerListener(this, 500);
    }

    @Override
    public int eventNotify(int event, Object params) {

        // params is cast to ServerResponse; a null leaves responseCode at -1, which counts as
        // failure for event 196.
        ServerResponse sr = (ServerResponse) params;
        int responseCode = -1;

        if (sr != null) {
            responseCode = sr.getErrorCode();
        }

        // notifier 10 carries coupon category sync events, notifier 1 network events
        switch (event) {

            // Error code 0 fills the drawer; any other code only hides the bar. Both notifiers are
            // unregistered, so no later event reaches this activity.
            case 196:
                if (responseCode == 0) {
                    LoadDrawer();
                } else {
                    hideProgressBar();
                }

                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);


                break;
            // Events 166, 167 and 197 each unregister both notifiers and hide the bar without
            // loading the drawer.
            case 166:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                hideProgressBar();


                break;
            case 167:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                hideProgressBar();

                break;
            case 197:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                hideProgressBar();

                break;
            // Events -1 and 100 unregister only notifier 1, so notifier 10 stays registered and
            // can still deliver the category reply.
            case -1:
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);

                // -1 shows the network-unavailable message; 100 shows the network-available one.
                showNetworkMessage(false);
                break;
            case 100:
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);

                showNetworkMessage(true);
                break;
        }
        return 2;
    }

    /**
     * Posts the toast to the UI thread, since eventNotify may run off it.
     */
    public void showNetworkMessage(final boolean isAvailable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isAvailable)

                    Toast.makeText(ViewSponsorCoupon.this, getString(R.string.network_available), Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(ViewSponsorCoupon.this, getString(R.string.network_unavailable), Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Shows the BadRequest string resource as a short toast on the UI thread.
     */
    public void showbadRequestMessage() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ViewSponsorCoupon.this, getString(R.string.BadRequest), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Request code matched in onRequestPermissionsResult to find this permission request.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 11;

    public boolean isLocationAllowed() {
        int permissionState1 = ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionState1 == PackageManager.PERMISSION_GRANTED;
    }

    public void requestLocationPermission() {
        boolean shouldProvideRationale1 = ActivityCompat.shouldShowRequestPermissionRationale(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        // The request is issued whether or not a rationale is suggested.
        ActivityCompat.requestPermissions(ViewSponsorCoupon.this,
                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                LOCATION_PERMISSION_REQUEST_CODE);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case LOCATION_PERMISSION_REQUEST_CODE: {
                // An empty grantResults, as when the request is interrupted, is treated like a
                // denial.
                if (!(grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Toast.makeText(ViewSponsorCoupon.this, "Sorry!! You denied location access , Some features could not work", Toast.LENGTH_LONG).show();
                }
            }
            break;
        }

    }


}
