/*
 * Hosts the two suggested-sponsor lists in a ViewPager driven by a TabLayout and sets the activity
 * title each time the view is created. Page 0 is the current-location list and every other
 * position is the chosen-location one; each tab's title comes from the same position test.
 */
package com.lornevik.smartstudentmodified.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornevik.smartstudentmodified.R;

/**
 * The screen MainActivity shows for SUGGEST_VENDOR_LIST: the suggested sponsors around the
 * current location and in a chosen place (SuggetListCurrentLocFragment and
 * SuggetListChoosedLocFragment), one tab each.
 */
public class SuggestedSponsorTabsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_suggested_sponsor_tabs, container, false);
        getActivity().setTitle(R.string.screensb_suggested_sponsors);
        ViewPager pager = (ViewPager) view.findViewById(R.id.viewpager_suggested_sponsors);
        // The child fragment manager makes the tab fragments belong to this fragment.
        // FragmentPagerAdapter calls getItem only for pages it has not already added.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new SuggetListCurrentLocFragment() : new SuggetListChoosedLocFragment();
            }

            @Override
            public int getCount() {
                // Must match the two branches in getItem and getPageTitle.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.screensb_tab_current_location : R.string.screensb_tab_choose_location);
            }
        });
        ((TabLayout) view.findViewById(R.id.tabs_suggested_sponsors)).setupWithViewPager(pager);
        return view;
    }
}
