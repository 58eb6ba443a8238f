/*
 * Fills TabLogActivity with two tabs by giving it the title and tab strings and creating the
 * fragment for each position.
 */
package com.lornevik.smartstudentmodified.ui;

import android.support.v4.app.Fragment;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.log.TabLogActivity;

/**
 * Log of used coupons in two tabs: SmartCookie coupons (CookiesCouponLogFragment) and vendor
 * coupons (VendorCouponLogFragment).
 */
public class CouponLogActivity extends TabLogActivity {

    public CouponLogActivity() {
        super(R.string.title_used_coupon_log, R.string.tab_smartcookie_coupons, R.string.tab_vendor_coupons);
    }

    @Override
    protected Fragment newTab(int position) {
        // Any position other than 0 gives the vendor tab, so only 0 and 1 are expected.
        return position == 0 ? new CookiesCouponLogFragment() : new VendorCouponLogFragment();
    }
}
