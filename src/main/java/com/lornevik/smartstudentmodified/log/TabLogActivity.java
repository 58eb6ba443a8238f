/*
 * Builds a two-tab log screen. onCreate inflates the layout, installs the toolbar and hands a
 * FragmentPagerAdapter to the ViewPager; the adapter takes each page from the subclass's newTab
 * and each label from the ids given to the constructor. The TabLayout is then tied to the pager,
 * and the back arrow is routed to onBackPressed.
 */
package com.lornevik.smartstudentmodified.log;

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

/**
 * A log in two tabs under a toolbar with a back arrow; the subclass names the title, the tabs
 * and the fragment of each tab.
 */
public abstract class TabLogActivity extends AppCompatActivity {
    private final int titleRes;
    /**
     * Its length sets the page count, so exactly two pages exist and newTab is asked only for
     * positions 0 and 1.
     */
    private final int[] tabTitles;

    protected TabLogActivity(int titleRes, int firstTabRes, int secondTabRes) {
        this.titleRes = titleRes;
        this.tabTitles = new int[]{firstTabRes, secondTabRes};
    }

    /** The fragment of tab 0 or 1. */
    protected abstract Fragment newTab(int position);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_log);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // getSupportActionBar is non-null here only because setSupportActionBar ran on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(titleRes);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager_log);
        // FragmentPagerAdapter calls getItem only for a page not yet in the fragment manager, and
        // after recreation it reuses the restored fragments, so newTab must return a new fragment
        // and keep no state of its own.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return newTab(position);
            }

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // setupWithViewPager reads these labels to name the tabs.
                return getString(tabTitles[position]);
            }
        });
        ((TabLayout) findViewById(R.id.tabs_log)).setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the up arrow as handled, and every other item goes to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
