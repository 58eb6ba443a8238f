/* Part of the stand-ins for the payment kit's option screens (the kit of a billing service that
 * cannot be had here): the common plain screen of the options the app only starts (credit and
 * debit card, net banking, debit+ATM pin, UPI, EMI) and of the coupon detail. It says that the
 * method cannot be used here; back returns "back_pressed" with the session time it was given, so
 * the payment options screen goes on; setTimoutResult() ends it with the session timeout. */
package com.mellalix.payment.kit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PWEPlainOptionActivity extends AppCompatActivity {

    private int remMinutes, remSeconds, remProgress;

    /** The screen's title, e.g. "Credit Card". */
    protected abstract String optionTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwe_plain_option);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(optionTitle());
        Intent intent = getIntent();
        remMinutes = intent.getIntExtra("rem_minutes", 0);
        remSeconds = intent.getIntExtra("rem_seconds", 0);
        remProgress = intent.getIntExtra("current_progress", 0);
    }

    @Override
    public void onBackPressed() {
        Intent result = new Intent();
        result.putExtra("result", "back_pressed");
        result.putExtra("rem_minutes", remMinutes);
        result.putExtra("rem_seconds", remSeconds);
        result.putExtra("rem_progress", remProgress);
        result.putExtra("continue_same_txn", 0);
        setResult(Activity.RESULT_CANCELED, result);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setTimoutResult() {
        JSONObject response = new JSONObject();
        try {
            response.put("error", "Transaction timeout.");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent result = new Intent();
        result.putExtra("result", "txn_session_timeout");
        result.putExtra("payment_response", response.toString());
        setResult(Activity.RESULT_CANCELED, result);
        finish();
    }
}
