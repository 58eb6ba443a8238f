/* Stand-in for the payment kit's PWEDebitAtmPin (the kit of a billing service that cannot be had
 * here): the app only starts it, so it is the plain screen of PWEPlainOptionActivity, recorded as
 * the payment screen on top (index 5) while it shows. */
package com.mellalix.payment.kit;

import datamodels.StaticDataModel;

public class PWEDebitAtmPin extends PWEPlainOptionActivity {

    @Override
    protected String optionTitle() {
        return "Debit+ATM pin";
    }

    @Override
    protected void onStart() {
        StaticDataModel.PAY_ACTIVITY_STACK_TOP = 5;
        StaticDataModel.topActivityDebAtm = this;
        super.onStart();
    }
}
