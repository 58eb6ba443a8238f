/*
 * Hosts the Innovation Cell request flow. It sets the header to "Innovation Cell" and the toolbar
 * title, then loads InnovationCellActivityFragment into fragmentContainer, the same container
 * InnovationCellActivityAdapter later loads InnovationAchievementFragment into. Back finishes the
 * activity while that first fragment is showing and otherwise uses the default handling.
 */
package com.lornevik.smartstudentmodified.InnovationCellSelf;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;

public class InnovationCellActivity extends AppCompatActivity {
    private Toolbar mToolbar;
    private TextView subjectActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_innovation_cell);
        init();
        _IntiToolbar();
        subjectActivity.setText("Innovation Cell");
        CommonFunctions._loadFragment(this, R.id.fragmentContainer, new InnovationCellActivityFragment());
    }
    private void init() {
        subjectActivity = (TextView) this.findViewById(R.id.subjectActivity);
    }
    /**
     * Appends one "/text" segment per call and never trims: "Innovation Cell" plus "Hackathon"
     * gives "Innovation Cell/Hackathon".
     */
    public void setTextToView(String text) {
        subjectActivity.setText(Html.fromHtml(subjectActivity.getText().toString()+"/"+text));
    }
    private void _IntiToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Request For Points");
    }
    @Override
    public void onBackPressed() {
      // Decides by the simple class name of the fragment currently in the container, which must be
      // non-null.
      String title= getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getClass().getSimpleName();
        if (title.equals("InnovationCellActivityFragment")) {
            finish();
        } else {
            getTopFragment();
            super.onBackPressed();
        }
    }
    /**
     * Returns the fragment whose tag equals the name of the newest back-stack entry. It returns
     * null when the stack is empty or no fragment carries that tag.
     */
    public Fragment getTopFragment() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            return null;
        }
        String entryName = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
        return getSupportFragmentManager().findFragmentByTag(entryName);
    }
}
