/* Stand-in for the payment kit's PWECouponsDetailActivity (the kit of a billing service that
 * cannot be had here): nothing in the app starts it, so it is the plain screen of
 * PWEPlainOptionActivity, recorded as the payment screen on top (index 8) while it shows. */
package com.mellalix.payment.kit;

import datamodels.StaticDataModel;

public class PWECouponsDetailActivity extends PWEPlainOptionActivity {

    @Override
    protected String optionTitle() {
        return "Coupons";
    }

    @Override
    protected void onStart() {
        StaticDataModel.PAY_ACTIVITY_STACK_TOP = 8;
        StaticDataModel.topActivityCoupDet = this;
        super.onStart();
    }
}
