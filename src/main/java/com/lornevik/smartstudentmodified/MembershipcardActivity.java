/*
 * Builds the card once in onCreate. init binds the views, the toolbar becomes the action bar with
 * an up arrow, and showCard fills the views from the logged-in student. With no stored student the
 * screen shows a toast and closes before anything is filled. setLine hides optional lines that
 * have no value, and the up arrow acts as back.
 */
package com.lornevik.smartstudentmodified;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;

/**
 * Membership card of the logged-in student, opened from OthersActivity: photo, name, member id,
 * PRN and school, read from the student kept in LoginFeatureController.
 */
public class MembershipcardActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private ImageView cardImage;
    private TextView cardName, cardMemberId, cardPrn, cardSchoolName, cardSchoolId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membershipcard);
        // init must run first, because setSupportActionBar reads the toolbar field that init sets.
        init();
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because a toolbar was just installed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.screensb_membership_card));

        Student student = LoginFeatureController.getInstance().getSeletedStudent();
        if (student == null) {
            CommonFunctions.showToast("Please login again.");
            finish();
            // finish only schedules the close, so the return is what keeps showCard from reading a
            // null student.
            return;
        }
        showCard(student);
    }

    private void init() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        cardImage = (ImageView) findViewById(R.id.cardImage);
        cardName = (TextView) findViewById(R.id.cardName);
        cardMemberId = (TextView) findViewById(R.id.cardMemberId);
        cardPrn = (TextView) findViewById(R.id.cardPrn);
        cardSchoolName = (TextView) findViewById(R.id.cardSchoolName);
        cardSchoolId = (TextView) findViewById(R.id.cardSchoolId);
    }

    private void showCard(Student student) {
        // The name and school name are set directly, so a null value leaves the view blank instead
        // of hiding it.
        cardName.setText(student.getName());
        setLine(cardMemberId, getString(R.string.screensb_member_id), student.getMemberId());
        setLine(cardPrn, getString(R.string.screensb_prn), student.getS_PRN());
        cardSchoolName.setText(student.getSchoolname());
        setLine(cardSchoolId, getString(R.string.screensb_school_id), student.getSchoolId());
        // The image path goes to CommonFunctions.showImage together with the employee1 drawable.
        CommonFunctions.showImage(this, student.getImagepath(), cardImage, R.drawable.employee1);
    }

    /**
     * Shows "label: value", or hides the line when the value is empty.
     */
    private void setLine(TextView view, String label, String value) {
        // The text "null" in any letter case also counts as missing. For example, a PRN of "NULL"
        // hides the line, while "S12" shows the label, a colon and S12.
        if (TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(label + ": " + value);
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
}
