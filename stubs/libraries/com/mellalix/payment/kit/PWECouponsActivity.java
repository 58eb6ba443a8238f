/* Stand-in for the payment kit's PWECouponsActivity (the kit of a billing service that cannot be
 * had here; written from its callers and the screens it starts): the kit's entry screen. It
 * takes the merchant's and payer's details from its starter's extras, opens the transaction on
 * the payment server (initiatePayment, signed with a SHA-512 hash that includes the merchant's
 * salt, which is never sent), keeps the server's answer for the payment screens
 * (MerchentPaymentInfoHandler, PWEBankCodeHandler, the RSA key), starts the transaction session
 * and the payment options screen, and hands the options screen's result back to its starter.
 * While it is open it tells the payment screens about connectivity changes (ConnectivityReceiver).
 * The kit's choice of merchant coupons is not part of this stand-in: no coupon is selected. */
package com.mellalix.payment.kit;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import PWESharedPreferences.MerchentPaymentInfoHandler;
import PWESharedPreferences.PWEBankCodeHandler;
import PWESharedPreferences.TxnTimeoutHandler;
import clientRequestsApi.RetroAPI;
import datamodels.StaticDataModel;
import helper.ToStringConverterFactory;
import listeners.ConnectionDetector;
import receivers.ConnectivityReceiver;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PWECouponsActivity extends AppCompatActivity {

    /** The extras signed by the hash, in order; the salt comes last. */
    private static final String[] HASHED = {"trxn_key", "trxn_id", "trxn_amount", "trxn_prod_info",
            "trxn_firstname", "trxn_email_id", "trxn_udf1", "trxn_udf2", "trxn_udf3", "trxn_udf4", "trxn_udf5"};

    private MerchentPaymentInfoHandler payinfoHandler;
    private final ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();
    private boolean receiverRegistered;
    private TextView textStatus, textAmount, textNoInternet;
    private Call<String> initiateCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwe_coupons);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Pay with mellalix");
        textStatus = findViewById(R.id.pwe_txt_coupons_status);
        textAmount = findViewById(R.id.pwe_txt_coupons_amount);
        textNoInternet = findViewById(R.id.no_internet_text);

        StaticDataModel.txnSessionStartFlag = 0;
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        receiverRegistered = true;

        Map<String, String> fields = readExtras(getIntent());
        String error = validate(fields);
        if (error != null) {
            finishWithResult("invalid_input_data", error);
            return;
        }
        float amount = Float.parseFloat(fields.get("amount"));
        payinfoHandler = new MerchentPaymentInfoHandler(this);
        payinfoHandler.clear();
        new PWEBankCodeHandler(this).setBankCodeString("[]");
        new TxnTimeoutHandler(this).setIsTxnSessionExpire(false);
        StaticDataModel.public_key_for_rsa = "";
        payinfoHandler.setPaymentMode(fields.get("pay_mode"));
        payinfoHandler.setPayAmount(amount);
        textAmount.setText(getString(R.string.rupees) + " " + fields.get("amount"));

        if (savedInstanceState == null) {
            initiate(fields);
        }
    }

    /** The starter's extras as the server's form fields, with the hash in place of key and salt. */
    private Map<String, String> readExtras(Intent intent) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        Object rawAmount = extras.get("trxn_amount");
        String amount = rawAmount instanceof Number ? Float.toString(((Number) rawAmount).floatValue())
                : rawAmount == null ? "" : rawAmount.toString();

        StringBuilder signed = new StringBuilder();
        for (String name : HASHED) {
            signed.append(name.equals("trxn_amount") ? amount : text(extras, name)).append('|');
        }
        signed.append(text(extras, "trxn_salt"));

        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("key", text(extras, "trxn_key"));
        fields.put("txnid", text(extras, "trxn_id"));
        fields.put("amount", amount);
        fields.put("productinfo", text(extras, "trxn_prod_info"));
        fields.put("firstname", text(extras, "trxn_firstname"));
        fields.put("email", text(extras, "trxn_email_id"));
        fields.put("phone", text(extras, "trxn_phone"));
        for (int i = 1; i <= 5; i++) {
            fields.put("udf" + i, text(extras, "trxn_udf" + i));
        }
        fields.put("address1", text(extras, "trxn_address1"));
        fields.put("address2", text(extras, "trxn_address2"));
        fields.put("city", text(extras, "trxn_city"));
        fields.put("state", text(extras, "trxn_state"));
        fields.put("country", text(extras, "trxn_country"));
        fields.put("zipcode", text(extras, "trxn_zipcode"));
        fields.put("unique_id", text(extras, "unique_id"));
        fields.put("sub_merchant_id", text(extras, "sub_merchant_id"));
        fields.put("is_coupon_enabled", Integer.toString(intent.getIntExtra("trxn_is_coupon_enabled", 0)));
        fields.put("pay_mode", text(extras, "pay_mode"));
        fields.put("hash", text(extras, "trxn_salt").isEmpty() ? "" : sha512(signed.toString()));
        return fields;
    }

    private static String text(Bundle extras, String name) {
        Object value = extras.get(name);
        return value == null ? "" : value.toString().trim();
    }

    private static String validate(Map<String, String> fields) {
        if (fields.get("key").isEmpty() || fields.get("hash").isEmpty()) {
            return "Merchant key and salt are required.";
        }
        if (fields.get("txnid").isEmpty()) {
            return "Transaction id is required.";
        }
        try {
            if (!(Float.parseFloat(fields.get("amount")) > 0)) {
                return "Amount must be more than 0.";
            }
        } catch (NumberFormatException e) {
            return "Amount is not a number.";
        }
        if (fields.get("firstname").isEmpty() || fields.get("email").isEmpty() || fields.get("phone").isEmpty()) {
            return "Name, e-mail and phone of the payer are required.";
        }
        return null;
    }

    private static String sha512(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String baseUrl() {
        return (payinfoHandler.getPaymentMode().equals("test") ? StaticDataModel.REST_BASE_URL_TEST
                : StaticDataModel.REST_BASE_URL) + "/webservice/";
    }

    private void initiate(Map<String, String> fields) {
        if (!new ConnectionDetector(this).isConnectingToInternet()) {
            textNoInternet.setVisibility(View.VISIBLE);
            finishWithResult("error_noretry", "No internet connection.");
            return;
        }
        textStatus.setText("Connecting to the payment server...");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addConverterFactory(new ToStringConverterFactory())
                .build();
        initiateCall = retrofit.create(RetroAPI.class).initiatePayment(fields);
        initiateCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (isFinishing()) {
                    return;
                }
                if (response.body() == null) {
                    finishWithResult("error_server_error", "The payment server answered " + response.code() + ".");
                    return;
                }
                handleInitiateResponse(response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (!call.isCanceled() && !isFinishing()) {
                    finishWithResult("error_server_error", "The payment server could not be reached.");
                }
            }
        });
    }

    private void handleInitiateResponse(String body) {
        try {
            JSONObject json = new JSONObject(body);
            if (json.optInt("status") != 1) {
                finishWithResult("invalid_input_data", json.optString("error_desc", "The payment could not be started."));
                return;
            }
            payinfoHandler.setMerchantAccessKey(json.getString("access_key"));
            payinfoHandler.setMerchantName(json.optString("merchant_name"));
            payinfoHandler.setIsCReasonEabled(json.optInt("is_cancel_reason_enabled"));
            JSONArray reasons = json.optJSONArray("cancel_reasons");
            payinfoHandler.setCancelReasons(reasons == null ? "[]" : reasons.toString());
            JSONArray savedCards = json.optJSONArray("saved_cards");
            if (savedCards == null) {
                savedCards = new JSONArray();
            }
            payinfoHandler.setSavedCards(savedCards.toString());
            payinfoHandler.setIsCustomerSurcharge(json.optInt("is_customer_surcharge"));
            JSONObject surcharge = json.optJSONObject("customer_surcharge_details");
            payinfoHandler.setCustomerSurchargeDetails(surcharge == null ? "{}" : surcharge.toString());
            JSONArray bankCodes = json.optJSONArray("bank_codes");
            new PWEBankCodeHandler(this).setBankCodeString(bankCodes == null ? "[]" : bankCodes.toString());
            StaticDataModel.public_key_for_rsa = json.optString("rsa_public_key");

            JSONObject modes = json.optJSONObject("payment_modes");
            startPaymentOptions(modes == null ? new JSONObject() : modes, savedCards);
        } catch (JSONException e) {
            finishWithResult("error_server_error", "The payment server's answer could not be read.");
        }
    }

    private void startPaymentOptions(JSONObject modes, JSONArray savedCards) {
        getSupportActionBar().setTitle(payinfoHandler.getMerchantName());
        textStatus.setText("Choose how to pay.");
        int savedCardMain = modes.optInt("saved_card");
        StaticDataModel.txnSessionStartFlag = 1;

        Intent intent = new Intent(this, PWEPaymentOptionActivity.class);
        intent.putExtra("rem_minutes", StaticDataModel.TXN_SESSION_REM_MINUTES);
        intent.putExtra("rem_seconds", StaticDataModel.TXN_SESSION_REM_SECONDS);
        intent.putExtra("current_progress", 0);
        intent.putExtra("debit_flag", modes.optInt("debit_card"));
        intent.putExtra("credit_flag", modes.optInt("credit_card"));
        intent.putExtra("net_bank_flag", modes.optInt("net_banking"));
        intent.putExtra("cash_card_flag", modes.optInt("cash_card"));
        intent.putExtra("debit_atm_flag", modes.optInt("debit_atm_pin"));
        intent.putExtra("upi_flag", modes.optInt("upi"));
        intent.putExtra("emi_flag", modes.optInt("emi"));
        // The saved-card tile shows only when the merchant allows saved cards and the payer has some.
        intent.putExtra("saved_card_flag", savedCardMain == 1 && savedCards.length() > 0 ? 1 : 0);
        intent.putExtra("saved_card_flag_main", savedCardMain);
        intent.putExtra("saved_cards", savedCards.toString());
        intent.putStringArrayListExtra("selectedCouponIdList", new ArrayList<String>());
        startActivityForResult(intent, StaticDataModel.PWE_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != StaticDataModel.PWE_REQUEST_CODE) {
            return;
        }
        StaticDataModel.txnSessionStartFlag = 0;
        if (data == null || data.getStringExtra("result") == null) {
            finishWithResult("back_pressed", "The payment screen closed without a result.");
            return;
        }
        setResult(resultCode, data);
        finish();
    }

    private void finishWithResult(String result, String error) {
        StaticDataModel.txnSessionStartFlag = 0;
        JSONObject response = new JSONObject();
        try {
            response.put("error", error);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.putExtra("payment_response", response.toString());
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    public void setTimoutResult() {
        finishWithResult("txn_session_timeout", "Transaction timeout.");
    }

    @Override
    public void onBackPressed() {
        if (initiateCall != null) {
            initiateCall.cancel();
        }
        finishWithResult("back_pressed", "The payment was left before it started.");
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onStart() {
        StaticDataModel.PAY_ACTIVITY_STACK_TOP = 0;
        StaticDataModel.topActivityCoup = this;
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        if (initiateCall != null) {
            initiateCall.cancel();
        }
        if (receiverRegistered) {
            unregisterReceiver(connectivityReceiver);
            receiverRegistered = false;
        }
        super.onDestroy();
    }
}
