/*
 * onCreate inflates the wallet layout, binds the views, sets up the toolbar, builds the shared
 * snackbar and adds the two tabs. It then places each fragment in its own container, on a first
 * start only, and shows the first container. A tab listener toggles which container is visible, so
 * both fragments stay attached and only one is on screen at a time.
 */
package com.lornevik.smartstudentmodified.log.mywallet;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.lornevik.smartstudentmodified.R;

/**
 * The student's wallet in two tabs: SmartCookie coupons (CookieCouponFragment, a framework
 * fragment) and vendor coupons (VendorCouponFragment, a support fragment). As the two fragments
 * use different fragment managers, each tab has its own container and a tab switch only shows one
 * container and hides the other.
 */
public class MyWalletActivity extends AppCompatActivity {
    /**
     * Hint bar shown by the wallet fragment controllers; it is created before any fragment.
     */
    public static Snackbar snackbar;

    private Toolbar toolbar;
    private TabLayout tabLayout;
    private FrameLayout cookieContainer, vendorContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        // This call must come after setContentView; otherwise findViewById returns null and the
        // toolbar passed to setSupportActionBar is null.
        _initUI();

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.title_my_wallet);

        // make() only builds the bar, and nothing in this class calls show() on it.
        snackbar = Snackbar.make(findViewById(R.id.wallet_root), R.string.msg_wallet_hint, Snackbar.LENGTH_LONG);

        // The first tab added becomes selected before the listener exists, so no callback fires
        // for it; the showTab(0) call at the end of onCreate sets the matching visibility.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_smartcookie_coupons));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_vendor_coupons));

        // On recreation both managers restore their fragments into the containers, and adding them
        // again would stack a second copy in each container.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.container_cookie_coupons, new CookieCouponFragment())
                    .commit();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_vendor_coupons, new VendorCouponFragment())
                    .commit();
        }

        // onTabSelected fires only when the tab changes, so the other two callbacks need no work.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The tabs are rebuilt on every create with the first tab selected, so even after a
        // rotation the screen opens on the SmartCookie container.
        showTab(0);
    }

    private void _initUI() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tabLayout = (TabLayout) findViewById(R.id.tabs_wallet);
        cookieContainer = (FrameLayout) findViewById(R.id.container_cookie_coupons);
        vendorContainer = (FrameLayout) findViewById(R.id.container_vendor_coupons);
    }

    private void showTab(int position) {
        // Position 0 shows the cookie container and any other position shows the vendor container;
        // GONE only hides a fragment and keeps it, with its views and state, attached.
        cookieContainer.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        vendorContainer.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back, and returning true stops further handling of the item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
