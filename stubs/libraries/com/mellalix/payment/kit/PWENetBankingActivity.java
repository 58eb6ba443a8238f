/* Stand-in for the payment kit's PWENetBankingActivity (the kit of a billing service that cannot
 * be had here): the app only starts it, so it is the plain screen of PWEPlainOptionActivity,
 * recorded as the payment screen on top (index 3) while it shows. */
package com.mellalix.payment.kit;

import datamodels.StaticDataModel;

public class PWENetBankingActivity extends PWEPlainOptionActivity {

    @Override
    protected String optionTitle() {
        return "Net Banking";
    }

    @Override
    protected void onStart() {
        StaticDataModel.PAY_ACTIVITY_STACK_TOP = 3;
        StaticDataModel.topActivityNB = this;
        super.onStart();
    }
}
