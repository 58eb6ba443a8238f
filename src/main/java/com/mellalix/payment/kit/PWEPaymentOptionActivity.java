/*
 * Shows the payment methods the caller enabled through integer flags in the launching intent, and
 * opens the matching payment activity with request code 100 when the user taps one while online.
 * Two java.util.Timer tasks run on the main thread through Handlers. One counts down the static
 * minutes and seconds into the menu title and opens the timeout screen when they reach zero. The
 * other fills the session progress bar. The remaining time passes to each child activity and comes
 * back from it. Cancelling can first ask for a reason, then sends a Retrofit request, and every
 * exit returns its outcome through setResult with a "result" extra.
 */
package com.mellalix.payment.kit;

import PWESharedPreferences.MerchentPaymentInfoHandler;
import PWESharedPreferences.TxnTimeoutHandler;

import adapters.CancellationReasonAdapter;
import adapters.PaymentOptionAdapter;

import android.app.Activity;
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import clientRequestsApi.RetroAPI;

import datamodels.CancellationReasonModel;
import datamodels.PayMethodCommonListModel;
import datamodels.StaticDataModel;

import helper.ToStringConverterFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import listeners.CancelReasonListener;
import listeners.ConnectionDetector;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * This activity will display all payment options available for merchant. Various
 * cards are provided on this activity. Here user can switch between cards
 * activities.
 *
 */
public class PWEPaymentOptionActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * List items should contain payment option method. It behave like a model
     * class for grid view.
     */
    private ArrayList<PayMethodCommonListModel> payment_option_method_list = new ArrayList<>();


    /**
     * Read from the "selectedCouponIdList" extra and passed on unchanged to every payment activity
     * under the "SelectedCouponIdList" key.
     */
    public ArrayList<String> selectedCouponIdList;


    /**
     * Shows the payable amount that setBasicInfo formats from the stored pay amount.
     */
    private TextView textview_amt_payble;


    /**
     * initViews hides the fee text and shows the currency symbol; both are public so other code
     * can change them.
     */
    public TextView convinienceFeesTxt,rsSymbolText;


    /**
     * Anchor view for the no-internet Snackbar.
     */
    private LinearLayout linearLayoutRoot;

    /**
     * Filled by the progress timer task, which sets it to the shared static progress value before
     * each increment.
     */
    public ProgressBar txnSessionProgress;


    /**
     * Grid fed by payment_option_method_list; the list position of a tap picks the activity to
     * open.
     */
    private GridView listviewPaymentOption;


    /**
     * These are available payment option.
     */
    String[] payOptions = {"Saved Cards", "Debit Card", "Credit Card",
            "Net Banking", "Wallet/Cash Card", "Debit+ATM pin", "UPI", "EMI"};
    /**
     * These are the images which dispalyed with payment options.
     */
    private Integer[] imageId = {R.drawable.ic_saved_card_new,
            R.drawable.ic_debit_card_new, R.drawable.ic_credit_card_new,
            R.drawable.ic_netbanking_new, R.drawable.ic_wallet_new,
            R.drawable.ic_debit_atm_new, R.drawable.ic_upi_new, R.drawable.ic_credit_card_new};
    /**
     * View Options adapter used to display payment options in grid view.
     */
    PaymentOptionAdapter payoptAdapter;

    /**
     * Fetched again from paymentInfoHandler at the start of each cancel request, retries included.
     */
    private String access_key;
    /**
     * Status code sent with the cancel request: 1 from the user-cancel dialog and 3 from the
     * test-mode fail dialog. It is static, so a retry resends the last value set.
     */
    private static int status_cancel;
    boolean cancelTransaction = false;
    public Button buttonUserCancell,buttonUserFail;
    private Button buttonAbort,buttonContinue;
    /**
     * Static reason sent with the cancel request. onCreate resets it, selecting a list reason sets
     * it, and choosing "Any other reason" clears it so that validateCancellation reads the text
     * field instead.
     */
    private static String cancellation_reason ="";
    
    
    
    /**
     * Non-cancelable dialog shown while a cancel request is in flight and dismissed in both
     * Retrofit callbacks.
     */
    private ProgressDialog progressDialog;
    TimerTask mTimerTask;
    final Handler handler = new Handler();
    /**
     * Session timer that runs mTimerTask every 1000 ms. A cancelled Timer cannot be rescheduled,
     * so onActivityResult replaces both timers before it restarts them.
     */
    Timer timerSession = new Timer();
    Timer progressTimer = new Timer();
    TimerTask progressTimerTask;
    final Handler progresshandler = new Handler();
    /**
     * Increased by one each time the countdown moves from one minute to the next.
     */
    public int count;
    /**
     * Stays 0 until either menu callback stores the menu. Timer ticks can start before the menu
     * exists, so every menu access is checked against this flag.
     */
    private int create_options_menu_flag=0;

    /**
     * Option flags from the launching intent, where 1 shows the option. is_saved_card controls the
     * Saved Cards entry, and is_saved_card_main is only forwarded to some child activities.
     */
    public static int is_debit,is_credit,is_net_bank,is_cash_card,is_debit_atm_pin,is_saved_card,is_saved_card_main,is_emi,is_upi;
    /**
     * Static time state shared by the timer tasks, stopTimer, onActivityResult and the intents
     * sent to child activities. Because these fields are static, every instance of this activity
     * sees the same values.
     */
    public static int minutes,seconds,progress;
    /**
     * Snapshot that stopTimer takes before zeroing the live values, together with the continue
     * flag a child returns in its back_pressed result.
     */
    public static int minutes_to_back,seconds_to_back,progress_to_back,do_continue_same_trxn;
    private Menu pwe_pay_opt_menu;
    /**
     * While 1, each countdown tick updates the menu title and can trigger expiry. stopTimer sets
     * it to 0 so that a stopped session never opens the timeout screen.
     */
    public int remaining_time_update_flag = 1;
    /**
     * JSON-like saved-card payload that is only read from the intent when is_saved_card is 1. It
     * is forwarded to the saved-card and EMI activities.
     */
    public String saved_cards = "";

    private RecyclerView recyclerView_cancellationReason;
    private LinearLayoutManager layoutManager_c_rasons;
    private CancellationReasonAdapter cancellation_reason_adapter;
    /**
     * Reason rows built by configureCancellationReason, with "Any other reason" always last.
     */
    private List<CancellationReasonModel> crList = new ArrayList<>();
    LinearLayout linearCancellationReason,linearMainViewHolder,linearOtherReasonHolder;
    private LinearLayout linear_test_env_notif_holder;
    /**
     * Set to 1 when cancellation reasons are enabled. Back, Up and the cancel button then show the
     * reason panel first instead of the confirm dialog.
     */
    private int cancel_rsn_en_flag;
    /**
     * True while the last row ("Any other reason") is selected, so validateCancellation takes the
     * reason from editOtherCancelReason.
     */
    private boolean is_other_reason_flag;
	private EditText editOtherCancelReason;
    /**
     * Label that broadcastReceiver shows or hides by connectivity, and that NoInternetAnimation
     * animates.
     */
    public TextView tv_internet_label;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: initViews reads the payment mode from paymentInfoHandler, and
        // configureCancellationReason needs the RecyclerView that initViews looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwepayment_option);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        paymentInfoHandler = new MerchentPaymentInfoHandler(this);



        // An empty name, or an exception while reading it, falls back to the default title. A null
        // name throws on isEmpty and lands in the catch, which gives the same default.
        try {
            if (paymentInfoHandler.getMerchantName().isEmpty() || paymentInfoHandler.getMerchantName().equals("") || paymentInfoHandler.getMerchantName() == null ) {
                getSupportActionBar().setTitle("Pay with mellalix");
            } else {
                getSupportActionBar().setTitle(paymentInfoHandler.getMerchantName());
            }
        }catch (Exception e){
            getSupportActionBar().setTitle("Pay with mellalix");
        }




        // These are static or per-screen counters that a previous instance may have left set, so
        // each new instance resets them before the timers start.
        retry_cancel_count=0;
        do_continue_same_trxn=0;
        create_options_menu_flag = 0;
        StaticDataModel.IS_APP_MINIMIZE =0;
        remaining_time_update_flag = 1;
        cancellation_reason = "";


        initViews();
        configureCancellationReason();
        
        setBasicInfo();
        
        // Starts the no-internet animation once, whether or not the label is visible at that
        // moment.
        NoInternetAnimation();



    }

    /**
     * This method get called from onCreate(). This will read data of cancellation reasons from shared preferences and
     * set data in recycler view list.
     */
    private void configureCancellationReason(){
        // Splits the stored reasons by stripping brackets and double quotes and then splitting on
        // commas. For example, ["Too slow","Changed mind"] gives rows 0 and 1, and "Any other
        // reason" becomes row 2. An empty stored string gives one empty row before the final
        // entry.
        if(paymentInfoHandler.getIsCReasonEabled() == 1){
            cancel_rsn_en_flag = 1;

            String cReasons = paymentInfoHandler.getCancelReasons();
            String [] cReasonsArray = cReasons.replace("[", "").replace("]", "").replace("\"", "").split(",");
            crList = new ArrayList<>();

            for (int i=0; i<cReasonsArray.length; i++){
                crList.add(new CancellationReasonModel(i,cReasonsArray[i],false));
            }
            // Always appended last with id equal to the array length, because selectReason treats
            // the last position as the free-text option.
            crList.add(new CancellationReasonModel(cReasonsArray.length,"Any other reason",false));

            initCancelReasonAdapter();
        }else{
            cancel_rsn_en_flag = 0;
        }
    }

    /**
     * This method should set cancellation reason and other data to recycler view and define its click listener
     */
    private void initCancelReasonAdapter() {

         // The adapter gets the same crList instance, so the flag changes in selectReason show up
         // after notifyDataSetChanged.
         cancellation_reason_adapter = new CancellationReasonAdapter(crList,getApplicationContext(),this);
         recyclerView_cancellationReason.setAdapter(cancellation_reason_adapter);

        cancellation_reason_adapter.setCancelReasonListener(new CancelReasonListener() {
            @Override
            public void selectReason(CancellationReasonModel cancellationReasonModel, boolean hasFocus, int cPos) {

                // Keeps exactly one row selected: the tapped position becomes true and every other
                // row becomes false.
                for (int i=0; i<crList.size(); i++){
                    if(i == cPos){
                        crList.get(i).setSelected_flag(true);
                    }else{
                        crList.get(i).setSelected_flag(false);
                    }
                }

                cancellation_reason_adapter.notifyDataSetChanged();

                // The last row opens the free-text field and clears the stored reason. Any other
                // row hides the field and stores that row's text.
                if(cPos==crList.size()-1){
                   linearOtherReasonHolder.setVisibility(View.VISIBLE);
                   is_other_reason_flag = true;
                   cancellation_reason = "";
                }else{
                    linearOtherReasonHolder.setVisibility(View.GONE);
                    is_other_reason_flag = false;
                    cancellation_reason = cancellationReasonModel.getReason();
                }
            }
        });
    }

    /**
     * This method <code>onClick</code> used for view click listener/
     * It will check view click and do action accordingly.
     *
     *
     */
    @Override
    public void onClick(View view) {

        // The checks are separate ifs rather than else-if. Each view id matches at most one of
        // them, so one tap takes a single action.
        int viewId = view.getId();

        if (viewId == R.id.button_cancel_txn_payment_option) {
            if(cancel_rsn_en_flag==1){
                doContinueTransaction(false);
            }else{
                showUserCancelDialog();
            }
        }

        // Continue only acts when reasons are enabled, because only then is the reason panel with
        // this button shown by doContinueTransaction.
        if (viewId == R.id.btn_continue_txn && cancel_rsn_en_flag==1) {
            doContinueTransaction(true);
        }

        if (viewId == R.id.btn_abort_txn) {
            showUserCancelDialog();
        }

        // The fail button is only visible in test mode, and it leads to a request with status 3.
        if (viewId == R.id.button_fail_txn) {
            showUserFailedDialog();
        }


    }

    /**
     * This will validate user cancellation reason and set message if something error occur.
     * @return true/false
     */
    public boolean validateCancellation(){

        // With reasons disabled this always returns true. Otherwise it requires non-empty text in
        // the other-reason field, or a selected list reason, and shows an error or a toast when
        // neither is given.
        if(paymentInfoHandler.getIsCReasonEabled() == 1){
            if(is_other_reason_flag){
                cancellation_reason = editOtherCancelReason.getText().toString();
                if (cancellation_reason == null || cancellation_reason.equals("") || cancellation_reason.isEmpty()) {
                    editOtherCancelReason.setError("Please enter reason.");
                    return false;
                }
            }else{
                if (cancellation_reason == null || cancellation_reason.equals("") || cancellation_reason.isEmpty()) {
                    Toast.makeText(getApplicationContext(),"Please select cancellation reason",Toast.LENGTH_LONG).show();
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * This method will depend upon <code>flag</code> for visiblity of CR and PO using visiblity method
     * @param flag true shows the payment options, false shows the cancellation reasons
     */
    private void doContinueTransaction(boolean flag){
        // The two panels are always swapped together, so exactly one of the payment options and
        // the reason list is visible.
        if(flag){
            linearMainViewHolder.setVisibility(View.VISIBLE);
            linearCancellationReason.setVisibility(View.GONE);
        }else{
            linearMainViewHolder.setVisibility(View.GONE);
            linearCancellationReason.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This method <co>initVies</co> contains initilization.
     */
    private void initViews(){

        // Listens for the app-defined "ConnectivityBroadCast" action. The matching unregister is
        // in onDestroy.
        registerReceiver(broadcastReceiver,new IntentFilter("ConnectivityBroadCast"));
        tv_internet_label = (TextView) findViewById(R.id.no_internet_text);

        listviewPaymentOption = (GridView) findViewById(R.id.list_payment_option);
        textview_amt_payble = (TextView) findViewById(R.id.text_payble_amt_pay_options);
        convinienceFeesTxt = (TextView) findViewById(R.id.txt_conv_fee);
        convinienceFeesTxt.setVisibility(View.GONE);
        rsSymbolText = (TextView) findViewById(R.id.rs_symbol_txt);
        rsSymbolText.setVisibility(View.VISIBLE);
        linearLayoutRoot  = (LinearLayout) findViewById(R.id.root_linear_pwe_payment_option);

        txnSessionProgress = findViewById(R.id.txn_session_progress_bar);

        buttonUserFail = (Button)findViewById(R.id.button_fail_txn);
        buttonUserFail.setOnClickListener(this);


        linear_test_env_notif_holder = findViewById(R.id.linear_test_notification_holder);
        // Test mode shows the test banner and the fail button; any other mode hides both.
        if(paymentInfoHandler.getPaymentMode().equals("test")){
            linear_test_env_notif_holder.setVisibility(View.VISIBLE);
            buttonUserFail.setVisibility(View.VISIBLE);
        }else{
            linear_test_env_notif_holder.setVisibility(View.GONE);
            buttonUserFail.setVisibility(View.GONE);
        }

        buttonUserCancell = (Button)findViewById(R.id.button_cancel_txn_payment_option);
        buttonUserCancell.setOnClickListener(this);

        // Built once here so that sendUserCancelRequest and the response callbacks share the same
        // dialog.
        progressDialog = new ProgressDialog(this,R.style.PweProgressDialogTheme);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);

        layoutManager_c_rasons = new LinearLayoutManager(this);
        recyclerView_cancellationReason = findViewById(R.id.rvCancellationReasons);
        recyclerView_cancellationReason.setLayoutManager(layoutManager_c_rasons);
        recyclerView_cancellationReason.setHasFixedSize(true);

       buttonContinue= (Button) findViewById(R.id.btn_continue_txn);
       buttonContinue.setOnClickListener(this);

       buttonAbort = (Button) findViewById(R.id.btn_abort_txn);
       buttonAbort.setOnClickListener(this);

       linearCancellationReason = (LinearLayout) findViewById(R.id.linear_cancellation_reason_holder);
       linearMainViewHolder = (LinearLayout) findViewById(R.id.linear_payopt_view_holder);

       editOtherCancelReason = (EditText) findViewById(R.id.edit_other_reason);
       linearOtherReasonHolder = (LinearLayout) findViewById(R.id.linear_other_reason_text_holder);
       linearOtherReasonHolder.setVisibility(View.GONE);

        // Clears any stored expiry mark at start. Without this, onResume, which runs right after
        // onCreate, would open the timeout screen because of a mark left by an earlier session.
        TxnTimeoutHandler timeoutHandler = new TxnTimeoutHandler(this);
        timeoutHandler.setIsTxnSessionExpire(false);


        Intent intent = getIntent();

        selectedCouponIdList=intent.getStringArrayListExtra("selectedCouponIdList");

        // Remaining session time and progress come from the caller, and each defaults to 0 when
        // the extra is absent.
        minutes = intent.getIntExtra("rem_minutes",0);
        seconds = intent.getIntExtra("rem_seconds",0);
        progress = intent.getIntExtra("current_progress",0);

        is_debit = intent.getIntExtra("debit_flag",0);
        is_credit = intent.getIntExtra("credit_flag",0);
        is_net_bank = intent.getIntExtra("net_bank_flag",0);
        is_cash_card = intent.getIntExtra("cash_card_flag",0);
        is_debit_atm_pin = intent.getIntExtra("debit_atm_flag",0);
        is_upi = intent.getIntExtra("upi_flag",0);
        is_emi = intent.getIntExtra("emi_flag",0);
        is_saved_card = intent.getIntExtra("saved_card_flag",0);
        is_saved_card_main = intent.getIntExtra("saved_card_flag_main",0);

        // The saved-card payload is only read when the saved-card option is enabled; otherwise it
        // stays empty.
        if(is_saved_card==1){
           saved_cards = intent.getStringExtra("saved_cards");
        }else{
            saved_cards = "";
        }

        // The timers start before the grid is built, so ticks can arrive before the menu or the
        // list is ready.
        doTimerTask();



        preparePaymentOptionList();
        setPaymentOptionAdapter();



    }

    /**
     * Test-only failure path. After a valid reason check it sends the cancel request with status
     * 3. The dialog closes even when validation fails, leaving the error or toast on screen.
     */
    private void showUserFailedDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this,5);
        builder.setCancelable(false);
        builder.setMessage("Are you sure ?");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(validateCancellation()){
                    status_cancel = 3;
                    sendUserCancelRequest();
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();

    }

    /**
     * Both tasks post to main-thread Handlers, because Timer runs on a background thread and
     * cannot touch views. The countdown only moves while StaticDataModel.txnSessionStartFlag is 1.
     */
    public void doTimerTask(){
        // Counts down the session time every second and updates the menu title
        mTimerTask = new TimerTask() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        // A tick that starts at 0:0 marks the session as cancelled and stops the
                        // timer. This is how ticks end after stopTimer zeroes the time.
                        if(minutes==0 && seconds==0){
                            if(create_options_menu_flag==1){
                                pwe_pay_opt_menu.findItem(R.id.menu_txn_session_time).setTitle("Session cancelled");
                            }
                            timerSession.cancel();
                        }
                        if(StaticDataModel.txnSessionStartFlag == 1) {
                            // Trace for 2 min 1 s: seconds drops to 0, then the rollover gives 1
                            // min 60 s and count goes up by one, so the title goes 02:01, then
                            // 01:60, then 01:59. With 0 minutes, each tick only decreases seconds.
                            if(minutes==0 && StaticDataModel.txnSessionStartFlag == 1){
                                seconds--;
                            }
                            if(seconds>0 && minutes>0){
                                seconds--;
                            }
                            if(seconds==0 && minutes>0){
                                seconds=60;
                                minutes--;
                                count++;
                            }

                            // At 0:0, expiry handling runs (only while updates are allowed) and
                            // the timer stops. Otherwise the title shows the new time.
                            if(minutes==0 && seconds==0){
                                if(remaining_time_update_flag==1){
                                    updateRemainingTime(true);
                                }
                                timerSession.cancel();
                            }else{
                                if(remaining_time_update_flag==1){
                                    updateRemainingTime(false);
                                }
                            }


                        }

                    }
                });
            }
        };

        timerSession.scheduleAtFixedRate(mTimerTask, 0, 1000);





        // Advances the session progress bar until it is full
        progressTimerTask = new TimerTask() {
            public void run() {
                progresshandler.post(new Runnable() {
                    public void run() {

                        // 105 is the value stopTimer sets, and reaching it cancels this timer.
                        // Normal counting stops at 100: from 99 it sets the bar to 99, moves to
                        // 100, and later ticks do nothing without cancelling.
                        if(progress==105){
                            progressTimer.cancel();
                        }

                        if(progress<=99){
                            txnSessionProgress.setProgress(progress);
                            progress++;
                        }
                    }
                });
            }
        };

        // The tick interval for the progress bar comes from StaticDataModel rather than the one
        // second used by the countdown.
        progressTimer.scheduleAtFixedRate(progressTimerTask, 0, StaticDataModel.TXN_SESSION_PROGRESS_INTERVAL);
    }

    /**
     * When flag is true the session has expired: the title is updated, the expiry mark is stored,
     * and showSessionTimeOut runs. When flag is false the time is zero-padded, so 5 min 7 s shows
     * as " 05:07 ". menuItem stays null until the menu exists, and each use is guarded.
     */
    private void updateRemainingTime(boolean flag){
        MenuItem menuItem = null;
        if(create_options_menu_flag==1){
            menuItem = pwe_pay_opt_menu.findItem(R.id.menu_txn_session_time);
        }

        if(flag){
            if(create_options_menu_flag==1){
                menuItem.setTitle("Session Expired !");
            }


            TxnTimeoutHandler timeoutHandler = new TxnTimeoutHandler(this);
            timeoutHandler.setIsTxnSessionExpire(true);
            showSessionTimeOut();
        }else{

            String minu = Integer.toString(minutes);
            String sec = Integer.toString(seconds);
            if(minu.length()==1){
                minu = "0"+minu;
            }
            if(sec.length()==1){
                sec = "0"+sec;
            }

        if(create_options_menu_flag==1){
            menuItem.setTitle(" "+minu+":"+sec+" ");
        }
        }


    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Both menu callbacks record the menu and raise the flag, so whichever runs first allows
        // timer ticks to write the title.
        pwe_pay_opt_menu = menu;
        create_options_menu_flag =1;
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pwe_pay_opt, menu);
        pwe_pay_opt_menu = menu;
        create_options_menu_flag =1;
        return true;
    }

    /**
     * It will prepare payment option header list by adding data as per case.
     */
    private void preparePaymentOptionList() {
        // Walks payOptions in order, so the grid order follows the array. imageId is indexed by
        // the same i, so the two arrays must keep equal length and matching order; EMI reuses the
        // credit-card icon. For example, is_debit and is_upi set to 1 give [Debit Card, UPI]. Each
        // unique_code must match a branch in the click listener.
        for (int i = 0; i < payOptions.length; i++) {

            if (payOptions[i].equals("Debit Card") && is_debit == 1) {
                PayMethodCommonListModel addCard = new PayMethodCommonListModel(
                        payOptions[i], imageId[i], "debit_card");
                payment_option_method_list.add(addCard);
            }

            if (payOptions[i].equals("Credit Card") && is_credit == 1) {
                PayMethodCommonListModel addCard = new PayMethodCommonListModel(
                        payOptions[i], imageId[i], "credit_card");
                payment_option_method_list.add(addCard);
            }

            if (payOptions[i].equals("Net Banking") && is_net_bank == 1) {
                PayMethodCommonListModel addCard = new PayMethodCommonListModel(
                        payOptions[i], imageId[i], "net_bank");
                payment_option_method_list.add(addCard);
            }

            if (payOptions[i].equals("Wallet/Cash Card")
                    && is_cash_card == 1) {
                PayMethodCommonListModel addCard = new PayMethodCommonListModel(
                        payOptions[i], imageId[i], "wallet_card");
                payment_option_method_list.add(addCard);
            }

            if (payOptions[i].equals("Debit+ATM pin") && is_debit_atm_pin == 1) {
                PayMethodCommonListModel addCard = new PayMethodCommonListModel(
                        payOptions[i], imageId[i], "debit_atm");
                payment_option_method_list.add(addCard);
            }

            if (payOptions[i].equals("Saved Cards") && is_saved_card == 1) {
                PayMethodCommonListModel addCard = new PayMethodCommonListModel(
                        payOptions[i], imageId[i], "saved_card");
                payment_option_method_list.add(addCard);
            }

            if (payOptions[i].equals("UPI") && is_upi == 1) {
                PayMethodCommonListModel addCard = new PayMethodCommonListModel(
                        payOptions[i], imageId[i], "upi");
                payment_option_method_list.add(addCard);
            }
            if (payOptions[i].equals("EMI") && is_emi == 1) {
                PayMethodCommonListModel addCard = new PayMethodCommonListModel(
                        payOptions[i], imageId[i], "emi");
                payment_option_method_list.add(addCard);
            }
        }

    }

    /**
     * This method will set adapter and on click listener to payment option list.
     */
    private void setPaymentOptionAdapter() {
        final ConnectionDetector check_internet;

        // Connectivity is checked on each tap, not once here. An offline tap only shows the
        // Snackbar.
        check_internet = new ConnectionDetector(this);

        payoptAdapter = new PaymentOptionAdapter(this,payment_option_method_list);
        listviewPaymentOption.setAdapter(payoptAdapter);
        listviewPaymentOption.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                if (check_internet.isConnectingToInternet()) {

                    Intent intent;

                    // Each branch opens one payment activity with request code 100, which
                    // onActivityResult filters on. The current static remaining time and progress
                    // go along so the child can continue the same session countdown.
                    if (payment_option_method_list.get(position).unique_code.equals("debit_card")) {

                        intent = new Intent(PWEPaymentOptionActivity.this,  PWEDebitCardActivity.class);
                        intent.putStringArrayListExtra("SelectedCouponIdList",selectedCouponIdList);
                        intent.putExtra("rem_minutes",minutes);
                        intent.putExtra("rem_seconds",seconds);
                        intent.putExtra("current_progress",progress);
                        // Only debit, credit and EMI receive the main saved-card flag, and only
                        // saved-card and EMI receive the saved-cards payload.
                        intent.putExtra("saved_card_flag",is_saved_card_main);
                        startActivityForResult(intent, 100);

                    }

                    if (payment_option_method_list.get(position).unique_code.equals("credit_card")) {
                        intent = new Intent(PWEPaymentOptionActivity.this, PWECreditCardActivity.class);

                        intent.putStringArrayListExtra("SelectedCouponIdList",selectedCouponIdList);
                        intent.putExtra("rem_minutes",minutes);
                        intent.putExtra("rem_seconds",seconds);
                        intent.putExtra("current_progress",progress);
                        intent.putExtra("saved_card_flag",is_saved_card_main);
                        startActivityForResult(intent, 100);

                    }

                    if (payment_option_method_list.get(position).unique_code.equals("net_bank")) {
                        intent = new Intent(PWEPaymentOptionActivity.this, PWENetBankingActivity.class);

                        intent.putStringArrayListExtra("SelectedCouponIdList",selectedCouponIdList);
                        intent.putExtra("rem_minutes",minutes);
                        intent.putExtra("rem_seconds",seconds);
                        intent.putExtra("current_progress",progress);

                       startActivityForResult(intent, 100);

                    }

                    if (payment_option_method_list.get(position).unique_code.equals("wallet_card")) {
                        intent = new Intent(PWEPaymentOptionActivity.this, PWEWalletActivity.class);

                        intent.putStringArrayListExtra("SelectedCouponIdList",selectedCouponIdList);
                        intent.putExtra("rem_minutes",minutes);
                        intent.putExtra("rem_seconds",seconds);
                        intent.putExtra("current_progress",progress);

                        startActivityForResult(intent, 100);
                    }

                    if (payment_option_method_list.get(position).unique_code.equals("debit_atm")) {
                        intent = new Intent(PWEPaymentOptionActivity.this, PWEDebitAtmPin.class);

                        intent.putStringArrayListExtra("SelectedCouponIdList",selectedCouponIdList);
                        intent.putExtra("rem_minutes",minutes);
                        intent.putExtra("rem_seconds",seconds);
                        intent.putExtra("current_progress",progress);

                        startActivityForResult(intent, 100);
                    }

                    if (payment_option_method_list.get(position).unique_code.equals("upi")) {
                        intent = new Intent(PWEPaymentOptionActivity.this, PWEUpiActivity.class);

                        intent.putStringArrayListExtra("SelectedCouponIdList",selectedCouponIdList);
                        intent.putExtra("rem_minutes",minutes);
                        intent.putExtra("rem_seconds",seconds);
                        intent.putExtra("current_progress",progress);

                        startActivityForResult(intent, 100);
                    }

                    if (payment_option_method_list.get(position).unique_code.equals("saved_card")) {
                        intent = new Intent(PWEPaymentOptionActivity.this, SavedCardActivity.class);

                        intent.putStringArrayListExtra("SelectedCouponIdList",selectedCouponIdList);
                        intent.putExtra("rem_minutes",minutes);
                        intent.putExtra("rem_seconds",seconds);
                        intent.putExtra("current_progress",progress);
                        intent.putExtra("saved_cards",saved_cards);

                        startActivityForResult(intent, 100);

                    }
                    if (payment_option_method_list.get(position).unique_code.equals("emi")) {
                        intent = new Intent(PWEPaymentOptionActivity.this, PWEEmiActivity.class);

                        intent.putStringArrayListExtra("SelectedCouponIdList",selectedCouponIdList);
                        intent.putExtra("rem_minutes",minutes);
                        intent.putExtra("rem_seconds",seconds);
                        intent.putExtra("current_progress",progress);
                        intent.putExtra("saved_cards",saved_cards);
                        intent.putExtra("saved_card_flag",is_saved_card_main);
                        startActivityForResult(intent, 100);
                    }
                }else{
                    showNoInternetSnack();
                }

            }
        });

    }


    /**
     * Confirms a user cancel. After a valid reason check it sets status 1 and sends the request.
     * As with the fail dialog, it closes even when validation fails.
     */
    private void showUserCancelDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this,5);
        builder.setCancelable(false);
        builder.setMessage("Do you really want to cancel the transaction ?");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(validateCancellation()){
                    cancelTransaction = true;
                    status_cancel = 1;
                    sendUserCancelRequest();
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();

    }

    private void sendUserCancelRequest(){

        access_key = paymentInfoHandler.getMerchantAccessKey();

        progressDialog.show();

        String cancel_Reason = cancellation_reason;
        String base_url;


        // Test mode sends the request to the test REST base URL and any other mode to the live
        // one, each with "/webservice/" appended.
        if(paymentInfoHandler.getPaymentMode().equals("test")){
            base_url = StaticDataModel.REST_BASE_URL_TEST+"/webservice/";
        }else{
            base_url = StaticDataModel.REST_BASE_URL+"/webservice/";
        }



        // ToStringConverterFactory lets the call return the raw response body as a String, which
        // handleUserCancelResponse then parses as JSON.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(base_url)
                .addConverterFactory(new ToStringConverterFactory())
                .build();

        RetroAPI retroApi = retrofit.create(RetroAPI.class);
        Call<String> call = retroApi.userCancelRequest(access_key,status_cancel,cancel_Reason);

        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if(progressDialog!=null){
                    progressDialog.dismiss();
                }

                try{

                    // For a non-2xx response Retrofit gives a null body, so toString throws and
                    // the catch shows "Please try again" without finishing.
                    String JsonResponse = response.body().toString();
                    handleUserCancelResponse(JsonResponse);

                }catch(Exception e){

                    Toast.makeText(getApplicationContext(),"Please try again", Toast.LENGTH_LONG).show();

                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                if(progressDialog!=null){
                    progressDialog.dismiss();
                }
                // The count goes up on each network failure: 1 shows the retry dialog, 2 shows the
                // final failure dialog and resets the count to 0.
                retry_cancel_count++;
                if(retry_cancel_count<=2){
                    retryCancelRequest();
                }
            }
        });
    }


    private void handleUserCancelResponse(String JsonResponse){
        // The timer is stopped first, so no countdown tick can open the timeout screen while the
        // activity finishes.
        stopTimer();
        String payment_response = null;
        try {
            JSONObject jObjectMain = new JSONObject(JsonResponse);
            // If the body is not JSON or has no final_response, payment_response stays null, but
            // the user_cancelled result is still returned.
            payment_response =  jObjectMain.getString("final_response");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent result_intent = new Intent();
        result_intent.putExtra("result","user_cancelled");
        result_intent.putExtra("payment_response",payment_response);
        setResult(Activity.RESULT_CANCELED, result_intent);
        finish();

    }

    /**
     * Static, so the count survives across instances until onCreate or the second failure resets
     * it.
     */
    public static int retry_cancel_count ;
    private void retryCancelRequest(){

        // The retry resends with the status_cancel and reason already set, after checking the
        // reason again.
        if(retry_cancel_count==1){

            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(PWEPaymentOptionActivity.this);
            builder.setCancelable(false);
            builder.setMessage("Please retry ");

                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if(validateCancellation()){
                                sendUserCancelRequest();
                            }

                            dialog.dismiss();
                        }
                    });

            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }

        // Second failure: the count resets and the user can only acknowledge. The caller gets
        // user_cancelled with a JSON error message instead of a server response.
        if(retry_cancel_count==2){
            retry_cancel_count = 0;

            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(PWEPaymentOptionActivity.this);
            builder.setCancelable(false);
            builder.setTitle("Failed");
            builder.setMessage("Please check your internet connection !");

                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            JSONObject json = new JSONObject();
                            try {
                                json.put("error", "This transaction is dropped because weak internet connection.");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            Intent result_intent = new Intent();
                            result_intent.putExtra("result","user_cancelled");
                            result_intent.putExtra("payment_response",json.toString());
                            setResult(Activity.RESULT_CANCELED, result_intent);
                            finish();
                            dialog.dismiss();
                        }
                    });

            builder.show();
        }

    }


    /**
     * Returns the pre-stop snapshot taken by stopTimer, not the zeroed live values, along with the
     * continue flag.
     */
    private void setCancelResult(){

        stopTimer();

        Intent result_intent = new Intent();
        result_intent.putExtra("result","back_pressed");
        result_intent.putExtra("rem_minutes",minutes_to_back);
        result_intent.putExtra("rem_seconds",seconds_to_back);
        result_intent.putExtra("rem_progress",progress_to_back);
        result_intent.putExtra("continue_same_txn",do_continue_same_trxn);
        setResult(Activity.RESULT_CANCELED, result_intent);
        finish();
    }

    /**
     * Saves the live time for back results, then zeroes it. On the next ticks, 0:0 stops the
     * session timer and progress 105 stops the progress timer. Setting the update flag to 0 keeps
     * that 0:0 from being treated as expiry.
     */
    public void stopTimer(){
        remaining_time_update_flag = 0;

        minutes_to_back = minutes;
        seconds_to_back = seconds;
        progress_to_back = progress;
        minutes = 0;
        seconds = 0;
        progress = 105;

    }



    /**
     * This method <code>onBackPressed</code> is used for back pressed.
     */
    @Override
    public void onBackPressed() {

        // With reasons enabled, Back first shows the reason panel; its abort button then leads to
        // the confirm dialog.
        if(cancel_rsn_en_flag==1){
            doContinueTransaction(false);
        }else{
            showUserCancelDialog();
        }

    }

    /**
     * This method <code>onActivityResult</code> for get response for various
     * intents and show result of perform transactions.
     *
     * @param requestCode request code
     * @param resultCode  result code
     * @param intent      contains intent data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // The timers are always stopped and cancelled first. A back_pressed result restores the
        // time the child reports and restarts only when the child sets continue_same_txn to 1. Any
        // other result is passed to this activity's caller unchanged. A null intent or missing
        // result throws inside the try and is ignored, which leaves both timers stopped.
        if (requestCode == 100) {

            try {
                stopTimer();
                timerSession.cancel();
                progressTimer.cancel();

                String result_pay_activity = intent.getStringExtra("result");
                if (result_pay_activity.equals("back_pressed")) {
                    remaining_time_update_flag = 1;
                    minutes = intent.getIntExtra("rem_minutes",0);
                    seconds = intent.getIntExtra("rem_seconds",0);
                    progress = intent.getIntExtra("rem_progress",0);


                     do_continue_same_trxn =intent.getIntExtra("continue_same_txn",0);
                     if(do_continue_same_trxn==1){
                         // A cancelled java.util.Timer cannot schedule again, and both timers
                         // were cancelled above, so fresh timers must exist before doTimerTask
                         // runs.
                         timerSession = new Timer();
                         progressTimer = new Timer();
                         doTimerTask();
                     }
                } else {

                    setResult(resultCode, intent);
                    finish();

                }

            } catch (Exception e) {
            }
        }

    }

    /**
     * Ends the flow with a txn_session_timeout result and a JSON error, stopping the countdown
     * first so no further expiry handling runs.
     */
    public void setTimoutResult(){

        stopTimer();

        JSONObject json = new JSONObject();

        try {
            json.put("error", "Transaction timeout.");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent result_intent = new Intent();
        result_intent.putExtra("result","txn_session_timeout");
        result_intent.putExtra("payment_response",json.toString());
        setResult(Activity.RESULT_CANCELED, result_intent);
        finish();
    }

    @Override
    protected void onStart() {
        // Publishes this instance and the stack position 4 through StaticDataModel before the
        // activity becomes visible.
        StaticDataModel.PAY_ACTIVITY_STACK_TOP = 4;
        StaticDataModel.topActivityPayOpt = this;
        super.onStart();
    }



    @Override
    protected void onResume() {
        // Coming back to the foreground clears the minimize mark. If the session expired while the
        // app was in the background, the timeout screen opens now.
        TxnTimeoutHandler timeoutHandler = new TxnTimeoutHandler(this);
        timeoutHandler.setIsMinimize(false);
        if(timeoutHandler.IsTxnSessionExpire()){
            Intent intent = new Intent(this, TransactionTimeOutExpire.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        super.onResume();
    }

    MerchentPaymentInfoHandler paymentInfoHandler;


    private void setBasicInfo(){

        // The float goes through its string form so the shown amount keeps its short text. For
        // example, 10.1f prints as 10.1, whereas widening it directly to double gives
        // 10.100000381469727.
        float amt = paymentInfoHandler.getPayAmount();

        Double amt_double = Double.parseDouble(new Float(amt).toString());

        textview_amt_payble.setText(" "+amt_double);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        switch (item.getItemId()){
            // Up behaves exactly like Back, then the item is still passed on to the superclass.
            case android.R.id.home:
                if(cancel_rsn_en_flag==1){
                    doContinueTransaction(false);
                }else{
                    showUserCancelDialog();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onPause() {
        // Marks the app as minimized so that showSessionTimeOut does not open the timeout screen
        // in the background; onResume does that instead.
        TxnTimeoutHandler timeoutHandler = new TxnTimeoutHandler(this);
        timeoutHandler.setIsMinimize(true);
        super.onPause();
    }

    private void showNoInternetSnack(){
        Snackbar snackbar = Snackbar.make(linearLayoutRoot, "No Internet Connection !",Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(Color.WHITE);
        snackbar.show();
        snackbar.setCallback(new Snackbar.Callback(){

            @Override
            public void onDismissed(Snackbar snack, int event) {
            }

            @Override
            public void onShown(Snackbar snack) {
            }
        });
    }

    /**
     * Sets the shared gate that lets the countdown move. showSessionTimeOut clears it so the
     * countdown freezes.
     */
    public void updateSessionStartFlag(boolean flag){
        if(flag){
            StaticDataModel.txnSessionStartFlag = 1;
        }else{
            StaticDataModel.txnSessionStartFlag = 0;
        }
    }

    /**
     * Only acts while the app is not minimized: it stops the countdown gate and opens the timeout
     * screen in a new task.
     */
    public void showSessionTimeOut(){
        TxnTimeoutHandler timeoutHandler = new TxnTimeoutHandler(this);
        if(!timeoutHandler.IsMinimize()){
            updateSessionStartFlag(false);
            Intent intent = new Intent(this, TransactionTimeOutExpire.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }



    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Reads the "is_connected" extra that the connectivity broadcast carries, and shows
            // the label only when it is false.
            boolean connected = intent.getExtras().getBoolean("is_connected");
            if (connected) {
                tv_internet_label.setVisibility(View.GONE);
            } else {
                tv_internet_label.setVisibility(View.VISIBLE);
            }

        }

    };




    @Override
    protected void onDestroy() {
        // Unregister errors are ignored. The timers are cancelled and pending Handler posts are
        // removed, so no queued tick touches views after destruction.
        try {
            if(broadcastReceiver!=null){
                unregisterReceiver(broadcastReceiver);
            }
        }catch (Exception e){

        }
        timerSession.cancel();
        progressTimer.cancel();
        handler.removeCallbacksAndMessages(null);
        progresshandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void NoInternetAnimation()
    {
        // reset restarts the animation from its beginning, and clearing the label's current
        // animation first avoids stacking on a running one.
        Animation animShow = AnimationUtils.loadAnimation(this, R.anim.no_internet);
        animShow.reset();
        tv_internet_label.clearAnimation();
        tv_internet_label.startAnimation(animShow);
    }
}
