/*
 * Shows the selected teacher's name, id and photo in a header and starts the request steps below
 * it. The teacher comes from the RequestPointsManagerFeatureController singleton rather than the
 * intent, so the activity closes at once when none is set. Deeper steps go through the fragment
 * back stack; at the first step, both Back and the toolbar up arrow close the screen.
 */
package com.lornevik.smartstudentmodified.RequestPointsTeacher;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;

/**
 * Request points from the teacher picked in ManagerListDisplayActivity (read from
 * RequestPointsManagerFeatureController). Hosts the steps in R.id.fragmentContainer:
 * SubjectActivityPieFragment (category tiles), then ActivitySubjectListFragment, AchievementFragment
 * for innovation-cell activities, and RequestPointsFragment. The fragments write their breadcrumb
 * into R.id.subjectActivity of this layout.
 */
public class RequestPointsFromManagerActivity extends AppCompatActivity {
    private Toolbar mToolbar;
    /**
     * Cleared in onCreate before the first step loads, so it starts empty.
     */
    private TextView subjectActivity;
    private TextView managerName;
    private TextView managerId;
    private ImageView managerImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_points_from_manager);
        // Views must be bound first, because _IntiToolbar uses mToolbar.
        init();
        _IntiToolbar();

        ManagerListModel selectedManager = RequestPointsManagerFeatureController.getInstance().getSelectedManager();
        if (selectedManager == null) {
            // Nothing to request from; the list screen sets the manager before opening this one.
            CommonFunctions.showToast("Please select a teacher.");
            finish();
            return;
        }
        managerName.setText(selectedManager.getTeacherName());
        // Shown as text exactly as the model returns it.
        managerId.setText(selectedManager.getTeacherId());
        CommonFunctions.showImage(this, selectedManager.getTeacherImage(), managerImage, R.drawable.employee1);

        subjectActivity.setText("");
        // Only on a fresh start. After recreation the fragment manager restores the current step,
        // and adding the tile fragment again would put a second copy on top.
        if (savedInstanceState == null) {
            CommonFunctions._loadFragment(this, R.id.fragmentContainer, new SubjectActivityPieFragment());
        }
    }

    private void init() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        subjectActivity = (TextView) findViewById(R.id.subjectActivity);
        managerName = (TextView) findViewById(R.id.managerName);
        managerId = (TextView) findViewById(R.id.managerId);
        managerImage = (ImageView) findViewById(R.id.managerImage);
    }

    private void _IntiToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Request Points");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through onBackPressed so it follows the same first-step rule as the hardware
            // Back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The tile screen is the first step, so Back there closes the activity; deeper steps pop the
     * back stack.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // A null fragment also finishes the activity, so an empty container never leaves a blank
        // screen behind.
        if (fragment == null || fragment instanceof SubjectActivityPieFragment) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
