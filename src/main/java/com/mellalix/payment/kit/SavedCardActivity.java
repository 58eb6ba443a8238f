/*
 * Shows the saved cards for a payment, lets the user pick one and enter its CVV, and hands the
 * RSA-encrypted CVV and the remaining session time to PWEProcessPaymentActivity through
 * startActivityForResult. Cards come from a JSON array in MerchentPaymentInfoHandler. A card
 * deleted through the REST webservice is removed from both the adapter list and that stored array.
 * Two Timers count down the session in the options menu and advance a progress value, and static
 * minutes, seconds and progress fields carry that time in from the caller and back out through
 * stopTimer. Cancelling goes through an optional reason panel, a confirm dialog and a server
 * request that offers one retry before giving up. onCreate must build the views before the
 * cancellation adapter, because that adapter needs the reasons RecyclerView created in initViews.
 */
package com.mellalix.payment.kit;

import PWESharedPreferences.MerchentPaymentInfoHandler;
import PWESharedPreferences.TxnTimeoutHandler;

import adapters.CancellationReasonAdapter;
import adapters.CardsAdapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import clientRequestsApi.RetroAPI;

import datamodels.CancellationReasonModel;
import datamodels.CardDataModel;
import datamodels.StaticDataModel;

import helper.PayAmountHelper;
import helper.RsaHelper;
import helper.ToStringConverterFactory;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import listeners.CancelReasonListener;
import listeners.ConnectionDetector;
import listeners.CvvListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Screen for paying with a stored card, plus deleting cards and cancelling the transaction.
 * Results go back to the caller with setResult and a "result" extra.
 */
public class SavedCardActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView recyclerView_Cards, recyclerView_cancellationReason;
    private LinearLayoutManager layoutManager_cards, layoutManager_c_rasons;
    private TextView tv_amount_to_pay, tv_conv_fee;
    public TextView tv_internet_label;
    private Button buttonContinue, buttonAbort;
    Button buttonPayDebit, buttonUserCancell;
    private CardsAdapter card_list_adapter;
    private EditText editOtherCancelReason;
    private boolean is_other_reason_flag;
    private CancellationReasonAdapter cancellation_reason_adapter;
    private Menu pwe_pay_opt_menu;
    private ProgressDialog progressDialog;
    private ArrayList<String> selectedCouponIdList;
    /**
     * Set to 1 when the merchant enables cancellation reasons. The cancel button then opens the
     * reason panel instead of going straight to the confirm dialog.
     */
    private int cancel_rsn_en_flag;
    /**
     * Static, so these values outlive any one instance and are reset or overwritten in onCreate.
     * minutes, seconds and progress are the live countdown. The *_to_back fields are the snapshot
     * stopTimer takes before they are zeroed. do_continue_same_trxn becomes 1 after the payment
     * screen returns invalid_input_data, and setCancelResult hands it back to the caller.
     */
    public static int minutes_to_back, seconds_to_back, progress_to_back,
            progress, minutes, seconds, retry_cancel_count, do_continue_same_trxn;
    /**
     * status_cancel is set to 1 just before a user cancel request and is sent as that request's
     * status parameter.
     */
    private static int setErrorFlag, lunhFlag, status_cancel;
    /**
     * Text of the chosen cancellation reason, sent with the cancel request. It is cleared in
     * onCreate and when "Any other reason" is picked.
     */
    private static String cancellation_reason = "";
    /**
     * The timer tasks run on a Timer thread and post their work through this handler, so the
     * countdown touches the menu and fields only on the thread that built the activity.
     */
    final Handler handler = new Handler();
    TimerTask mTimerTask;
    Timer timerSession = new Timer();
    Timer progressTimer = new Timer();
    TimerTask progressTimerTask;
    final Handler progresshandler = new Handler();
    /**
     * remaining_time_update_flag is 1 while ticks may redraw the menu timer, and stopTimer sets it
     * to 0. count goes up by one each time a minute rolls over.
     */
    public int remaining_time_update_flag = 1, count;
    /**
     * Stays 0 until the options menu exists. Every menu access is gated on it because
     * pwe_pay_opt_menu is null before then.
     */
    private int create_options_menu_flag = 0;
    boolean cancelTransaction = false;
    public String access_key = "";
    private String card_type = "";

    /**
     * Index i matches entry i of the stored saved-card JSON array. handleDeleteCardResponse relies
     * on this to remove the same position from both.
     */
    private ArrayList<CardDataModel> cardDataList = new ArrayList<>();
    private String card_id = "", exp_date = "", cvv = "";
    /**
     * 1 means the selected card needs a CVV before paying. It starts at 1, so with nothing
     * selected checkIfCardSelected fails while cvv is empty.
     */
    private int is_cvv = 1;
    private String saved_card = "";
    private String selected_coupon = null;
    private String otherbankname = "";

    LinearLayout linearLayoutRoot, linearLayoutcertificateHolder,
            linearMainViewHolder, linearCancellationReason, linearOtherReasonHolder;
    private LinearLayout linear_test_env_notif_holder;
    public MerchentPaymentInfoHandler payinfoHandler;
    private String paymentoption = "", is_cvv_param = "", bankname = "";
    private String userAgent = "", device = "";

    private List<CancellationReasonModel> crList = new ArrayList<>();
    public int ismobile = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_card);
        // These statics may still hold values from an earlier instance, so they are reset before
        // the views and timers start.
        setErrorFlag = 0;
        retry_cancel_count = 0;
        do_continue_same_trxn = 0;
        create_options_menu_flag = 0;
        remaining_time_update_flag = 1;
        is_cvv = 1;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        payinfoHandler = new MerchentPaymentInfoHandler(SavedCardActivity.this);

        Intent saved_card_frm_act = getIntent();

        // The caller passes the remaining session time and progress, so the countdown continues
        // here instead of restarting.
        selectedCouponIdList = saved_card_frm_act.getStringArrayListExtra("SelectedCouponIdList");
        minutes = saved_card_frm_act.getIntExtra("rem_minutes", 0);
        seconds = saved_card_frm_act.getIntExtra("rem_seconds", 0);
        progress = saved_card_frm_act.getIntExtra("current_progress", 0);

        saved_card = payinfoHandler.getSavedCards();
        try {
            // Falls back to the default title when the name is missing or empty, and also when
            // reading it throws.
            if (payinfoHandler.getMerchantName() != null && !payinfoHandler.getMerchantName().isEmpty()
                    && !payinfoHandler.getMerchantName().equals("")) {
                getSupportActionBar().setTitle(payinfoHandler.getMerchantName());
            } else {
                getSupportActionBar().setTitle("Pay with mellalix");
            }
        } catch (Exception e) {
            getSupportActionBar().setTitle("Pay with mellalix");
        }
        StaticDataModel.IS_APP_MINIMIZE = 0;
        cancellation_reason = "";
        //Initialise all the views defined
        initViews();
        configureCancellationReason();
        //Set no internet Animation in title
        NoInternetAnimation();

    }

    /**
     * Builds the reason list only when reasons are enabled. Otherwise the flag stays 0 and the
     * cancel button goes straight to the confirm dialog.
     */
    private void configureCancellationReason() {
        if (payinfoHandler.getIsCReasonEabled() == 1) {
            cancel_rsn_en_flag = 1;
            String raw_c_rsn = payinfoHandler.getCancelReasons();
            // The stored reasons are split by stripping brackets and quotes and then cutting at
            // commas. For example, ["Too costly","Changed mind"] gives two reasons with ids 0 and
            // 1. An empty string still gives one empty entry, because splitting an empty string
            // yields one element.
            String cRsn = raw_c_rsn.replace("[", "").replace("]", "").replace("\"", "");
            String[] reasons = cRsn.split(",");

            crList = new ArrayList<>();
            for(int i = 0; i < reasons.length; i++){
                crList.add(new CancellationReasonModel(
                        i,
                        reasons[i],
                        false
                ));
            }
            // "Any other reason" is always appended last, with id equal to the number of parsed
            // reasons. The selection listener finds it by being the final position.
            crList.add(new CancellationReasonModel(
                    reasons.length,
                    "Any other reason",
                    false
            ));
            initCancelReasonAdapter();
        } else {
            cancel_rsn_en_flag = 0;
        }
    }

    private void initCancelReasonAdapter() {
        cancellation_reason_adapter = new CancellationReasonAdapter(crList, getApplicationContext(), this);
        recyclerView_cancellationReason.setAdapter(cancellation_reason_adapter);
        // Keeps a single selection by marking only selectedPosition as selected and redrawing the
        // whole list.
        cancellation_reason_adapter.setCancelReasonListener(new CancelReasonListener() {
            @Override
            public void selectReason(CancellationReasonModel cancellationReasonModel, boolean status, int selectedPosition) {
                for (int i = 0; i < crList.size(); i++) {
                    if (i == selectedPosition) {
                        crList.get(i).setSelected_flag(true);
                    } else {
                        crList.get(i).setSelected_flag(false);
                    }
                }
                cancellation_reason_adapter.notifyDataSetChanged();

                // Picking the last entry reveals the free-text box and clears cancellation_reason,
                // so validateCancellation reads the typed text instead. Any other pick hides the
                // box and uses that model's reason text.
                if (selectedPosition == crList.size() - 1) {
                    linearOtherReasonHolder.setVisibility(View.VISIBLE);
                    is_other_reason_flag = true;
                    cancellation_reason = "";
                } else {
                    linearOtherReasonHolder.setVisibility(View.GONE);
                    is_other_reason_flag = false;
                    cancellation_reason = cancellationReasonModel.getReason();
                }
            }
        });
    }

    /**
     * Returns true at once when reasons are disabled. Otherwise it needs non-empty text: from the
     * edit box for "Any other reason", where an empty box sets a field error, or from the list
     * choice, where a missing choice shows a toast.
     */
    public boolean validateCancellation() {
        boolean isValid = false;

        int isCRsnEnabled = payinfoHandler.getIsCReasonEabled();
        if (isCRsnEnabled == 1) {
            // For the free-text case this also copies the typed text into cancellation_reason,
            // which sendUserCancelRequest later sends.
            if (is_other_reason_flag) {
                cancellation_reason = editOtherCancelReason.getText().toString();
                if (cancellation_reason != null && !cancellation_reason.equals("") && !cancellation_reason.isEmpty()) {
                    isValid = true;
                } else {
                    editOtherCancelReason.setError("Please enter reason.");
                }
            } else {
                if (cancellation_reason != null && !cancellation_reason.equals("") && !cancellation_reason.isEmpty()) {
                    isValid = true;
                } else {
                    Toast.makeText(getApplicationContext(), "Please select cancellation reason", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            isValid = true;
        }

        return isValid;
    }

    /**
     * true shows the card list and hides the reason panel. false does the reverse, so the user can
     * choose a reason or continue paying.
     */
    private void doContinueTransaction(boolean status) {
        if (status) {
            linearMainViewHolder.setVisibility(View.VISIBLE);
            linearCancellationReason.setVisibility(View.GONE);
        } else {
            linearMainViewHolder.setVisibility(View.GONE);
            linearCancellationReason.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        // Listens for the app's "ConnectivityBroadCast" action to toggle the no-internet label.
        // onDestroy unregisters it.
        registerReceiver(broadcastReceiver, new IntentFilter("ConnectivityBroadCast"));
        tv_internet_label = findViewById(R.id.no_internet_text);
        progressDialog = new ProgressDialog(this, R.style.PweProgressDialogTheme);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        tv_amount_to_pay = findViewById(R.id.text_payble_amt_pay_options);
        tv_conv_fee = findViewById(R.id.txt_conv_fee);
        recyclerView_Cards = findViewById(R.id.rvCards);
        layoutManager_cards = new LinearLayoutManager(SavedCardActivity.this);
        recyclerView_Cards.setLayoutManager(layoutManager_cards);
        recyclerView_Cards.setHasFixedSize(true);
        linearLayoutcertificateHolder = findViewById(R.id.linear_layout_certificates);
        linearLayoutRoot = findViewById(R.id.root_linear_saved_card);
        linear_test_env_notif_holder = findViewById(R.id.linear_test_notification_holder);
        // Shows the test-environment banner only when the payment mode is exactly "test".
        if (payinfoHandler.getPaymentMode().equals("test")) {
            linear_test_env_notif_holder.setVisibility(View.VISIBLE);
        } else {
            linear_test_env_notif_holder.setVisibility(View.GONE);
        }

        layoutManager_c_rasons = new LinearLayoutManager(SavedCardActivity.this);
        recyclerView_cancellationReason = findViewById(R.id.rvCancellationReasons);
        recyclerView_cancellationReason.setLayoutManager(layoutManager_c_rasons);
        recyclerView_cancellationReason.setHasFixedSize(true);

        buttonContinue = findViewById(R.id.btn_continue_txn);
        buttonContinue.setOnClickListener(this);
        buttonAbort = findViewById(R.id.btn_abort_txn);
        buttonAbort.setOnClickListener(this);
        linearCancellationReason = findViewById(R.id.linear_cancellation_reason_holder);
        linearMainViewHolder = findViewById(R.id.linear_save_cardview_holder);
        editOtherCancelReason = findViewById(R.id.edit_other_reason);
        linearOtherReasonHolder = findViewById(R.id.linear_other_reason_text_holder);
        linearOtherReasonHolder.setVisibility(View.GONE);

        // The dialog assigned here is the one that deleteSavedCard and sendUserCancelRequest show
        // and dismiss.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        buttonPayDebit = (Button) findViewById(R.id.button_pay_saved_card);
        buttonPayDebit.setOnClickListener(this);
        buttonUserCancell = findViewById(R.id.button_cancel_trxn_sc);
        buttonUserCancell.setOnClickListener(this);


        // The timers start as soon as the views exist. setBasicInfo must come after buttonPayDebit
        // is assigned because it writes the button label.
        doTimerTask();
        setBasicInfo();
    }


    private void setBasicInfo() {
        PayAmountHelper pah = new PayAmountHelper(SavedCardActivity.this);
        Double payble_amount = 0.0, convenience_fee = 0.0;
        String payment_method = "creditcard";

        // With a customer surcharge, a "savedcard" key in the surcharge JSON makes PayAmountHelper
        // price this as a saved-card payment. Otherwise, including when the JSON fails to parse,
        // it is priced as "creditcard".
        if (payinfoHandler.getIsCustomerSurcharge() == 1) {
            String surcharge_details = payinfoHandler.getCustomerSurchargeDetails();
            try {
                JSONObject json = new JSONObject(surcharge_details);
                if (json.has("savedcard")) {
                    payment_method = "savedcard";
                } else {
                    payment_method = "creditcard";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        payble_amount = pah.getPaymentAmount(payment_method);

        // A zero computed amount falls back to the stored float pay amount. Going through
        // Float.toString keeps the short decimal form, so 0.1f becomes 0.1 rather than
        // 0.10000000149011612.
        if (payble_amount == 0) {
            payble_amount = Double.parseDouble(new Float(payinfoHandler.getPayAmount()).toString());
        }

        convenience_fee = pah.getConvenienceFee(payment_method);
        // The convenience fee line is hidden when the fee is zero and shown with the rupee symbol
        // otherwise.
        if (convenience_fee == 0) {
            tv_conv_fee.setVisibility(View.GONE);
        } else {
            tv_conv_fee.setVisibility(View.VISIBLE);
            tv_conv_fee.setText("Convenience fee( " + getApplicationContext().getString(R.string.rupees) + " " + convenience_fee + " )");
        }

        buttonPayDebit.setText("Pay  " + getApplicationContext().getString(R.string.rupees) + " " + payble_amount);
        tv_amount_to_pay.setText(" " + getApplicationContext().getString(R.string.rupees) + " " + payble_amount);

        try {
            // Each entry needs saved_card_id, saved_card_number and card_type. A bad entry throws
            // and ends the loop, so cards parsed before it are still shown.
            JSONArray jsonArray = new JSONArray(saved_card);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                cardDataList.add(new CardDataModel(jsonObject.getInt("saved_card_id"), jsonObject.getString("saved_card_number"), jsonObject.getString("card_type")));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        initializeAdapter(cardDataList);
    }

    private void initializeAdapter(ArrayList<CardDataModel> cardDataList) {

        this.cardDataList = cardDataList;

        card_list_adapter = new CardsAdapter(cardDataList, getApplicationContext(), this);
        recyclerView_Cards.setAdapter(card_list_adapter);
        // status true stores the card with the typed CVV and is_cvv 1. false stores the card with
        // an empty CVV and is_cvv 0. In both cases card_id and card_type come from the model.
        card_list_adapter.setSelectedCvvListener(new CvvListener() {
            @Override
            public void selectedCardDetails(CardDataModel cardDataModel, String cvv_input, int position, boolean status) {

                if (status) {
                    card_id = Integer.toString(cardDataModel.card_id);
                    card_type = cardDataModel.card_type;
                    cvv = cvv_input;
                    is_cvv = 1;
                } else {
                    card_id = Integer.toString(cardDataModel.card_id);
                    card_type = cardDataModel.card_type;
                    cvv = "";
                    is_cvv = 0;
                }


            }

            // Deletion uses the adapter position, which must match the index in cardDataList and
            // in the stored JSON array.
            @Override
            public void deleteCard(CardDataModel cardDataModel, int position) {
                String card_id = Integer.toString(cardDataModel.card_id);
                deleteSavedCard(card_id, position);
            }
        });
    }

    public void deleteSavedCard(String card_id, final int selected_card_position) {
        // The blocking dialog is shown before the request. The error paths here and in
        // handleDeleteCardResponse dismiss it.
        progressDialog.show();

        String base_url;
        if (payinfoHandler.getPaymentMode().equals("test")) {
            base_url = StaticDataModel.REST_BASE_URL_TEST + "/webservice/";
        } else {
            base_url = StaticDataModel.REST_BASE_URL + "/webservice/";
        }

        // A new Retrofit client is built per call against the test or live base URL.
        // ToStringConverterFactory makes the body arrive as a raw String.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(base_url)
                .addConverterFactory(new ToStringConverterFactory())
                .build();

        RetroAPI retroAPI = retrofit.create(RetroAPI.class);

        Call<String> call = retroAPI.deleteSavedCard(payinfoHandler.getMerchantAccessKey(), card_id);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                try {
                    // A null body throws here, and that exception path dismisses the dialog and
                    // asks the user to retry.
                    String responseString = response.body().toString();
                    handleDeleteCardResponse(responseString, selected_card_position);
                } catch (Exception e) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(getApplicationContext(), "Server error occured,Please try again.", Toast.LENGTH_LONG).show();
            }
        });

    }

    private void handleDeleteCardResponse(String response, int selected_card_position) {

        try {
            JSONObject json_response = new JSONObject(response);
            if (json_response.getBoolean("status")) {
                // On success the card is removed from the in-memory list and the adapter, and then
                // from the stored JSON at the same index. For example, deleting position 1 of
                // three stored cards keeps entries 0 and 2.
                cardDataList.remove(selected_card_position);
                card_list_adapter.removeCard(cardDataList);

                JSONArray json_saved_cards = new JSONArray(payinfoHandler.getSavedCards());
                int len = json_saved_cards.length();
                JSONArray updated_json_saved_cards = new JSONArray();
                for (int i = 0; i < len; i++) {
                    if (i != selected_card_position) {
                        updated_json_saved_cards.put(json_saved_cards.get(i));
                    }
                }
                // Persisting the trimmed array keeps a deleted card from reappearing when the
                // screen is opened again.
                payinfoHandler.setSavedCards(updated_json_saved_cards.toString());

            } else {
                Toast.makeText(getApplicationContext(), "Unable to delete the card ,Please try again.", Toast.LENGTH_LONG).show();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            // Dismisses the dialog in both branches, so the failure branch's earlier dismiss
            // leaves nothing for this check to do.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (JSONException e) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Toast.makeText(getApplicationContext(), "Exception occured,Please try again.", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Both menu callbacks keep a menu reference and raise the flag that gates timer updates to
        // the menu.
        pwe_pay_opt_menu = menu;
        create_options_menu_flag = 1;
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.saved_card_menu_file, menu);
        pwe_pay_opt_menu = menu;
        create_options_menu_flag = 1;
        return true;
    }

    public void doTimerTask() {

        // Session tick once a second, counting only while StaticDataModel.txnSessionStartFlag is
        // 1. Seconds run down to 0 and then reload as 60 while a minute is taken. For example,
        // 2:01 goes to 2:00, then becomes 1:60 on the same tick, then 1:59. With 0:01 the next
        // tick reaches 0:00, reports expiry and cancels the timer.
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        // When stopTimer has zeroed the time, the next tick marks the menu
                        // "Session cancelled" and cancels this timer.
                        if (minutes == 0 && seconds == 0) {
                            if (create_options_menu_flag == 1) {
                                pwe_pay_opt_menu.findItem(R.id.menu_txn_session_time).setTitle("Session cancelled");
                            }
                            timerSession.cancel();
                        }

                        if (StaticDataModel.txnSessionStartFlag == 1) {
                            if (minutes == 0 && StaticDataModel.txnSessionStartFlag == 1) {
                                seconds--;
                            }
                            if (seconds > 0 && minutes > 0) {
                                seconds--;
                            }
                            if (seconds == 0 && minutes > 0) {
                                seconds = 60;
                                minutes--;
                                count++;
                            }

                            // Expiry is reported only while remaining_time_update_flag is 1, so
                            // after stopTimer a zero count no longer triggers the timeout screen.
                            if (minutes == 0 && seconds == 0) {
                                if (remaining_time_update_flag == 1) {
                                    updateRemainingTime(true);
                                }
                                timerSession.cancel();
                            } else {
                                if (remaining_time_update_flag == 1) {
                                    updateRemainingTime(false);
                                }
                            }
                        }
                    }
                });
            }
        };
        timerSession.scheduleAtFixedRate(mTimerTask, 0, 1000);

        // Progress rises by one per interval and stops at 100. The timer is cancelled only at 105,
        // the value stopTimer sets.
        progressTimerTask = new TimerTask() {
            @Override
            public void run() {
                progresshandler.post(new Runnable() {
                    public void run() {
                        if (progress == 105) {
                            progressTimer.cancel();
                        }

                        if (progress <= 99) {
                            progress++;
                        }
                    }
                });
            }
        };
        progressTimer.scheduleAtFixedRate(progressTimerTask, 0, StaticDataModel.TXN_SESSION_PROGRESS_INTERVAL);
    }

    /**
     * item stays null until the menu exists, so each setTitle is guarded by the same flag.
     */
    private void updateRemainingTime(boolean isSessionExpire) {
        MenuItem item = null;
        if (create_options_menu_flag == 1) {
            item = pwe_pay_opt_menu.findItem(R.id.menu_txn_session_time);
        }

        if (isSessionExpire) {
            if (create_options_menu_flag == 1) {
                item.setTitle("Session Expired !");
            }

            // Persisting expiry lets onResume open the timeout screen later if the app was
            // minimised when time ran out.
            TxnTimeoutHandler txnHandler = new TxnTimeoutHandler(SavedCardActivity.this);
            txnHandler.setIsTxnSessionExpire(true);

            showSessionTimeOut();
        } else {
            // Pads single digits for the menu. For example, 4 minutes and 7 seconds show as "
            // 04:07 ".
            String min = Integer.toString(minutes);
            String sec = Integer.toString(seconds);
            if (min.length() == 1) {
                min = "0" + min;
            }
            if (sec.length() == 1) {
                sec = "0" + sec;
            }
            if (create_options_menu_flag == 1) {
                item.setTitle(" " + min + ":" + sec + " ");
            }

        }
    }

    @Override
    public void onBackPressed() {
        // setCancelResult already calls finish, so the result is set before the default back
        // handling runs.
        setCancelResult();
        super.onBackPressed();
    }

    private void setCancelResult() {
        // stopTimer copies the live time into the *_to_back fields first, so the caller receives
        // the remaining time rather than zeros.
        stopTimer();
        Intent return_result = new Intent();
        return_result.putExtra("result", "back_pressed");
        return_result.putExtra("rem_minutes", minutes_to_back);
        return_result.putExtra("rem_seconds", seconds_to_back);
        return_result.putExtra("rem_progress", progress_to_back);
        return_result.putExtra("continue_same_txn", do_continue_same_trxn);
        setResult(RESULT_CANCELED, return_result);
        finish();
    }

    public void setTimoutResult() {
        stopTimer();
        // Returns a JSON error string under payment_response with result "txn_session_timeout".
        JSONObject details = new JSONObject();
        try {
            details.put("error", "Transaction timeout.");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent return_result = new Intent();
        return_result.putExtra("result", "txn_session_timeout");
        return_result.putExtra("payment_response", details.toString());
        setResult(RESULT_CANCELED, return_result);
        finish();
    }

    /**
     * Snapshots the countdown and then stops both timers indirectly. Zero minutes and seconds make
     * the next session tick cancel its timer, and progress 105 does the same for the progress
     * timer.
     */
    public void stopTimer() {
        remaining_time_update_flag = 0;
        minutes_to_back = minutes;
        seconds_to_back = seconds;
        progress_to_back = progress;
        minutes = 0;
        seconds = 0;
        progress = 105;
    }

    @Override
    protected void onStart() {
        // Records this activity, with stack code 9, as the top payment screen in shared static
        // state.
        StaticDataModel.PAY_ACTIVITY_STACK_TOP = 9;
        StaticDataModel.topActivitySC = SavedCardActivity.this;
        super.onStart();
    }

    public void showSessionTimeOut() {
        TxnTimeoutHandler txnHandler = new TxnTimeoutHandler(SavedCardActivity.this);
        // When the app is minimised, only the expiry flag was stored. onResume opens the timeout
        // screen when the user returns.
        if (!txnHandler.IsMinimize()) {
            // Clearing the start flag stops the session tick from counting further.
            updateSessionStartFlag(false);
            Intent intent = new Intent(SavedCardActivity.this, TransactionTimeOutExpire.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    public void updateSessionStartFlag(boolean status) {
        if (status) {
            StaticDataModel.txnSessionStartFlag = 1;
        } else {
            StaticDataModel.txnSessionStartFlag = 0;
        }
    }

    @Override
    public void onClick(View v) {

        // Every button needs a connection. Without one, only the no-internet snackbar is shown.
        ConnectionDetector cd = new ConnectionDetector(SavedCardActivity.this);
        int view_id = v.getId();
        if (cd.isConnectingToInternet()) {
            if (view_id == R.id.button_pay_saved_card) {
                if (checkIfCardSelected()) {

                    access_key = payinfoHandler.getMerchantAccessKey();
                    paymentoption = "savedcardview";

                    // Maps is_cvv 1 to "off" and 0 to "on" for the iscvv extra.
                    if (is_cvv == 1) {
                        is_cvv_param = "off";
                    } else {
                        is_cvv_param = "on";
                    }
                    String cvv_enc = null;
                    RsaHelper rsaHelper = new RsaHelper();
                    try {
                        // The CVV is RSA-encrypted with the stored public key and Base64-encoded
                        // without line breaks. A CVV-less card encrypts an empty string, and any
                        // crypto or key-loading error sends an empty value instead.
                        byte[] byteData = rsaHelper.RSAEncrypt(cvv, RsaHelper.loadPublicKey(StaticDataModel.public_key_for_rsa));
                        cvv_enc = Base64.encodeToString(byteData, Base64.NO_WRAP);
                    } catch (GeneralSecurityException ge) {
                        ge.printStackTrace();
                        cvv_enc = "";
                    } catch (IOException e) {
                        e.printStackTrace();
                        cvv_enc = "";
                    }
                    userAgent = "android";
                    device = "mobile";
                    ismobile = 1;

                    processPayment(card_id, access_key, paymentoption, bankname, "", "", card_type, "",
                            selectedCouponIdList, otherbankname, cvv_enc, userAgent, device, ismobile, is_cvv_param);

                } else {
                    Toast.makeText(getApplicationContext(), "Please select card and enter CVV.", Toast.LENGTH_LONG).show();
                }
            }
            // With reasons enabled, cancel first shows the reason panel, and its abort button
            // opens the confirm dialog. Without reasons, the dialog opens directly.
            if (view_id == R.id.button_cancel_trxn_sc) {
                if (cancel_rsn_en_flag == 1) {
                    doContinueTransaction(false);
                } else {
                    showUserCancelDialog();
                }
            }

            if (view_id == R.id.btn_continue_txn) {
                if (cancel_rsn_en_flag == 1) {
                    doContinueTransaction(true);
                }
            }

            if (view_id == R.id.btn_abort_txn) {
                showUserCancelDialog();
            }


        } else {
            showNoInternetSnack();
        }
    }

    private boolean checkIfCardSelected() {
        boolean flag = true;
        // A CVV is required only when the selected card asks for one
        if (is_cvv == 1 && cvv.equals("")) {
            flag = false;
        }
        return flag;
    }

    /**
     * The encrypted CVV travels under "saved_card_cvv" while "cvv" is always empty. The exp_date
     * extra reads the field, because the parameter of the same name is shadowed by using
     * this.exp_date.
     */
    private void processPayment(String card_id, String access_key, String paymentoption,
                                String bankname, String cardnumber, String nameOnCard,
                                String cardType, String exp_date, ArrayList<String> selectedCouponIdList,
                                String otherbankname, String cvv, String userAgent, String device,
                                int ismobile, String iscvv_param) {

        Intent pwe_redirect_to_payment = new Intent(SavedCardActivity.this, PWEProcessPaymentActivity.class);
        // Passing the live countdown lets the payment screen continue the same session time.
        pwe_redirect_to_payment.putExtra("rem_minutes", minutes);
        pwe_redirect_to_payment.putExtra("rem_seconds", seconds);
        pwe_redirect_to_payment.putExtra("current_progress", progress);
        pwe_redirect_to_payment.putExtra("access_key", access_key);
        pwe_redirect_to_payment.putExtra("paymentoption", paymentoption);
        pwe_redirect_to_payment.putExtra("bankname", bankname);
        pwe_redirect_to_payment.putExtra("card_num", cardnumber);
        pwe_redirect_to_payment.putExtra("name_on_card", nameOnCard);
        pwe_redirect_to_payment.putExtra("cardType", cardType);
        pwe_redirect_to_payment.putExtra("exp_date", this.exp_date);
        pwe_redirect_to_payment.putExtra("selected_coupon", selected_coupon);
        pwe_redirect_to_payment.putExtra("otherbankname", otherbankname);
        pwe_redirect_to_payment.putExtra("cvv", "");
        pwe_redirect_to_payment.putExtra("userAgent", userAgent);
        pwe_redirect_to_payment.putExtra("device", device);
        pwe_redirect_to_payment.putExtra("ismobile", ismobile);
        pwe_redirect_to_payment.putExtra("iscvv", iscvv_param);
        pwe_redirect_to_payment.putExtra("flag_save_card", "");
        pwe_redirect_to_payment.putExtra("saved_card_cvv", cvv);
        pwe_redirect_to_payment.putExtra("card_id", card_id);
        pwe_redirect_to_payment.putStringArrayListExtra("selectedCouponIdList", selectedCouponIdList);
        // Request code 100 is the one onActivityResult checks.
        startActivityForResult(pwe_redirect_to_payment, 100);
    }

    private void showNoInternetSnack() {

        // LENGTH_INDEFINITE keeps the notice on screen until it is dismissed or replaced.
        Snackbar snackbar = Snackbar.make(linearLayoutRoot, "No Internet Connection !", Snackbar.LENGTH_INDEFINITE);
        snackbar.setActionTextColor(Color.WHITE);

        snackbar.show();
        snackbar.setCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
            }

            @Override
            public void onShown(Snackbar snackbar) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // invalid_input_data means the payment screen sent the user back here, so the returned
        // time is restored and the countdown restarts. Any other result is passed unchanged to
        // this screen's caller, and the screen finishes. A null data intent throws inside the try
        // and is ignored.
        if (requestCode == 100) {
            try {
                // stopTimer runs first. When the time the payment screen returns is restored
                // below, the running timers are cancelled before fresh ones start.
                stopTimer();
                if (data.getStringExtra("result").equals("invalid_input_data")) {
                    minutes = data.getIntExtra("rem_minutes", 0);
                    seconds = data.getIntExtra("rem_seconds", 0);
                    progress = data.getIntExtra("rem_progress", 0);
                    do_continue_same_trxn = 1;

                    // If the returned time is already used up, expiry is reported immediately
                    // instead of restarting the timers.
                    if (minutes <= 0 && seconds <= 0) {
                        updateRemainingTime(true);
                    } else {
                        remaining_time_update_flag = 1;
                        timerSession.cancel();
                        progressTimer.cancel();
                        // A cancelled java.util.Timer rejects new tasks, so fresh Timer objects
                        // are needed before doTimerTask schedules again.
                        timerSession = new Timer();
                        progressTimer = new Timer();
                        doTimerTask();
                    }
                } else {
                    setResult(resultCode, data);
                    finish();
                }

            } catch (Exception e) {

            }
        }
    }

    private void showUserCancelDialog() {
        AlertDialog.Builder builder;
        // The second argument selects the dialog theme by its numeric value.
        builder = new AlertDialog.Builder(SavedCardActivity.this, 5);
        builder.setCancelable(false);
        builder.setMessage("Do you really want to cancel the transaction ?");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // If validation fails, the dialog still closes, leaving the field error or toast
                // visible. The user then has to press abort again.
                if (validateCancellation()) {
                    cancelTransaction = true;
                    status_cancel = 1;
                    sendUserCancelRequest();
                }

                dialog.dismiss();
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();

    }

    private void sendUserCancelRequest() {
        access_key = payinfoHandler.getMerchantAccessKey();

        String base_url;
        if (payinfoHandler.getPaymentMode().equals("test")) {
            base_url = StaticDataModel.REST_BASE_URL_TEST + "/webservice/";
        } else {
            base_url = StaticDataModel.REST_BASE_URL + "/webservice/";
        }

        progressDialog.show();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(base_url)
                .addConverterFactory(new ToStringConverterFactory())
                .build();

        RetroAPI retroAPI = retrofit.create(RetroAPI.class);

        // Sends the access key, status_cancel and the chosen reason. The reason is an empty string
        // when reasons are disabled.
        Call<String> call = retroAPI.userCancelRequest(access_key, status_cancel, cancellation_reason);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                try {
                    String responseString = response.body().toString();
                    handleUserCancelResponse(responseString);

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // The first network failure offers a retry dialog. The second gives up, and
                // retryCancelRequest resets the counter to 0 at that point.
                retry_cancel_count++;
                if (retry_cancel_count <= 2) {
                    retryCancelRequest();
                }

            }
        });
    }

    /**
     * Finishes with "user_cancelled" even when the body lacks final_response or is not JSON, in
     * which case payment_response is null.
     */
    private void handleUserCancelResponse(String response) {
        stopTimer();
        String final_response = null;
        try {
            JSONObject obj = new JSONObject(response);
            final_response = obj.getString("final_response");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent return_result = new Intent();
        return_result.putExtra("result", "user_cancelled");
        return_result.putExtra("payment_response", final_response);
        setResult(RESULT_CANCELED, return_result);
        finish();

    }

    /**
     * Count 1 asks the user to retry, re-validating the reason before resending. Count 2 shows a
     * failure dialog whose OK returns "user_cancelled" with a weak-connection error JSON.
     */
    private void retryCancelRequest() {
        if (retry_cancel_count == 1) {
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(SavedCardActivity.this);
            builder.setCancelable(false);
            builder.setMessage("Please retry ");
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (validateCancellation()) {
                        sendUserCancelRequest();
                    }
                    dialog.dismiss();
                }
            });

            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }

        if (retry_cancel_count == 2) {
            retry_cancel_count = 0;
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(SavedCardActivity.this);
            builder.setCancelable(false);
            builder.setTitle("Failed");
            builder.setMessage("Please check your internet connection !");
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    JSONObject details = new JSONObject();
                    try {
                        details.put("error", "This transaction is dropped because weak internet connection.");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Intent return_result = new Intent();
                    return_result.putExtra("result", "user_cancelled");
                    return_result.putExtra("payment_response", details.toString());
                    setResult(RESULT_CANCELED, return_result);
                    finish();

                    dialog.dismiss();

                }
            });
            builder.show();
        }
    }

    @Override
    protected void onResume() {
        // Coming back to the foreground clears the minimised flag. If the session expired while
        // away, the timeout screen opens now.
        TxnTimeoutHandler txnHandler = new TxnTimeoutHandler(SavedCardActivity.this);
        txnHandler.setIsMinimize(false);

        if (txnHandler.IsTxnSessionExpire()) {
            Intent intent = new Intent(SavedCardActivity.this, TransactionTimeOutExpire.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Cancels both timers and drops any posted ticks, so no tick touches the menu or starts
        // the timeout screen after destruction.
        timerSession.cancel();
        progressTimer.cancel();
        handler.removeCallbacksAndMessages(null);
        progresshandler.removeCallbacksAndMessages(null);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // unregisterReceiver throws for a receiver that is not registered. The catch keeps that
        // from breaking destruction.
        try{
            if (broadcastReceiver != null){
                unregisterReceiver(broadcastReceiver);
            }
        }catch (Exception e){}

        super.onDestroy();
    }

    android.content.BroadcastReceiver broadcastReceiver = new android.content.BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the boolean "is_connected" extra to show or hide the no-internet label.
            boolean isConnected = intent.getExtras().getBoolean("is_connected");
            if (isConnected) {
                tv_internet_label.setVisibility(View.GONE);
            } else {
                tv_internet_label.setVisibility(View.VISIBLE);
            }
        }
    };

    private void NoInternetAnimation() {
        Animation animation;
        // Starts the label animation once at creation, whether or not the label is currently
        // visible.
        animation = AnimationUtils.loadAnimation(SavedCardActivity.this, R.anim.no_internet);
        // Start animating the label
        animation.reset();
        tv_internet_label.clearAnimation();
        tv_internet_label.startAnimation(animation);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the screen as top and minimised. showSessionTimeOut then defers the timeout screen
        // until onResume.
        StaticDataModel.PAY_ACTIVITY_STACK_TOP = 9;
        StaticDataModel.topActivitySC = SavedCardActivity.this;
        TxnTimeoutHandler txnHandler = new TxnTimeoutHandler(SavedCardActivity.this);
        txnHandler.setIsMinimize(true);
    }

}
