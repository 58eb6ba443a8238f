/* Stand-in for the payment kit's PWECreditCardActivity (the kit of a billing service that cannot
 * be had here): the app only starts it, so it is the plain screen of PWEPlainOptionActivity,
 * recorded as the payment screen on top (index 1) while it shows. */
package com.mellalix.payment.kit;

import datamodels.StaticDataModel;

public class PWECreditCardActivity extends PWEPlainOptionActivity {

    @Override
    protected String optionTitle() {
        return "Credit Card";
    }

    @Override
    protected void onStart() {
        StaticDataModel.PAY_ACTIVITY_STACK_TOP = 1;
        StaticDataModel.topActivityCC = this;
        super.onStart();
    }
}
