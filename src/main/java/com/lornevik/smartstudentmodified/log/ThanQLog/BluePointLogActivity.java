/*
 * Supplies TabLogActivity's hooks for the blue log: the constructor passes the title and tab-label
 * ids, and newTab maps position 0 to the teachers tab and any other position to the school-admin
 * tab.
 */
package com.lornevik.smartstudentmodified.log.ThanQLog;

import android.support.v4.app.Fragment;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.log.TabLogActivity;

/**
 * Blue (ThanQ) points log in two tabs: the points the student gave to teachers
 * (BluePointsLogFragment) and the points received from the school admin
 * (BluePointsLogSchoolAdminFragment).
 */
public class BluePointLogActivity extends TabLogActivity {

    /**
     * Public and argument-free, because Android creates activities itself.
     */
    public BluePointLogActivity() {
        super(R.string.title_blue_point_log, R.string.tab_blue_to_teachers, R.string.tab_blue_from_school_admin);
    }

    @Override
    protected Fragment newTab(int position) {
        return position == 0 ? new BluePointsLogFragment() : new BluePointsLogSchoolAdminFragment();
    }
}
