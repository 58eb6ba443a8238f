/*
 * Shows a "Timeout" screen and, when the user leaves it by back or the up arrow, passes a timeout
 * result to the payment screen recorded as current in StaticDataModel, then closes. The number in
 * StaticDataModel.PAY_ACTIVITY_STACK_TOP picks that screen. The matching static reference there
 * must point to a live activity before this screen is left.
 */
package com.mellalix.payment.kit;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import datamodels.StaticDataModel;

import receivers.ConnectivityReceiver;

public class TransactionTimeOutExpire extends AppCompatActivity  {
    private ConnectivityReceiver inn_conn_rec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_time_out_expire);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow is handled in onOptionsItemSelected, which sends it to onBackPressed, so
        // both exits share one path.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle("Timeout");


    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Home is handled here, but the super call below still runs, and its return value is
            // what the menu framework gets.
            onBackPressed();

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        initiateNewTransaction();
    }

    public boolean isTablet(Context context) {
        // Masks screenLayout down to its size bits. 4 is the platform's extra-large size value, so
        // a large or extra-large screen counts as a tablet.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }


    /**
     * Each block compares the same static number with one of 0 through 11. On a match it reports
     * the timeout to the screen held in the matching static field and then finishes, so a value of
     * 3 reaches topActivityNB. With any value outside 0 to 11 no block runs, and this screen stays
     * open.
     */
    private void initiateNewTransaction() {
        if (StaticDataModel.PAY_ACTIVITY_STACK_TOP == 0) {//PWECouponsActivity
            StaticDataModel.topActivityCoup.setTimoutResult();
            finish();
        }


        if (StaticDataModel.PAY_ACTIVITY_STACK_TOP == 1) {//PWECreditCardActivity
            StaticDataModel.topActivityCC.setTimoutResult();
            finish();
        }

        if (StaticDataModel.PAY_ACTIVITY_STACK_TOP == 2) {//PWEDebitCardActivity
            StaticDataModel.topActivityDC.setTimoutResult();
            finish();
        }

        if (StaticDataModel.PAY_ACTIVITY_STACK_TOP == 3) {//PWENetBankingActivity
            StaticDataModel.topActivityNB.setTimoutResult();
            finish();
        }


        if (StaticDataModel.PAY_ACTIVITY_STACK_TOP == 4) {//PWEPaymentOptionActivity
            StaticDataModel.topActivityPayOpt.setTimoutResult();
            finish();
        }

        if (StaticDataModel.PAY_ACTIVITY_STACK_TOP == 5) {//PWEDebitAtmPin
            StaticDataModel.topActivityDebAtm.setTimoutResult();
            finish();
        }

        if (StaticDataModel.PAY_ACTIVITY_STACK_TOP == 6) {//PWEWalletActivity
            StaticDataModel.topActivityWallet.setTimoutResult();
            finish();
        }

        if (StaticDataModel.PAY_ACTIVITY_STACK_TOP == 7) {//PWEProcessPaymentActivity
            StaticDataModel.topActivityProcPay.setTimoutResult();
            finish();
        }
        if (StaticDataModel.PAY_ACTIVITY_STACK_TOP == 8) {//PWECouponsDetailActivity
            StaticDataModel.topActivityCoupDet.setTimoutResult();
            finish();
        }
        if (StaticDataModel.PAY_ACTIVITY_STACK_TOP == 9) {    //SavedCardActivity
            StaticDataModel.topActivitySC.setTimoutResult();
            finish();
        }
        if (StaticDataModel.PAY_ACTIVITY_STACK_TOP == 10) {   //PWEUpiActivity
            StaticDataModel.topActivityUPI.setTimoutResult();
            finish();
        }


        if (StaticDataModel.PAY_ACTIVITY_STACK_TOP == 11) {   //PWEEmiActivity
            StaticDataModel.topActivityEMI.setTimoutResult();
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
