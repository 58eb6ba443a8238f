/* Stand-in for the payment kit's PWEProcessPaymentActivity (the kit of a billing service that
 * cannot be had here; written from its callers): pays the transaction with the method its
 * starter chose. It sends the starter's payment details to the payment server (processPayment,
 * with the transaction's access key) and returns the server's verdict: "payment_successfull",
 * "payment_failed", "trxn_not_allowed" or "error_server_error", with the server's final response
 * as "payment_response". There is no bank page here: the server decides at once. */
package com.mellalix.payment.kit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import PWESharedPreferences.MerchentPaymentInfoHandler;
import clientRequestsApi.RetroAPI;
import datamodels.StaticDataModel;
import helper.ToStringConverterFactory;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Each SENT extra goes to the server as a string, with a missing one sent as "". Two fields are
 * added: ismobile, 1 when absent, and coupon_ids, the coupon list joined by commas. The base URL
 * follows the payment mode kept by MerchentPaymentInfoHandler. The verdict comes from the answer's
 * "status", and payment_response is the answer's final_response when it has one, otherwise the
 * whole body. Only "payment_successfull" gives RESULT_OK. Back, timeout and onDestroy cancel the
 * call. onResponse drops answers once the screen is finishing, and onFailure also ignores canceled
 * calls.
 */
public class PWEProcessPaymentActivity extends AppCompatActivity {

    /** The starter's extras that go to the server as they are. */
    private static final String[] SENT = {"access_key", "paymentoption", "bankname", "card_num", "name_on_card",
            "cardType", "exp_date", "selected_coupon", "otherbankname", "cvv", "userAgent", "device",
            "flag_save_card", "saved_card_cvv", "card_id", "iscvv"};

    private Call<String> paymentCall;
    private TextView textStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwe_process_payment);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        MerchentPaymentInfoHandler payinfoHandler = new MerchentPaymentInfoHandler(this);
        String merchant = payinfoHandler.getMerchantName();
        getSupportActionBar().setTitle(merchant == null || merchant.isEmpty() ? "Pay with mellalix" : merchant);
        textStatus = findViewById(R.id.pwe_txt_process_status);

        Intent intent = getIntent();
        Map<String, String> fields = new LinkedHashMap<>();
        for (String name : SENT) {
            String value = intent.getStringExtra(name);
            fields.put(name, value == null ? "" : value);
        }
        fields.put("ismobile", Integer.toString(intent.getIntExtra("ismobile", 1)));
        ArrayList<String> coupons = intent.getStringArrayListExtra("selectedCouponIdList");
        fields.put("coupon_ids", coupons == null ? "" : android.text.TextUtils.join(",", coupons));

        if (savedInstanceState == null) {
            pay(payinfoHandler, fields);
        }
    }

    private void pay(MerchentPaymentInfoHandler payinfoHandler, Map<String, String> fields) {
        textStatus.setText("Processing your payment...");
        String baseUrl = (payinfoHandler.getPaymentMode().equals("test") ? StaticDataModel.REST_BASE_URL_TEST
                : StaticDataModel.REST_BASE_URL) + "/webservice/";
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(new ToStringConverterFactory())
                .build();
        paymentCall = retrofit.create(RetroAPI.class).processPayment(fields);
        paymentCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!isFinishing()) {
                    handlePaymentResponse(response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (!call.isCanceled() && !isFinishing()) {
                    finishWithResult("error_server_error", error("The payment server could not be reached."));
                }
            }
        });
    }

    private void handlePaymentResponse(String body) {
        if (body == null) {
            finishWithResult("error_server_error", error("The payment server gave no answer."));
            return;
        }
        try {
            JSONObject json = new JSONObject(body);
            String finalResponse = json.has("final_response") ? json.getString("final_response") : body;
            switch (json.optString("status")) {
                case "success":
                    finishWithResult("payment_successfull", finalResponse);
                    break;
                case "failure":
                    finishWithResult("payment_failed", finalResponse);
                    break;
                case "not_allowed":
                    finishWithResult("trxn_not_allowed", finalResponse);
                    break;
                default:
                    finishWithResult("error_server_error", finalResponse);
                    break;
            }
        } catch (JSONException e) {
            finishWithResult("error_server_error", error("The payment server's answer could not be read."));
        }
    }

    private static String error(String message) {
        JSONObject json = new JSONObject();
        try {
            json.put("error", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    private void finishWithResult(String result, String paymentResponse) {
        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.putExtra("payment_response", paymentResponse);
        setResult(result.equals("payment_successfull") ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
        finish();
    }

    /** Leaving before the server answered: the bank step was left. */
    @Override
    public void onBackPressed() {
        if (paymentCall != null) {
            paymentCall.cancel();
        }
        finishWithResult("bank_back_pressed", error("The payment was left before it completed."));
    }

    public void setTimoutResult() {
        if (paymentCall != null) {
            paymentCall.cancel();
        }
        finishWithResult("txn_session_timeout", error("Transaction timeout."));
    }

    @Override
    protected void onStart() {
        StaticDataModel.PAY_ACTIVITY_STACK_TOP = 7;
        StaticDataModel.topActivityProcPay = this;
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        if (paymentCall != null) {
            paymentCall.cancel();
        }
        super.onDestroy();
    }
}
