/* Stand-in for the payment kit's PWEEmiActivity (the kit of a billing service that cannot be had
 * here): the app only starts it, so it is the plain screen of PWEPlainOptionActivity, recorded as
 * the payment screen on top (index 11) while it shows. */
package com.mellalix.payment.kit;

import datamodels.StaticDataModel;

public class PWEEmiActivity extends PWEPlainOptionActivity {

    @Override
    protected String optionTitle() {
        return "EMI";
    }

    @Override
    protected void onStart() {
        StaticDataModel.PAY_ACTIVITY_STACK_TOP = 11;
        StaticDataModel.topActivityEMI = this;
        super.onStart();
    }
}
