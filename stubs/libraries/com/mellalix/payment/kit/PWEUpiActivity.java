/* Stand-in for the payment kit's PWEUpiActivity (the kit of a billing service that cannot be had
 * here): the app only starts it, so it is the plain screen of PWEPlainOptionActivity, recorded as
 * the payment screen on top (index 10) while it shows. */
package com.mellalix.payment.kit;

import datamodels.StaticDataModel;

public class PWEUpiActivity extends PWEPlainOptionActivity {

    @Override
    protected String optionTitle() {
        return "UPI";
    }

    @Override
    protected void onStart() {
        StaticDataModel.PAY_ACTIVITY_STACK_TOP = 10;
        StaticDataModel.topActivityUPI = this;
        super.onStart();
    }
}
