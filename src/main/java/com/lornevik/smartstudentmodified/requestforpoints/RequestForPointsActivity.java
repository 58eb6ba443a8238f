/*
 * Shows a menu screen from which the user picks how to request points. The student tile loads a
 * fragment into the content_frame container, and each other tile starts another screen. onCreate
 * inflates the layout, looks up the tiles and sets up the toolbar with an up button. Only after
 * that does it attach this activity as the single click listener, which onClick dispatches by view
 * id.
 */
package com.lornevik.smartstudentmodified.requestforpoints;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lornevik.smartstudentmodified.InnovationCellSelf.InnovationCellActivity;
import com.lornevik.smartstudentmodified.MainActivity;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.RequestPointsTeacher.ManagerListDisplayActivity;
import com.lornevik.smartstudentmodified.ui.MyFriendsFragment;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;

public class RequestForPointsActivity extends AppCompatActivity implements View.OnClickListener {
    private ProgressBar progressbar;
    /**
     * These are cast to LinearLayout in init, so the layout must declare them as LinearLayouts, or
     * startup fails with a ClassCastException.
     */
    private LinearLayout txtStudent, txtTeacher, txtOnlineCourse, txtSocialFootPrint, innovationCell;
    private Toolbar mToolbar;
    private ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before init, because findViewById returns null for ids that are
        // not in the current content view.
        setContentView(R.layout.circle);
        init();
        _IntiToolbar();
        // Listeners are attached last, after init has assigned the tiles; calling this earlier
        // would dereference null fields.
        registerListeners();

    }

    private void registerListeners() {
        txtStudent.setOnClickListener(this);
        txtTeacher.setOnClickListener(this);
        txtOnlineCourse.setOnClickListener(this);
        txtSocialFootPrint.setOnClickListener(this);
        innovationCell.setOnClickListener(this);
    }


    private void init() {
        image = (ImageView) findViewById(R.id.image);
        txtStudent = (LinearLayout) findViewById(R.id.txtStudent);
        txtTeacher = (LinearLayout) findViewById(R.id.txtTeacher);
        txtOnlineCourse = (LinearLayout) findViewById(R.id.txtOnlineCourse);
        txtSocialFootPrint = (LinearLayout) findViewById(R.id.txtSocialFootPrint);
        innovationCell = (LinearLayout) findViewById(R.id.innovationCell);
    }


    private void _IntiToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was called with
        // the toolbar on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Request For Points");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like the back key, and the call still falls through to super, whose
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    public void onClick(View view) {
        // Stays null for the student tile, which swaps in a fragment rather than starting a
        // screen; an id that matches no case does nothing.
        Intent intent = null;
        switch (view.getId()){
            case R.id.txtStudent:
                CommonFunctions._loadFragment(RequestForPointsActivity.this,
                        R.id.content_frame, new MyFriendsFragment(), "MyFriendsFragment");
                break;

            case R.id.txtTeacher:
                intent = new Intent(RequestForPointsActivity.this, ManagerListDisplayActivity.class);
                startActivity(intent);
                break;

            case R.id.txtOnlineCourse:
                intent = new Intent(RequestForPointsActivity.this, OnlineCourseActivity.class);
                startActivity(intent);
                break;

            case R.id.txtSocialFootPrint:
                intent = new Intent(this, MainActivity.class);
                // Instead of a screen of its own, this tile opens MainActivity with ACTIVITY_NAME
                // set to "GETMOREPOINTS", so what the user sees depends on how MainActivity reads
                // that extra.
                intent.putExtra("ACTIVITY_NAME","GETMOREPOINTS");
                startActivity(intent);
                break;

            case R.id.innovationCell:
                intent = new Intent(RequestForPointsActivity.this, InnovationCellActivity.class);
                startActivity(intent);
                break;
        }   
    }
}
