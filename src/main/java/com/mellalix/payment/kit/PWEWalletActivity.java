/*
 * Shows a searchable list of cash-card wallets taken from the stored bank-code JSON, and hands the
 * chosen one to PWEProcessPaymentActivity with the time left in the transaction session. onCreate
 * builds the views, the optional cancellation-reason panel, the session timers and the amount
 * header, in an order where each step needs the one before it. Two java.util.Timer tasks post to
 * main-thread Handlers each tick: one counts down the static minutes/seconds and writes them into
 * the options menu, the other advances the progress bar. Each way out (back, user cancel, retry
 * failure, timeout, child result) finishes with an Intent result that carries the remaining time
 * or a payment_response string. The static fields and StaticDataModel flags are the state this
 * activity shares with the other payment screens.
 */
package com.mellalix.payment.kit;

import PWESharedPreferences.MerchentPaymentInfoHandler;
import PWESharedPreferences.PWEBankCodeHandler;
import PWESharedPreferences.TxnTimeoutHandler;

import adapters.CancellationReasonAdapter;
import adapters.WalletListAdapter;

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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import clientRequestsApi.RetroAPI;

import datamodels.CancellationReasonModel;
import datamodels.CashCardWalletDataModel;
import datamodels.StaticDataModel;

import helper.PayAmountHelper;
import helper.ToStringConverterFactory;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import listeners.CancelReasonListener;
import listeners.ConnectionDetector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import receivers.ConnectivityReceiver;

import retrofit2.Call;
import retrofit2.Retrofit;

public class PWEWalletActivity extends AppCompatActivity implements View.OnClickListener {
    TextView rsSymbol;
    public Button buttonUserCancell;
    private EditText editOtherCancelReason;

    /**
     * Filled once by prepareCashCardNames and passed to WalletListAdapter, so list positions in
     * the click handler index into this list.
     */
    private ArrayList<CashCardWalletDataModel> cash_card_names = new ArrayList<CashCardWalletDataModel>();
    WalletListAdapter walletAdapter;
    private EditText edit_text_search_cash_card;
    private ListView listviewWalletType;
    /**
     * Main-thread handler that the session TimerTask posts to, because the Timer runs on its own
     * thread and views and menu items may only be touched on the main thread.
     */
    final Handler handler = new Handler();
    /**
     * Session countdown timer. A cancelled java.util.Timer cannot be scheduled again, so
     * onActivityResult replaces it with a new Timer before calling doTimerTask again.
     */
    Timer timerSession = new Timer();
    TimerTask mTimerTask;
    Timer progressTimer = new Timer();
    final Handler progresshandler = new Handler();
    TimerTask progressTimerTask;
    /**
     * Remaining session time and progress bar value. They are static, so they are shared across
     * instances, and onCreate and onActivityResult reseed them from Intent extras.
     */
    public static int minutes = 0;
    public static int seconds = 0;
    public static int progress = 0;
    public int count;
    /**
     * Snapshot that stopTimer takes of minutes, seconds and progress just before it zeroes them.
     * Results are built from this snapshot, because the live values are already reset by the time
     * they are sent.
     */
    public static int minutes_to_back = 0, seconds_to_back = 0, progress_to_back = 0;
    public String access_key = null;
    public String paymentoption = null;
    public String bankname = null;
    public String card_num = null;
    public String name_on_card = null;
    public String cardType = null;
    public String exp_date = null;
    public String selected_coupon = null;
    public String otherbankname = null;
    public String cvv = null;
    public String userAgent = null;
    public String device = null;
    public int ismobile = 1;
    /**
     * When 1, each timer tick writes the countdown into the menu. stopTimer sets it to 0 so later
     * ticks stop updating the title and cannot raise the expiry screen again.
     */
    public int remaining_time_update_flag = 1;
    private TextView textview_payeble_amount;
    private LinearLayout linearLayoutRoot;
    TextView textview_rem_txn_time;
    public ProgressBar txnSessionProgress;
    public MerchentPaymentInfoHandler payinfoHandler;
    private ProgressDialog progressDialog;
    /**
     * Reason sent with the cancel request. It is filled either by picking a row in the reason list
     * or, for the last "other" row, from the free-text field at validation time.
     */
    private static String cancellation_reason = "";

    /**
     * Status value sent in the cancel request. It is set to 1 just before the first cancel call.
     */
    private static int status_cancel = 0;
    /**
     * Number of failed cancel requests in a row. retryCancelRequest shows a retry prompt at 1 and
     * the final failure dialog at 2.
     */
    public static int retry_cancel_count = 0;
    /**
     * Set to 1 when the child payment screen returns invalid_input_data. It goes back in the
     * back-press result as continue_same_txn.
     */
    public static int do_continue_same_trxn = 0;
    private LinearLayout linear_test_env_notif_holder;
    private Button buttonContinue, buttonAbort;

    private CancellationReasonAdapter cancellation_reason_adapter;
    private RecyclerView recyclerView_cancellationReason;
    private LinearLayoutManager layoutManager_c_rasons;
    private boolean is_other_reason_flag;
    LinearLayout linearCancellationReason, linearMainViewHolder, linearOtherReasonHolder;
    private List<CancellationReasonModel> crList = new ArrayList<CancellationReasonModel>();
    private TextView tv_conv_fee;
    private ArrayList<String> selectedCouponIdList;
    /**
     * Copy of the merchant setting taken in configureCancellationReason. When it is 1, cancel
     * first opens the reason panel instead of the confirm dialog.
     */
    private int cancel_rsn_en_flag;
    /**
     * Becomes 1 once the options menu exists. Every access to pwe_net_bank_menu checks it first,
     * because the timer can tick before the menu has been created.
     */
    private int create_options_menu_flag = 0;
    private Menu pwe_net_bank_menu;
    private ConnectivityReceiver inn_conn_rec;
    public TextView tv_internet_label;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here. payinfoHandler must exist before initViews, which reads the
        // payment mode. initViews must run before configureCancellationReason (it needs the
        // RecyclerView), before setBasicInfo (it needs the fee and amount views) and before
        // searchCashCards (it needs walletAdapter).
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwewallet);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //Enabling back button on actionbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        //Getting The shared preferences
        payinfoHandler = new MerchentPaymentInfoHandler(this);
        try {
            // A null merchant name throws on the first isEmpty call and is caught below, so both
            // null and empty names get the default title.
            if (payinfoHandler.getMerchantName().isEmpty() || payinfoHandler.getMerchantName().equals("") || payinfoHandler.getMerchantName() == null) {
                getSupportActionBar().setTitle("Pay with mellalix");
            } else {
                getSupportActionBar().setTitle(payinfoHandler.getMerchantName());
            }
        } catch (Exception e) {
            getSupportActionBar().setTitle("Pay with mellalix");
        }
        // Resets the shared counters left by an earlier visit to this screen before the timers
        // start.
        StaticDataModel.IS_APP_MINIMIZE = 0;
        cancellation_reason = "";
        initViews();
        configureCancellationReason();
        NoInternetAnimation();
        retry_cancel_count = 0;
        do_continue_same_trxn = 0;
        remaining_time_update_flag = 1;
        Intent intent = getIntent();
        selectedCouponIdList = intent.getStringArrayListExtra("SelectedCouponIdList");
        // Remaining time handed over by the previous screen. Missing extras default to 0, and 0:0
        // means the first tick treats the session as already over.
        minutes = intent.getIntExtra("rem_minutes", 0);
        seconds = intent.getIntExtra("rem_seconds", 0);
        progress = intent.getIntExtra("current_progress", 0);
        doTimerTask();
        setBasicInfo();
        searchCashCards();
    }

    /**
     * Builds the reason rows from the stored reason string. Brackets and double quotes are
     * removed, and the rest is split on commas, so ["A","B"] gives rows A (id 0) and B (id 1). A
     * fixed "Any other reason" row is then added at index 2. A reason that itself contains a comma
     * is split into two rows.
     */
    private void configureCancellationReason() {
        if (payinfoHandler.getIsCReasonEabled() == 1) {
            cancel_rsn_en_flag = 1;
            //init reason
            String[] separated = payinfoHandler.getCancelReasons().replace("[", "").replace("]", "").replace("\"", "").split(",");
            crList = new ArrayList<>();
            for (int i = 0; i < separated.length; i++) {
                crList.add(new CancellationReasonModel(i, separated[i], false));
            }
            crList.add(new CancellationReasonModel(separated.length, "Any other reason", false));
            initCancelReasonAdapter();

        } else {
            cancel_rsn_en_flag = 0;
        }
    }

    /**
     * Makes the reason list act as single choice. Every row's selected flag is rewritten on each
     * pick. The last row, which is always the "other" entry added above, shows the free-text box
     * and clears any reason picked earlier.
     */
    private void initCancelReasonAdapter() {
        cancellation_reason_adapter = new CancellationReasonAdapter(crList, getApplicationContext(), this);
        recyclerView_cancellationReason.setAdapter(cancellation_reason_adapter);
        cancellation_reason_adapter.setCancelReasonListener(new CancelReasonListener() {
            @Override
            public void selectReason(CancellationReasonModel cr, boolean isSelect, int pos) {
                for (int i = 0; i < crList.size(); i++) {
                    if (i == pos) {
                        crList.get(i).setSelected_flag(true);
                    } else {
                        crList.get(i).setSelected_flag(false);
                    }
                }
                cancellation_reason_adapter.notifyDataSetChanged();
                if (pos == crList.size() - 1) {
                    linearOtherReasonHolder.setVisibility(View.VISIBLE);
                    is_other_reason_flag = true;
                    cancellation_reason = "";
                } else {
                    linearOtherReasonHolder.setVisibility(View.GONE);
                    is_other_reason_flag = false;
                    cancellation_reason = cr.getReason();
                }
            }
        });
    }

    /**
     * Returns true when reasons are disabled. When they are enabled, it needs either non-empty
     * text in the "other" field or a reason chosen from the list. On failure it shows an error on
     * the field or a Toast and returns false, so the caller sends nothing.
     */
    public boolean validateCancellation() {
        boolean b1 = false;
        if (payinfoHandler.getIsCReasonEabled() == 1) {
            if (is_other_reason_flag) {
                cancellation_reason = editOtherCancelReason.getText().toString();
                //Validation
                if (cancellation_reason == null || cancellation_reason.equals("") || cancellation_reason.isEmpty()) {
                    editOtherCancelReason.setError("Please enter reason.");
                    return b1;
                }
            } else {
                if (cancellation_reason == null || cancellation_reason.equals("") || cancellation_reason.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please select cancellation reason", Toast.LENGTH_LONG).show();
                    return b1;
                }
            }
            return true;
        } else {
            return true;
        }
    }

    /**
     * Switches between the wallet list (true) and the cancellation-reason panel (false). Exactly
     * one of the two is visible after each call.
     */
    private void doContinueTransaction(boolean is_viewable) {
        if (is_viewable) {
            linearMainViewHolder.setVisibility(View.VISIBLE);
            linearCancellationReason.setVisibility(View.GONE);
        } else {
            linearMainViewHolder.setVisibility(View.GONE);
            linearCancellationReason.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the amount header. If the helper's cashcard amount is exactly 0, the amount stored in
     * shared preferences is used instead. The convenience-fee line is hidden when the fee is 0.
     */
    private void setBasicInfo() {
        //handling if content provider failed
        Double i = Double.valueOf(0);
        PayAmountHelper pah = new PayAmountHelper(this);
        Double d = pah.getPaymentAmount("cashcard");
        if (d.doubleValue() == i.doubleValue()) {
            float f = payinfoHandler.getPayAmount();
            // Goes through the float's string form, so a stored 10.1f becomes the double 10.1, not
            // the widened value 10.100000381469727.
            d = Double.parseDouble(new Float(f).toString());
        }
        Double fare = pah.getConvenienceFee("cashcard");
        if (fare.doubleValue() == i.doubleValue()) {
            tv_conv_fee.setVisibility(View.GONE);
        } else {
            tv_conv_fee.setVisibility(View.VISIBLE);
            tv_conv_fee.setText("Convenience fee( " + getApplicationContext().getString(R.string.rupees) + " " + String.valueOf(fare) + " )");
        }
        textview_payeble_amount.setText(" " + d);
    }

    /**
     * Filters the adapter on every edit of the search box, so clearing the text passes an empty
     * string to filter.
     */
    private void searchCashCards() {
        edit_text_search_cash_card.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                walletAdapter.filter(str);
            }
        });
    }

    private void initViews() {
        // Registered here and unregistered in onDestroy. broadcastReceiver is a field initialiser,
        // so it is already set when onCreate reaches this line.
        registerReceiver(broadcastReceiver, new IntentFilter("ConnectivityBroadCast"));
        tv_internet_label = (TextView) findViewById(R.id.no_internet_text);
        tv_conv_fee = (TextView) findViewById(R.id.txt_conv_fee);
        progressDialog = new ProgressDialog(this, R.style.PweProgressDialogTheme);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        // Marks this screen as the top payment activity, so other components can reach it through
        // StaticDataModel. onStart, onResume and onPause set the same values again.
        StaticDataModel.PAY_ACTIVITY_STACK_TOP = 6;
        StaticDataModel.topActivityWallet = this;
        listviewWalletType = (ListView) findViewById(R.id.list_cash_card);
        edit_text_search_cash_card = (EditText) findViewById(R.id.edit_searchview_cash_card);
        // Starts unfocusable so the keyboard does not open on entry. The touch listener turns
        // focus on at the first tap and returns false, so the tap is still handled normally.
        edit_text_search_cash_card.setFocusable(false);
        edit_text_search_cash_card.clearFocus();
        edit_text_search_cash_card.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edit_text_search_cash_card.setFocusableInTouchMode(true);
                return false;
            }
        });
        textview_payeble_amount = (TextView) findViewById(R.id.text_payble_amt_pay_options);
        linearLayoutRoot = (LinearLayout) findViewById(R.id.linear_root_wallet);
        textview_rem_txn_time = (TextView) findViewById(R.id.txn_session_remaining_time);
        rsSymbol = (TextView) findViewById(R.id.rs_symbol_txt);
        rsSymbol.setVisibility(View.VISIBLE);
        txnSessionProgress = (ProgressBar) findViewById(R.id.txn_session_progress_bar);
        layoutManager_c_rasons = new LinearLayoutManager(this);
        recyclerView_cancellationReason = (RecyclerView) findViewById(R.id.rvCancellationReasons);
        recyclerView_cancellationReason.setLayoutManager(layoutManager_c_rasons);
        recyclerView_cancellationReason.setHasFixedSize(true);
        buttonContinue = (Button) findViewById(R.id.btn_continue_txn);
        buttonContinue.setOnClickListener(this);
        buttonAbort = (Button) findViewById(R.id.btn_abort_txn);
        buttonAbort.setOnClickListener(this);
        linearCancellationReason = (LinearLayout) findViewById(R.id.linear_cancellation_reason_holder);
        linearMainViewHolder = (LinearLayout) findViewById(R.id.linear_wallet_view_holder);
        editOtherCancelReason = (EditText) findViewById(R.id.edit_other_reason);
        linearOtherReasonHolder = (LinearLayout) findViewById(R.id.linear_other_reason_text_holder);
        linearOtherReasonHolder.setVisibility(View.GONE);
        linear_test_env_notif_holder = (LinearLayout) findViewById(R.id.linear_test_notification_holder);
        // The test-environment banner shows only when the stored payment mode is exactly "test".
        if (payinfoHandler.getPaymentMode().equals("test")) {
            linear_test_env_notif_holder.setVisibility(View.VISIBLE);
        } else {
            linear_test_env_notif_holder.setVisibility(View.GONE);
        }
        buttonUserCancell = (Button) findViewById(R.id.button_cancel_pwe_wallet);
        buttonUserCancell.setOnClickListener(this);
        TxnTimeoutHandler txnHandler = new TxnTimeoutHandler(this);
        // Clears any expiry flag left over, so the check in onResume does not send a fresh session
        // straight to the timeout screen.
        txnHandler.setIsTxnSessionExpire(false);
        prepareCashCardNames();
        setCashCardListAdapter();
    }

    /**
     * Back-press result: it stops the countdown and returns the time that was left and the
     * continue flag. The calling screen can then resume the same session.
     */
    private void setCancelResult() {
        stopTimer();
        Intent returnIntent = new Intent();
        returnIntent.putExtra("result", "back_pressed");
        returnIntent.putExtra("rem_minutes", minutes_to_back);
        returnIntent.putExtra("rem_seconds", seconds_to_back);
        returnIntent.putExtra("rem_progress", progress_to_back);
        returnIntent.putExtra("continue_same_txn", do_continue_same_trxn);
        setResult(RESULT_CANCELED, returnIntent);
        finish();
    }

    /**
     * Saves the current time into the *_to_back fields, then sets the live values to 0:0. It sets
     * progress to 105, the value at which the progress task cancels its timer. The session Timer
     * itself keeps running, but with remaining_time_update_flag at 0 it no longer updates the
     * title or triggers expiry.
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
    public void onBackPressed() {
        // Sets the result and finishes before the superclass handles back, so the caller gets the
        // back_pressed extras instead of an empty cancel.
        setCancelResult();
        super.onBackPressed();
    }

    /**
     * Starts both timers at once, with a one-second session tick and the progress tick. Ticks
     * count down only while StaticDataModel.txnSessionStartFlag is 1.
     */
    public void doTimerTask() {
        mTimerTask = new TimerTask() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        // A session that is already at 0:0 when a tick arrives shows "Session
                        // cancelled" in the menu and stops the session timer.
                        if (minutes == 0 && seconds == 0) {
                            if (create_options_menu_flag == 1) {
                                pwe_net_bank_menu.findItem(R.id.menu_txn_session_time).setTitle("Session cancelled");
                            }
                            timerSession.cancel();
                        }
                        if (StaticDataModel.txnSessionStartFlag == 1) {
                            // Each tick takes one second. When seconds reach 0 with minutes left,
                            // seconds are set to 60 and one minute is taken. Example: 1:01 goes to
                            // 1:00, and the same tick turns that into 0:60. After that, seconds
                            // drop each tick until 0:0 raises the expiry.
                            if (minutes == 0 && StaticDataModel.txnSessionStartFlag == 1) {
                                seconds--;
                            }
                            if (seconds > 0 && minutes > 0) {
                                seconds--;
                            }
                            if (seconds == 0 && minutes > 0) {
                                seconds = 60;
                                minutes = minutes - 1;
                                count = (int) count + 1;
                            }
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
        //progress timer
        progressTimerTask = new TimerTask() {
            public void run() {
                progresshandler.post(new Runnable() {
                    public void run() {

                        // The value 105 is only set by stopTimer, so this is how stopTimer stops
                        // the bar. Otherwise the bar counts up by one per tick until it passes 99.
                        if (progress == 105) {
                            progressTimer.cancel();
                        }
                        if (progress <= 99) {
                            txnSessionProgress.setProgress(progress);
                            progress++;
                        }
                    }
                });
            }
        };
        // The progress speed comes from StaticDataModel.TXN_SESSION_PROGRESS_INTERVAL, separately
        // from the one-second session tick.
        progressTimer.scheduleAtFixedRate(progressTimerTask, 0, StaticDataModel.TXN_SESSION_PROGRESS_INTERVAL);
    }

    /**
     * On expiry, it marks the session expired in shared preferences and opens the timeout screen.
     * Otherwise it writes zero-padded mm:ss into the menu, so 3 minutes 7 seconds shows as " 03:07
     * ". Menu writes are skipped until the menu exists.
     */
    private void updateRemainingTime(boolean isOver) {
        MenuItem txn_session_opt_menu = null;
        if (create_options_menu_flag == 1) {
            txn_session_opt_menu = pwe_net_bank_menu.findItem(R.id.menu_txn_session_time);
        }
        if (isOver) {
            if (create_options_menu_flag == 1) {
                txn_session_opt_menu.setTitle("Session Expired !");
            }
            TxnTimeoutHandler h = new TxnTimeoutHandler(this);
            h.setIsTxnSessionExpire(true);
            showSessionTimeOut();
        } else {
            String min = Integer.toString(minutes);
            String sec = Integer.toString(seconds);
            if (min.length() == 1) {
                min = "0" + min;
            }
            if (sec.length() == 1)
                sec = "0" + sec;
            if (create_options_menu_flag == 1) {
                txn_session_opt_menu.setTitle(" " + min + ":" + sec + " ");
            }
        }
    }

    /**
     * Keeps only the entries of the stored bank-code JSON array whose category is exactly "Cash
     * Card". If a key is missing or the JSON is malformed, the exception stops the loop and the
     * list keeps only the entries added before the error.
     */
    private void prepareCashCardNames() {
        PWEBankCodeHandler db_bankcode = new PWEBankCodeHandler(this);
        String bankCode = db_bankcode.getBankCodeString();
        //Parse bankCode
        try {
            JSONArray jsonarray = new JSONArray(bankCode);
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                String category = jsonobject.getString("category");
                if (category.equals("Cash Card")) {
                    String name = jsonobject.getString("bank_name");
                    String img = jsonobject.getString("image");
                    String bank_code = jsonobject.getString("bank_id");
                    // All rows get the same local wallet icon. The image string from the JSON is
                    // still passed to the model.
                    int imgId = R.drawable.wallet_icon;
                    CashCardWalletDataModel cwd = new CashCardWalletDataModel(name, bank_code, img, imgId);
                    cash_card_names.add(cwd);
                }
            }
        } catch (Exception je) {
            je.printStackTrace();
        }
    }

    /**
     * A tap checks connectivity first. It then sends the wallet's id as bankname, with
     * paymentoption "cashcardview". The card fields, coupon and cvv are passed with whatever the
     * fields hold, which is null unless set elsewhere.
     */
    private void setCashCardListAdapter() {
        walletAdapter = new WalletListAdapter(this, cash_card_names);
        listviewWalletType.setAdapter(walletAdapter);
        ConnectionDetector check_internet = new ConnectionDetector(this);
        listviewWalletType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (check_internet.isConnectingToInternet()) {
                    String bankCode = cash_card_names.get(position).cash_card_id;
                    access_key = payinfoHandler.getMerchantAccessKey();
                    paymentoption = "cashcardview";
                    bankname = bankCode;
                    userAgent = "android";
                    device = "mobile";
                    ismobile = 1;
                    sendWalletPaymentRequest(access_key, paymentoption, bankname, card_num, name_on_card, cardType, exp_date, selected_coupon, otherbankname, cvv, userAgent, device, ismobile);
                } else {
                    showNoInternetSnack();
                }
            }
        });
    }

    /**
     * The continue button only does something when reasons are enabled. Abort always opens the
     * confirm dialog, where validateCancellation decides whether a request is sent.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_cancel_pwe_wallet) {
            if (cancel_rsn_en_flag == 1) {
                doContinueTransaction(false);
            } else {
                showUserCancelDialog();
            }
        }
        if (id == R.id.btn_continue_txn && cancel_rsn_en_flag == 1) {
            doContinueTransaction(true);
        }
        if (id == R.id.btn_abort_txn) {
            showUserCancelDialog();
        }
    }

    /**
     * The dialog cannot be dismissed from outside, so the user must pick Ok or Cancel. Ok sends
     * the cancel request only if validation passes, and closes the dialog either way.
     */
    private void showUserCancelDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this, android.app.AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setCancelable(false);
        builder.setMessage("Do you really want to cancel the transaction ?");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (validateCancellation()) {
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

    //CANCEL REQUEST CALL
    private void sendUserCancelRequest() {
        access_key = payinfoHandler.getMerchantAccessKey();
        progressDialog.show();
        // The base URL is taken from the payment mode, with "/webservice/" added.
        // ToStringConverterFactory is used so the response body arrives as a raw String for
        // handleUserCancelResponse to parse.
        String base_url = payinfoHandler.getPaymentMode().equals("test") ? StaticDataModel.REST_BASE_URL_TEST + "/webservice/" : StaticDataModel.REST_BASE_URL + "/webservice/";
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(base_url)
                .addConverterFactory(new ToStringConverterFactory())
                .build();
        RetroAPI serviceTest = retrofit.create(RetroAPI.class);
        Call<String> call = serviceTest.userCancelRequest(access_key, status_cancel, cancellation_reason);
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                try {
                    // A null body on an error response throws here, and the user sees "Please try
                    // again" while the activity stays open.
                    String response_txt = response.body().toString();
                    handleUserCancelResponse(response_txt);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Each network failure raises the shared counter, and the retry prompt or final
                // failure dialog is chosen by its value.
                retry_cancel_count++;
                if (retry_cancel_count <= 2) {
                    retryCancelRequest();
                }
            }
        });
    }

    /**
     * Finishes with user_cancelled whatever is parsed. If the body is not JSON or has no
     * final_response key, payment_response is sent as null.
     */
    private void handleUserCancelResponse(String cres) {
        stopTimer();
        JSONObject jobj;
        String final_response = null;
        try {
            jobj = new JSONObject(cres);
            final_response = jobj.getString("final_response");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent returnIntent = new Intent();
        returnIntent.putExtra("result", "user_cancelled");
        returnIntent.putExtra("payment_response", final_response);
        setResult(RESULT_CANCELED, returnIntent);
        finish();

    }

    /**
     * On the first failure, it offers a manual retry, which checks the reason again and sends the
     * request again. On the second, it resets the counter and finishes with a fixed error JSON as
     * payment_response. The next cancel attempt therefore starts counting from zero.
     */
    private void retryCancelRequest() {
        if (retry_cancel_count == 1) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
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
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle("Failed");
            builder.setMessage("Please check your internet connection !");
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    JSONObject alt_response = new JSONObject();
                    try {
                        alt_response.put("error", "This transaction is dropped because weak internet connection.");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("result", "user_cancelled");
                    returnIntent.putExtra("payment_response", alt_response.toString());
                    setResult(RESULT_CANCELED, returnIntent);
                    finish();
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * Forwards the remaining time and progress so the payment screen can continue the same
     * countdown. Request code 100 is the one onActivityResult matches. The saved-card extras are
     * always empty strings here.
     */
    private void sendWalletPaymentRequest(String access_key, String paymentoption, String bankname, String card_num, String name_on_card, String cardType, String exp_date, String selected_coupon, String otherbankname, String cvv, String userAgent, String device, int ismobile) {
        Intent intent = new Intent(this, PWEProcessPaymentActivity.class);
        intent.putExtra("rem_minutes", minutes);
        intent.putExtra("rem_seconds", seconds);
        intent.putExtra("current_progress", progress);
        intent.putExtra("access_key", access_key);
        intent.putExtra("paymentoption", paymentoption);
        intent.putExtra("bankname", bankname);
        intent.putExtra("card_num", card_num);
        intent.putExtra("name_on_card", name_on_card);
        intent.putExtra("cardType", cardType);
        intent.putExtra("exp_date", exp_date);
        intent.putExtra("selected_coupon", selected_coupon);
        intent.putExtra("otherbankname", otherbankname);
        intent.putExtra("cvv", cvv);
        intent.putExtra("userAgent", userAgent);
        intent.putExtra("device", device);
        intent.putExtra("ismobile", ismobile);
        intent.putExtra("flag_save_card", "");
        intent.putExtra("saved_card_cvv", "");
        intent.putExtra("card_id", "");
        intent.putStringArrayListExtra("selectedCouponIdList", selectedCouponIdList);
        startActivityForResult(intent, 100);
    }

    /**
     * Hashes the platform-default byte encoding of the string and lowercase-hex-encodes it. Each
     * byte is padded to two digits, so 0x0A becomes "0a", not "a". An unknown algorithm name
     * returns an empty string.
     */
    public String hashCal(String type, String hashString) {
        StringBuffer hexString;
        String hashseq = hashString;
        byte[] hashseq_bytes = hashseq.getBytes();
        hexString = new StringBuffer();
        try {
            MessageDigest algorithm = MessageDigest.getInstance(type);
            algorithm.reset();
            algorithm.update(hashseq_bytes);
            byte messageDigest[] = algorithm.digest();
            for (int i = 0; i < messageDigest.length; i++) {
                String hex = Integer.toHexString(0xFF & messageDigest[i]);
                if (hex.length() == 1) {
                    hexString.append("0");
                }
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException nsae) {
        }
        return hexString.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For invalid_input_data, it reloads the time the child screen had left. If that time is
        // used up, it goes straight to expiry. If not, it builds new Timers, since cancelled ones
        // cannot be reused, and starts counting again. Any other result is passed straight up to
        // this activity's caller.
        if (requestCode == 100) {
            try {
                stopTimer();
                if (data.getStringExtra("result").equals("invalid_input_data")) {
                    do_continue_same_trxn = 1;
                    minutes = data.getIntExtra("rem_minutes", 0);
                    seconds = data.getIntExtra("rem_seconds", 0);
                    progress = data.getIntExtra("rem_progress", 0);
                    if (minutes <= 0 && seconds <= 0) {
                        updateRemainingTime(true);
                    } else {
                        remaining_time_update_flag = 1;
                        timerSession.cancel();
                        progressTimer.cancel();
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

    /**
     * Finishes with result txn_session_timeout and a fixed error JSON as payment_response, after
     * stopping the countdown.
     */
    public void setTimoutResult() {
        stopTimer();
        JSONObject alt_response = new JSONObject();
        try {
            alt_response.put("error", "Transaction timeout.");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent returnIntent = new Intent();
        returnIntent.putExtra("result", "txn_session_timeout");
        returnIntent.putExtra("payment_response", alt_response.toString());
        setResult(RESULT_CANCELED, returnIntent);
        finish();
    }

    @Override
    protected void onStart() {
        StaticDataModel.PAY_ACTIVITY_STACK_TOP = 6;
        StaticDataModel.topActivityWallet = this;
        super.onStart();
    }

    @Override
    protected void onResume() {
        StaticDataModel.PAY_ACTIVITY_STACK_TOP = 6;
        StaticDataModel.topActivityWallet = this;
        TxnTimeoutHandler h = new TxnTimeoutHandler(this);
        h.setIsMinimize(false);
        // A session that expired while this screen was in the background opens the timeout screen
        // as soon as it comes back.
        if (h.IsTxnSessionExpire()) {
            Intent intent_ses_expire = new Intent(this, TransactionTimeOutExpire.class);
            intent_ses_expire.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent_ses_expire);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Marks the app as minimised, so showSessionTimeOut does not open the timeout screen while
        // the app is in the background. onResume clears the mark and then checks the expiry flag
        // instead.
        StaticDataModel.IS_APP_MINIMIZE = 1;
        StaticDataModel.PAY_ACTIVITY_STACK_TOP = 6;
        StaticDataModel.topActivityWallet = this;
        TxnTimeoutHandler h = new TxnTimeoutHandler(this);
        h.setIsMinimize(true);
        super.onPause();
    }

    //SNACKBAR FOR CHECK INTERNET
    private void showNoInternetSnack() {
        Snackbar snackbar = Snackbar
                .make(linearLayoutRoot, "No Internet Connection !", Snackbar.LENGTH_LONG);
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

    /**
     * Writes the shared flag that lets the session timer count down. Passing false freezes the
     * countdown for every screen that reads it.
     */
    public void updateSessionStartFlag(boolean mode) {
        if (mode) {
            StaticDataModel.txnSessionStartFlag = 1;
        } else {
            StaticDataModel.txnSessionStartFlag = 0;
        }
    }

    /**
     * Only acts in the foreground: it stops the shared countdown and opens the timeout screen. In
     * the background the expiry is picked up later by onResume.
     */
    public void showSessionTimeOut() {
        TxnTimeoutHandler h = new TxnTimeoutHandler(this);
        if (!h.IsMinimize()) {
            updateSessionStartFlag(false);
            Intent intent = new Intent(this, TransactionTimeOutExpire.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through the same back path, so it also returns the
        // back_pressed result with the remaining time.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu reference is refreshed on each prepare, so timer updates always go to the
        // current menu.
        pwe_net_bank_menu = menu;
        create_options_menu_flag = 1;
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pwe_debit_atm_pin, menu);
        pwe_net_bank_menu = menu;
        create_options_menu_flag = 1;
        return true;
    }

    @Override
    protected void onDestroy() {
        // Both timers are cancelled here so their tasks do not post to views after the activity is
        // gone. The unregister call is wrapped in a try because unregistering a receiver that is
        // not registered throws.
        timerSession.cancel();
        progressTimer.cancel();
        try {
            if (broadcastReceiver != null)
                unregisterReceiver(broadcastReceiver);
        } catch (Exception ex) {
        }
        super.onDestroy();
    }

    /**
     * Starts the shake animation on the no-internet label once at creation. Whether the label is
     * visible is decided separately by broadcastReceiver.
     */
    private void NoInternetAnimation() {
        Animation shake_anim = AnimationUtils.loadAnimation(this, R.anim.no_internet);
        shake_anim.reset();
        tv_internet_label.clearAnimation();
        tv_internet_label.startAnimation(shake_anim);
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Expects the is_connected extra on every "ConnectivityBroadCast" intent. An intent
            // with no extras would throw here.
            boolean isConnected = intent.getExtras().getBoolean("is_connected");
            if (isConnected) {
                tv_internet_label.setVisibility(View.GONE);
            } else {
                tv_internet_label.setVisibility(View.VISIBLE);
            }

        }
    };
}
