/* Stand-in for the payment kit's PWEDebitCardActivity (the kit of a billing service that cannot
 * be had here): the app only starts it, so it is the plain screen of PWEPlainOptionActivity,
 * recorded as the payment screen on top (index 2) while it shows. */
package com.mellalix.payment.kit;

import datamodels.StaticDataModel;

public class PWEDebitCardActivity extends PWEPlainOptionActivity {

    @Override
    protected String optionTitle() {
        return "Debit Card";
    }

    @Override
    protected void onStart() {
        StaticDataModel.PAY_ACTIVITY_STACK_TOP = 2;
        StaticDataModel.topActivityDC = this;
        super.onStart();
    }
}
