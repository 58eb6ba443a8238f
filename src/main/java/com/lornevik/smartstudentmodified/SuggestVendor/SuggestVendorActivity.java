package com.lornevik.smartstudentmodified.SuggestVendor;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.singletonControllers.CouponCatagoryFeatureController;

import java.util.ArrayList;

/**
 * Suggested sponsors, opened from OthersActivity: two tabs, sponsors around the current location
 * (SuggestVendorCurrentLocFragment) and around a typed country, state and city
 * (SuggestVendorChoosedLocFragment). Both tabs pick a category from
 * CouponCatagoryFeatureController, so the category list is fetched here when it is not loaded yet.
 */
public class SuggestVendorActivity extends AppCompatActivity {

    /**
     * Key sent to display_category.php, the same one ViewSponsorCoupon uses.
     */
    private static final String CATEGORY_KEY = "123";

    private Toolbar mToolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest_vendor);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.screensb_suggested_sponsors));

        loadCategories();

        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new SuggestVendorCurrentLocFragment(), getString(R.string.screensb_tab_current_location));
        adapter.addFragment(new SuggestVendorChoosedLocFragment(), getString(R.string.screensb_tab_choose_location));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void loadCategories() {
        ArrayList<?> categories = CouponCatagoryFeatureController.getInstance().getcatagory();
        if (categories == null || categories.isEmpty()) {
            CouponCatagoryFeatureController.getInstance().getCatagryListFromServer(CATEGORY_KEY);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The two tabs, in the order they were added.
     */
    private static class PagerAdapter extends FragmentPagerAdapter {
        private final ArrayList<Fragment> fragments = new ArrayList<>();
        private final ArrayList<String> titles = new ArrayList<>();

        PagerAdapter(FragmentManager manager) {
            super(manager);
        }

        void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
