/*
 * Supplies TabLogActivity's hooks for the yellow log: the constructor passes the title and
 * tab-label ids, and newTab maps position 0 to the shared-with-friends tab and any other position
 * to the received tab.
 */
package com.lornevik.smartstudentmodified.log.YellowPointsLog;

import android.support.v4.app.Fragment;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.log.TabLogActivity;

/**
 * Yellow (shared) points log in two tabs: the points the student shared with friends
 * (YellowLogToStudentFragment) and the points received from friends (YellowLogFromStudentFragment).
 */
public class YellowPointLogActivity extends TabLogActivity {

    /**
     * Public and argument-free, because Android creates activities itself.
     */
    public YellowPointLogActivity() {
        super(R.string.title_yellow_point_log, R.string.tab_yellow_to_friends, R.string.tab_yellow_from_friends);
    }

    @Override
    protected Fragment newTab(int position) {
        return position == 0 ? new YellowLogToStudentFragment() : new YellowLogFromStudentFragment();
    }
}
