/*
 * Opens the one screen named by a string extra. onCreate reads ACTIVITY_NAME, fragmentFor turns it
 * into a new fragment, and CommonFunctions._loadFragment places that fragment in container_body. A
 * missing or unknown name closes the activity before anything is shown. The setSupportActionBar
 * override lets a fragment that installs its own toolbar hide the layout's toolbar, so only one
 * bar is visible.
 */
package com.lornevik.smartstudentmodified;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.lornevik.smartstudentmodified.log.WaterLog.WaterPointsLogFragment;
import com.lornevik.smartstudentmodified.log.softreward.RetroSoftRewardListFragment;
import com.lornevik.smartstudentmodified.others.GetSocialPointsFragment;
import com.lornevik.smartstudentmodified.ui.AssignPointsToTeacherFragment;
import com.lornevik.smartstudentmodified.ui.CookiesCouponViewFragment;
import com.lornevik.smartstudentmodified.ui.GenerateCouponFragment;
import com.lornevik.smartstudentmodified.ui.MyCartFragment;
import com.lornevik.smartstudentmodified.ui.MyFriendsDetailsFragment;
import com.lornevik.smartstudentmodified.ui.MyTeacherFragment;
import com.lornevik.smartstudentmodified.ui.NewRequestFragment;
import com.lornevik.smartstudentmodified.ui.ProductListFragment;
import com.lornevik.smartstudentmodified.ui.PurplePointLogFragment;
import com.lornevik.smartstudentmodified.ui.RequestPointsToTeacherFragment;
import com.lornevik.smartstudentmodified.ui.SignupFragment;
import com.lornevik.smartstudentmodified.ui.SponsorCouponViewFragment;
import com.lornevik.smartstudentmodified.ui.SuggestedSponsorTabsFragment;
import com.lornevik.smartstudentmodified.ui.SyncFragment;
import com.lornevik.smartstudentmodified.ui.VendorListFragment;
import com.lornevik.smartstudentmodified.ui.controller.VendorListDashboarFragment;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.lornevik.smartstudentmodified.webservices.WebserviceConstants;

/**
 * Shows the one screen named by the extra ACTIVITY_NAME; the fragments read their other extras
 * from this activity's intent.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Goes through the override below with the layout's own toolbar; own equals toolbar here,
        // so that toolbar stays visible.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Only on first creation; after recreation the fragment manager already holds the restored
        // fragment, and a new one would be layered on top of it.
        if (savedInstanceState == null) {
            Fragment fragment = fragmentFor(getIntent().getStringExtra(WebserviceConstants.ACTIVITY_NAME));
            // Null means the extra was absent or named no known screen; returning after finish
            // keeps _loadFragment from being handed nothing.
            if (fragment == null) {
                finish();
                return;
            }
            CommonFunctions._loadFragment(this, R.id.container_body, fragment);
        }
    }

    /** A fragment that brings its own toolbar replaces this screen's. */
    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        View own = findViewById(R.id.toolbar);
        // Hides the bar only when a different toolbar is set. For example, a fragment that calls
        // this with its own bar makes the layout's bar GONE, while the call from onCreate leaves
        // it shown. Nothing here makes the bar visible again.
        if (own != null && own != toolbar)
            own.setVisibility(View.GONE);
    }

    /**
     * Builds a fresh fragment on every call, so each opening starts with new state. The switch
     * compares with String.equals, and its case labels have to be compile-time constants. So every
     * WebserviceConstants name used here is a constant, and two of them with the same text would
     * not compile.
     */
    private static Fragment fragmentFor(String name) {
        // A switch on a null String throws NullPointerException, so null is turned away before it.
        if (name == null)
            return null;
        switch (name) {
            case WebserviceConstants.SIGNUP:
                return new SignupFragment();
            case WebserviceConstants.SYNC:
                return new SyncFragment();
            case WebserviceConstants.MYCOUPON:
                return new SponsorCouponViewFragment();
            case WebserviceConstants.COOKIESCOUPON:
                return new CookiesCouponViewFragment();
            case WebserviceConstants.ASSIGNBLUEPOINT:
                return new AssignPointsToTeacherFragment();
            case WebserviceConstants.REQUESTGREENPOINT:
                return new RequestPointsToTeacherFragment();
            case WebserviceConstants.GENERATECOUPON:
                return new GenerateCouponFragment();
            case WebserviceConstants.MYCART:
                return new MyCartFragment();
            case WebserviceConstants.VENDORLIST:
                return new VendorListFragment();
            case WebserviceConstants.VENDORLISTDASHBOARD:
                return new VendorListDashboarFragment();
            case WebserviceConstants.VENDORPRODUCTDETAILS:
                return new ProductListFragment();
            case WebserviceConstants.SUGGEST_VENDOR_LIST:
                return new SuggestedSponsorTabsFragment();
            case WebserviceConstants.TEACHERFRAGMENT:
                return new MyTeacherFragment();
            case WebserviceConstants.PURPLEPOINTFRAGMENT:
                return new PurplePointLogFragment();
            case WebserviceConstants.WATERPOINTFRAGMENT:
                return new WaterPointsLogFragment();
            case WebserviceConstants.SOFTREWARDLIST:
                return new RetroSoftRewardListFragment();
            case WebserviceConstants.GETMOREPOINTS:
                return new GetSocialPointsFragment();
            case WebserviceConstants.NEWREQUEST:
                return new NewRequestFragment();
            case WebserviceConstants.FRIENDS_DETAILS:
                return new MyFriendsDetailsFragment();
            // Any unlisted name ends here, including one that differs from a listed name only in
            // letter case.
            default:
                return null;
        }
    }
}
