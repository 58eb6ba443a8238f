/*
 * Runs the student login screen. A login-type spinner decides which inputs onItemSelected shows,
 * and onClick checks those inputs and posts a login request through Retrofit. When a Student comes
 * back, it is stored in the LoginFeatureController singleton, the local database and shared
 * preferences. If the student has not accepted the terms, this waits until they agree in a dialog.
 * Next the device's GCM token is sent to the server, and that reply opens either the school list
 * or the advertisement screen. Email and mobile logins can also request a four-digit OTP. Fields
 * such as userid, college_code and error_decscription are shared by the click handlers and the
 * async callbacks, so they hold the values from the latest click.
 */
package com.lornevik.smartstudentmodified.login;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.AcceptTandC.InputTandC;
import com.lornevik.smartstudentmodified.AcceptTandC.OutputTandC;
import com.lornevik.smartstudentmodified.AfterLoginActivity;
import com.lornevik.smartstudentmodified.Blog.ApiClient;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.lornevik.smartstudentmodified.ERROR_LOG.InputError;
import com.lornevik.smartstudentmodified.ERROR_LOG.OutputError;
import com.lornevik.smartstudentmodified.Help.StudentHelpInput;
import com.lornevik.smartstudentmodified.Help.StudenthelpOutput;
import com.lornevik.smartstudentmodified.LoginActivity;
import com.lornevik.smartstudentmodified.MainActivity;
import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.NewRegisterStudent.SchoolListActivity;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.SendOTP.GenericTextWatcher;
import com.lornevik.smartstudentmodified.SendOTP.InputDetails;
import com.lornevik.smartstudentmodified.SendOTP.OutputDetails;
import com.lornevik.smartstudentmodified.State_city;
import com.lornevik.smartstudentmodified.empAssignPoints.RetrofitStudentFeatureController;
import com.lornevik.smartstudentmodified.forgotpass;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.models.UserRemeber;
import com.lornevik.smartstudentmodified.network.NetworkManager;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.ui.AddAdvertisement;
import com.lornevik.smartstudentmodified.ui.LoginFragment;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.lornevik.smartstudentmodified.utils.GPSTracker;
import com.lornevik.smartstudentmodified.utils.HelperClass;
import com.lornevik.smartstudentmodified.utils.SmartCookieSharedPreferences;
import com.lornevik.smartstudentmodified.webservices.WebserviceConstants;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The fragment is the click listener for its own buttons and the item-selected listener for both
 * spinners, so onClick and onItemSelected dispatch by view id or by item text. The wiring is done
 * in _registerUIListeners.
 */
public class RetroLoginFragment extends Fragment implements OnClickListener, android.widget.AdapterView.OnItemSelectedListener {

    public static final int RC_SIGN_IN = 9001;
    /**
     * Set to the host activity in onCreateView and used as the context for the help dialog.
     * Because it is static, it keeps the last fragment instance's activity.
     */
    public static Context context;
    private TextView txt_errmsg,otpLogin;
    private EditText _etUsername, _etpassword, _etcollege_code, box1, box2, box3, box4;
    private CheckBox chk_remember;
    private RelativeLayout _rlProgressview;
    private Button _login, _signup, _continue, help, chat;
    Button mem, schooli;
    private RadioGroup rdg_app_type;
    private RadioButton rbtn_production, rbtn_test, rbtn_dev;
    private LinearLayout ll_UserName, ll_password,lay_college_code, otp_layout;
    private Spinner spn_logintype, spncontrycode;
    private View _view, viewPassword, viewUser;
    /**
     * The help URLs stay empty until the helpUrl response fills them, and an empty value makes the
     * help dialog show "Sorry not available". parent holds the login-type text read when the OTP
     * continue button is pressed.
     */
    private String helpVideoStudent = "", helpPdfStudent = "", parent = "";
    private TextView txtforgotpassword;
    TextView vcode;
    private LinearLayout login_layout;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    GoogleCloudMessaging gcm;
    Button feedback360;

    /**
     * isReceiverRegistered keeps registerReceiver from adding the receiver twice.
     * isPlayServiceSupportable starts true, is overwritten by every getGCMId call, and is read
     * after login to decide whether a GCM token can be sent.
     */
    private boolean isReceiverRegistered, isPlayServiceSupportable = true;
    private GPSTracker gpsTracker;
    /**
     * These stay 0.0 unless getMoreDetails finds a GPS tracker. If it finds none, they keep the
     * values from the previous attempt.
     */
    double latitude = 0.0, longitude = 0.0;
    /**
     * Filled from the form and from MainApplication when the login button is clicked. They are not
     * cleared between attempts, so errorLog and later requests see the values from the last click.
     */
    private String countrycode = "", logintype = "", method = "", devicedetails = "", devicetype = "", platformos = "", ipaddress = "", activity = "", usertype = "", userid = "", password = "", college_code = "",
            entity_sub_type = "", Otp = "";
    private UserRemeber user;
    /**
     * Holds the message of the most recent login response whose body was not null, and errorLog
     * sends it. After a null body it still has the previous attempt's message.
     */
    String error_decscription;
    TextView txt_memid;

    /**
     * Setup order matters here. The layout must be inflated before _initUI looks up views, and
     * _initUI must finish before _registerUIListeners and the click listeners below use the fields
     * it assigns. helpUrl only starts an async request, so the help dialog may open before the
     * URLs arrive.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        PackageInfo pInfo = null;
        // Inflating with a null parent means the root's layout parameters are not resolved against
        // a container. The view is only returned to the fragment manager.
        _view = inflater.inflate(R.layout.activity_loginpage, null);
        _initUI();
        helpUrl();
        context = getActivity();
        _registerUIListeners();
        // Listens for the "registrationComplete" local broadcast, registered only once per
        // fragment because of the isReceiverRegistered flag.
        registerReceiver();
        try {
            // Reads this app's own PackageInfo so that versionName can be shown in the footer
            // label.
            pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = pInfo.versionName;
        // For example, a versionName of "2.1" produces the text "Application Version : 2.1".
        vcode.setText("Application Version : " + version);


        // Opens the help desk page through ACTION_VIEW, so whichever app handles web URLs shows
        // it.
        chat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i= new Intent(Intent.ACTION_VIEW, Uri.parse("https://helpdesk.example/"));
                startActivity(i);
            }
        });

        help.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Uses the static context rather than getActivity(); both refer to the same host
                // activity once onCreateView has run.
                openOptoinDialog(context);
            }
        });

        // The member-id and school-id buttons only start lookup screens, GetMemberid and
        // State_city, and they pass no extras.
        mem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent y = new Intent(getContext(), GetMemberid.class);
                startActivity(y);
            }
        });
        schooli.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent y = new Intent(getContext(), State_city.class);
                startActivity(y);
            }
        });


        // Each choice is written to SmartCookieSharedPreferences, which _initUI reads back on the
        // next launch, and to WebserviceConstants, which holds it in memory for requests. The two
        // stay in step because both are written here. A checked id outside the three cases changes
        // nothing.
        rdg_app_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbtn_production:
                        SmartCookieSharedPreferences.setAppType("PRODUCTION");
                        WebserviceConstants.setAppType("PRODUCTION");
                        break;
                    case R.id.rbtn_test:
                        SmartCookieSharedPreferences.setAppType("TEST");
                        WebserviceConstants.setAppType("TEST");
                        break;
                    case R.id.rbtn_dev:
                        SmartCookieSharedPreferences.setAppType("DEV");
                        WebserviceConstants.setAppType("DEV");
                        break;
                }
            }
        });

        // Fetches the GCM token early so it is usually stored before a login finishes.
        // registerInBackground only contacts the server once a student is selected.
        getGCMId();
        return _view;

    }

    /**
     * Items are matched by their label text, so the array and the equals checks must change
     * together. A missing URL gives a toast instead of an ACTION_VIEW intent.
     */
    private void openOptoinDialog(Context con) {
        final CharSequence[] items = {"View Student Video", "View Student PDF",
                "No Thanks"};
        AlertDialog.Builder builder = new AlertDialog.Builder(con);
        // The title text is shown to the user exactly as written.
        builder.setTitle("Dou You Need help?");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

                // The index from the list dialog is turned back into its label, so reordering the
                // array does not break the dispatch.
                if (items[item].equals("View Student Video")) {

                    if (!helpVideoStudent.equals("")) {
                        Intent i1 = new Intent(Intent.ACTION_VIEW, Uri.parse(helpVideoStudent));
                        startActivity(i1);
                    } else {
                        Toast.makeText(NetworkManager.getApplicationContext(), "Sorry not available", Toast.LENGTH_SHORT).show();
                    }

                } else if (items[item].equals("View Student PDF")) {
                    if (!helpPdfStudent.equals("")) {
                        Intent i2 = new Intent(Intent.ACTION_VIEW, Uri.parse(helpPdfStudent));
                        startActivity(i2);
                    } else {
                        Toast.makeText(NetworkManager.getApplicationContext(), "Sorry not available", Toast.LENGTH_SHORT).show();
                    }

                } else if (items[item].equals("No Thanks")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Posts the work to the UI thread, so it can be called from any thread. It needs the fragment
     * to be attached, because getActivity() and getView() are dereferenced inside.
     */
    public void _hideKeyPad() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }
        });
    }

    /**
     * Registers with the app-local LocalBroadcastManager, so only broadcasts sent inside this
     * process with the action "registrationComplete" reach mRegistrationBroadcastReceiver.
     */
    private void registerReceiver() {
        if (!isReceiverRegistered) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mRegistrationBroadcastReceiver,
                    new IntentFilter("registrationComplete"));
            isReceiverRegistered = true;
        }
    }

    /**
     * Looks up every view from _view, so it must run after inflation and before any listener or
     * visibility change touches these fields.
     */
    private void _initUI() {
        mem = (Button) _view.findViewById(R.id.txt_memid);
        vcode = (TextView) _view.findViewById(R.id.vno_txt);

        feedback360 = (Button) _view.findViewById(R.id.feedbackk);
        txt_errmsg = (TextView) _view.findViewById(R.id.txt_errmsg);
        _etUsername = (EditText) _view.findViewById(R.id
                .etxt_userid);
        ll_UserName = (LinearLayout) _view.findViewById(R.id.ll_UserName);
        _etpassword = (EditText) _view.findViewById(R.id.etxt_passwd);
        ll_password = (LinearLayout) _view.findViewById(R.id.ll_password);
        help = (Button) _view.findViewById(R.id.btnhelp);
        schooli = (Button) _view.findViewById(R.id.getschoolid);
        chat=(Button)_view.findViewById(R.id.btnchat);
        _etcollege_code = (EditText) _view.findViewById(R.id
                .etxt_college_code);
        spn_logintype = (Spinner) _view.findViewById(R.id.spn_login_type);
        _login = (Button) _view.findViewById(R.id.btn_login);
        _signup = (Button) _view.findViewById(R.id.signe_btn);
        txtforgotpassword = (TextView) _view.findViewById(R.id.txtforgotpassword);

        _rlProgressview = (RelativeLayout) _view.findViewById(R.id.rel_progrssview);
        rdg_app_type = (RadioGroup) _view.findViewById(R.id.rdg_app_type);
        rbtn_production = (RadioButton) _view.findViewById(R.id.rbtn_production);
        rbtn_test = (RadioButton) _view.findViewById(R.id.rbtn_test);
        rbtn_dev = (RadioButton) _view.findViewById(R.id.rbtn_dev);
        chk_remember = (CheckBox) _view.findViewById(R.id.chkremember);
        spncontrycode = (Spinner) _view.findViewById(R.id.spn_countrycode_login);
        login_layout = (LinearLayout) _view.findViewById(R.id.loginLayout);
        viewPassword = _view.findViewById(R.id.viewPassword);
        viewUser = _view.findViewById(R.id.viewUser);

        lay_college_code =(LinearLayout)_view.findViewById(R.id.lay_college_code);

        otpLogin =(TextView)_view.findViewById(R.id.otplogin);
        _continue =(Button)_view.findViewById(R.id.btn_continue_otp);
        // The OTP boxes live inside otp_layout, which stays hidden until the OTP link is tapped.
        otp_layout =(LinearLayout)_view.findViewById(R.id.root_otp_layout);
        box1 =(EditText)_view.findViewById(R.id.otp_edit_box1);
        box2 =(EditText)_view.findViewById(R.id.otp_edit_box2);
        box3 =(EditText)_view.findViewById(R.id.otp_edit_box3);
        box4 =(EditText)_view.findViewById(R.id.otp_edit_box4);

        // Restores the environment chosen last time. For example, a stored "TEST" checks the test
        // radio button and points WebserviceConstants at TEST. A stored value other than the three
        // leaves every button unchecked and WebserviceConstants unchanged. Setting a button
        // checked here also fires the group listener once it has been attached in onCreateView.
        if (SmartCookieSharedPreferences.getAppType().equals("TEST")) {
            rbtn_test.setChecked(true);
            WebserviceConstants.setAppType("TEST");
        } else if (SmartCookieSharedPreferences.getAppType().equals("PRODUCTION")) {
            rbtn_production.setChecked(true);
            WebserviceConstants.setAppType("PRODUCTION");
        } else if (SmartCookieSharedPreferences.getAppType().equals("DEV")) {
            rbtn_dev.setChecked(true);
            WebserviceConstants.setAppType("DEV");
        }

    }

    /**
     * Connects the login, signup, forgot-password, OTP link and OTP continue buttons to onClick,
     * and both spinners to onItemSelected.
     */
    private void _registerUIListeners() {
        _login.setOnClickListener(this);
        _signup.setOnClickListener(this);
        txtforgotpassword.setOnClickListener(this);
        spncontrycode.setOnItemSelectedListener(this);
        spn_logintype.setOnItemSelectedListener(this);
        otpLogin.setOnClickListener(this);
        _continue.setOnClickListener(this);

        // Each box gets its own GenericTextWatcher, built with the same ordered array of all four
        // boxes. That way every watcher knows its position among the siblings.
        box1.addTextChangedListener(new GenericTextWatcher(box1,new EditText[]{box1,box2,box3,box4}));
        box2.addTextChangedListener(new GenericTextWatcher(box2,new EditText[]{box1,box2,box3,box4}));
        box3.addTextChangedListener(new GenericTextWatcher(box3,new EditText[]{box1,box2,box3,box4}));
        box4.addTextChangedListener(new GenericTextWatcher(box4,new EditText[]{box1,box2,box3,box4}));
    }

    /**
     * Dispatches by the id of the clicked view. Ids that are not listed, such as the help or chat
     * buttons, have their own listeners and never reach this method.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Requests an OTP for the entered user. The continue button only becomes visible after
            // the OTP link is tapped, and onItemSelected shows that link only for Mobile-No and
            // Email, so the two branches below cover the reachable login types.
            case R.id.btn_continue_otp:

                // The spinner's item text decides the request shape, so the strings compared here
                // must match the spinner's entries exactly.
                parent =spn_logintype.getSelectedItem().toString();

                // The OTP link is hidden once a request starts, so the user cannot open the OTP
                // layout again while the code is on its way.
                otpLogin.setVisibility(View.GONE);
                userid = _etUsername.getText().toString();
                college_code = _etcollege_code.getText().toString();
                Toast.makeText(NetworkManager.getApplicationContext(), "Wait for few moments", Toast.LENGTH_LONG).show();

                AuthenticationApi apiInterface2 = ApiClient.getClient().create(AuthenticationApi.class);
                InputDetails inputDetails = new InputDetails();
                if (parent.equals("Mobile-No")) {

                    // Entity "105" is the same value that login and registerGCMtoServer send. For
                    // a mobile number the phone field carries the user input and the email field
                    // is left blank.
                    inputDetails.setUserEntity("105");
                    inputDetails.setUserPhone(_etUsername.getText().toString());
                    inputDetails.setUserEmail("");
                    inputDetails.setUserCountryCode("91");
                    inputDetails.setUserSchool(_etcollege_code.getText().toString());

                }else if(parent.equals("Email")){
                    // The email variant mirrors the mobile one with the roles reversed. The user
                    // input goes into the email field and the phone field is sent empty.
                    inputDetails.setUserEntity("105");
                    inputDetails.setUserPhone("");
                    inputDetails.setUserEmail(userid);
                    inputDetails.setUserCountryCode("91");
                    inputDetails.setUserSchool(college_code);
                }
                Log.e("TAG otp", "Login Input : " + new Gson().toJson(inputDetails));

                // Handles the reply in three ways. A null body shows a server-error toast. Status
                // 200 hides the continue button so the user can type the received code. Any other
                // status writes the server's message into the error text.
                apiInterface2.getData(inputDetails).enqueue(new Callback<OutputDetails>() {
                    @Override
                    public void onResponse(Call<OutputDetails> call, Response<OutputDetails> response) {
                        if (response.body() == null) {
                            CommonFunctions.showToast("Server Error");
                        } else if (response.body().getResponseStatus() == 200) {
                            Log.e("TAG otp", "Login Response: " + new Gson().toJson(response.body()));

                            Toast.makeText(NetworkManager.getApplicationContext(), "OTP sent successfully", Toast.LENGTH_LONG).show();

                            _continue.setVisibility(View.GONE);


                        } else {
                            txt_errmsg.setText("" + response.body().getResponseMessage().toString());

                        }

                    }

                    @Override
                    public void onFailure(Call<OutputDetails> call, Throwable t) {
                        // A network failure only shows a generic toast, and the continue button
                        // stays visible so the user can ask again.
                        Toast.makeText(NetworkManager.getApplicationContext(), "Failure", Toast.LENGTH_LONG).show();
                    }
                });
                break;

            // Swaps the password row for the four OTP boxes and shows the continue button that
            // requests the code. The password field keeps its text but is hidden.
            case R.id.otplogin:

                ll_password.setVisibility(View.GONE);
                otp_layout.setVisibility(View.VISIBLE);
                viewPassword.setVisibility(View.GONE);
                _continue.setVisibility(View.VISIBLE);


                break;
            // Captures every input before validating. The nested checks stop at the first blank
            // field in a fixed order, so only one error message appears. For example, with Email
            // chosen, college code "C1", email filled, password blank and OTP "1234", the request
            // goes out with password "" and otp "1234".
            case R.id.btn_login:
                if (NetworkManager.isNetworkAvailable()) {
                    usertype = "User_Type";
                    userid = _etUsername.getText().toString();
                    password = _etpassword.getText().toString();
                    logintype = spn_logintype.getSelectedItem().toString();
                    college_code = _etcollege_code.getText().toString();
                    countrycode = spncontrycode.getSelectedItem().toString();
                    // The four boxes are joined in order, so "1","2","3","4" gives "1234". Empty
                    // boxes add nothing, so a partly filled code is sent as a shorter string.
                    Otp = box1.getText().toString() + box2.getText().toString() + box3.getText().toString() + box4.getText().toString();
                    // Must run before login so the device fields and coordinates are current for
                    // this attempt.
                    getMoreDetails();
                    // Compares against the spinner's visible text. If the entries are renamed, the
                    // matching branch must be renamed too, or the click silently does nothing.
                    if (logintype.equals("PRN")) {
                        if (HelperClass.validateBlankField(college_code)) {
                            if (HelperClass.validateBlankField(userid)) {
                                if(HelperClass.validateBlankField(password)){
                                    // PRN logins need college code, PRN and password, and they
                                    // always send an empty OTP.
                                    login(logintype, userid, password, college_code, countrycode, method, devicetype, devicedetails, platformos, ipaddress, String.valueOf(latitude), String.valueOf(longitude), activity, entity_sub_type,"");
                                }else {
                                    showPasswordError(true);
                                }
                            } else {
                                showPRNError(true);
                            }
                        } else {
                            showCodeError(true);
                        }
                    } else if (logintype.equals("Email")) {
                        if (HelperClass.validateBlankField(college_code)) {
                            if (HelperClass.validateBlankField(userid)) {
                                // For Email either a password or an OTP is enough, and both values
                                // are sent as they are.
                                if (HelperClass.validateBlankField(password) || HelperClass.validateBlankField(Otp)) {
                                    login(logintype, userid, password, college_code, countrycode, method, devicetype, devicedetails, platformos, ipaddress, String.valueOf(latitude), String.valueOf(longitude), activity, entity_sub_type, Otp);
                                } else showPasswordError(true);
                            } else {
                                showEmailError(true);
                            }
                        } else {
                            showCodeError(true);
                        }
                    } else if (logintype.equals("MemberID")) {
                        if (HelperClass.validateBlankField(userid)) {
                            if(HelperClass.validateBlankField(password)){
                                login(logintype, userid, password, college_code, countrycode, method, devicetype, devicedetails, platformos, ipaddress, String.valueOf(latitude), String.valueOf(longitude), activity, entity_sub_type,"");
                            }else {
                                showPasswordError(true);
                            }
                        } else {
                            showMemberIdError(true);
                        }
                    } else if (logintype.equals("Mobile-No")) {
                        if(HelperClass.validateBlankField(college_code)){
                            // countrycode is the selected item's text from the country spinner. It
                            // is checked here and also sent with the login request.
                            if(HelperClass.validateBlankField(countrycode)){
                                if(HelperClass.validateBlankField(userid)){
                                    if (HelperClass.validateBlankField(password) || HelperClass.validateBlankField(Otp)) {
                                        login(logintype, userid, password, college_code, countrycode, method, devicetype, devicedetails, platformos, ipaddress, String.valueOf(latitude), String.valueOf(longitude), activity, entity_sub_type, Otp);
                                    }else{
                                        showPasswordError(true);
                                    }
                                }else {
                                    showMobileError(true);
                                }
                            }else {
                                showCountryCode(true);
                            }
                        } else {
                            showCodeError(true);
                        }
                    }
                } else {
                    // Passing false selects the "network unavailable" toast.
                    showNetworkMessage(false);
                }

                break;
            // Opens MainActivity with ACTIVITY_NAME set to "SIGNUP", and this fragment stays on
            // the back stack.
            case R.id.signe_btn:
                    Intent i = new Intent(getActivity(), MainActivity.class);
                    i.putExtra("ACTIVITY_NAME", "SIGNUP");
                    getActivity().startActivity(i);
                break;

            case R.id.txtforgotpassword:
                Intent i1 = new Intent(getActivity(), forgotpass.class);
                startActivity(i1);
                break;

        }
    }

    /**
     * Builds the login body from the arguments, always with entity type "105", and shows the
     * progress overlay until a response or failure arrives. On status 200 it either asks for terms
     * acceptance or stores the student and moves on to the GCM step.
     */
    private void login(final String userType, String userName, String userPass, String collegeCode, String countryCode, String method,
                       String deviceType, String deviceDetails, String platformOS, String ipAddress, String lat, String aLong, String activity, String entity_subtype, String otp) {
        showOrHideLoadingSpinner(true);
        AuthenticationApi apiInterface = ApiClient.getClient().create(AuthenticationApi.class);
        InputParamerLogin inputDamSchoolEnquiry = new InputParamerLogin();
        inputDamSchoolEnquiry.setCollegeCode(collegeCode);
        inputDamSchoolEnquiry.setCountryCode(countryCode);
        inputDamSchoolEnquiry.setUserPass(userPass);
        inputDamSchoolEnquiry.setMethod(method);
        inputDamSchoolEnquiry.setIpAddress(ipAddress);
        inputDamSchoolEnquiry.setDeviceDetails(deviceDetails);
        inputDamSchoolEnquiry.setLat(lat);
        inputDamSchoolEnquiry.setLong(aLong);
        inputDamSchoolEnquiry.setPlatformOS(platformOS);
        inputDamSchoolEnquiry.setDeviceType(deviceType);
        inputDamSchoolEnquiry.setUserName(userName);
        inputDamSchoolEnquiry.setUserType(userType);
        inputDamSchoolEnquiry.setOtp(otp);
        inputDamSchoolEnquiry.setEntity_type_id("105");

        apiInterface.login(inputDamSchoolEnquiry).enqueue(new Callback<OutputLogin>() {
            @Override
            public void onResponse(Call<OutputLogin> call, Response<OutputLogin> response) {
                // A non-null body always records its message so that errorLog can report it if
                // this attempt fails.
                if (response.body() != null) {
                    error_decscription = response.body().getResponseMessage();
                    if (response.body().getResponseStatus() == 200) {
                        // Only the first entry of posts is used, and a 200 reply is expected to
                        // contain at least one student.
                        Student student = (Student) response.body().getPosts().get(0);

                        // The group mnemonic is passed to RetrofitStudentFeatureController before
                        // any terms check, so it is set even if the user later declines.
                        if (student.getGroup_mnemonic() != null) {
                            RetrofitStudentFeatureController.getInstance().setgroup_mnemonic(student.getGroup_mnemonic().toString());
                        }
                        String s = student.getTnc_link();
                        // When is_accept_terms is "0", storing the student is delayed until the
                        // user taps Agree in showPopUp. Otherwise the student is stored right
                        // away.
                        if (((Student) response.body().getPosts().get(0)).getIs_accept_terms().equals("0")) {
                            showPopUp(s, student);
                        } else {
                            // Clearing before adding leaves this student as the only entry. The
                            // selected student set here is what agreeTandC, registerGCMtoServer
                            // and registerInBackground read later.
                            LoginFeatureController.getInstance().getStudentList().clear();
                            LoginFeatureController.getInstance().getStudentList().add(student);
                            LoginFeatureController.getInstance().setSeletedStudent(student);
                            MainApplication.dbhelper.addUser(student);
                            // The user id and the login flag are saved before the server knows the
                            // GCM token, so the session counts as logged in even if the token step
                            // fails.
                            SmartCookieSharedPreferences.setUserID(String.valueOf(student.getId()));
                            SmartCookieSharedPreferences.setLoginFlag(true);
                            if(student.getGroup_mnemonic() != null){
                                SmartCookieSharedPreferences.setfeedback(student.getGroup_mnemonic().toString());
                            }

                            SmartCookieSharedPreferences.setStudentProfile
                                    (student.getId(),
                                            student.getS_PRN(),
                                            student.getEmailid(),
                                            student.getPassword(),
                                            student.getSchoolId());

                            // If a token was already stored, it is sent now and the server reply
                            // navigates onward. If not, getGCMId fetches one and its onPostExecute
                            // sends it. Without Play services the user only sees a warning and
                            // stays on this screen.
                            if (isPlayServiceSupportable) {
                                // Registering student to gcm on server
                                if (SmartCookieSharedPreferences.getDeviceRegisteredOnServer()) {
                                    registerGCMtoServer(String.valueOf(student.getId()), SmartCookieSharedPreferences.getGCMSharedPreference("KEY_GCM"));
                                } else {
                                    getGCMId();
                                }
                            } else {
                                showPlayServiceNotSupportable(false);
                            }
                        }

                    } else {
                        // On a refused login the server's message is shown, an error record is
                        // posted, and the login flag is cleared.
                        txt_errmsg.setVisibility(View.VISIBLE);
                        txt_errmsg.setText("" + response.body().getResponseMessage().toString());
                        errorLog();
                        SmartCookieSharedPreferences.setLoginFlag(false);
                    }
                } else {
                    // A null body is handled like a failed login: the login flag is cleared and an
                    // error record is posted with the previous attempt's description.
                    SmartCookieSharedPreferences.setLoginFlag(false);
                    CommonFunctions.showToast("Server Error");
                    errorLog();
                }
                // Runs after every branch with a body or a null body, so the overlay is hidden
                // even when registerGCMtoServer has just shown it.
                showOrHideLoadingSpinner(false);
            }

            @Override
            public void onFailure(Call<OutputLogin> call, Throwable t) {
                // A transport failure hides the overlay and only logs the error. The user gets no
                // on-screen message.
                showOrHideLoadingSpinner(false);
                Log.d("myResponse:", "MSG" + t.toString());
            }
        });
    }

    /**
     * Posts a login-failure record built from the shared fields userid, college_code and
     * error_decscription, and stamps it with the device time. Both callbacks are empty, so the
     * outcome is ignored and nothing is retried.
     */
    public void errorLog() {

        Date currentTime = Calendar.getInstance().getTime();
        AuthenticationApi apiInterface = ApiClient.getClient().create(AuthenticationApi.class);
        InputError inputDamSchoolEnquiry = new InputError();
        inputDamSchoolEnquiry.setAppName("SmartTeacher");
        inputDamSchoolEnquiry.setData(new Gson().toJson(inputDamSchoolEnquiry));
        inputDamSchoolEnquiry.setDatetime(String.valueOf(currentTime));
        inputDamSchoolEnquiry.setEmail("");
        inputDamSchoolEnquiry.setErrorDescription(error_decscription);
        inputDamSchoolEnquiry.setMemberId(userid);
        inputDamSchoolEnquiry.setPhone("");
        inputDamSchoolEnquiry.setSchoolId(college_code);
        inputDamSchoolEnquiry.setLastProgName("");
        inputDamSchoolEnquiry.setWebserviceName("core/Version4/login_teacher_V4.php");
        inputDamSchoolEnquiry.setUserType("103");
        inputDamSchoolEnquiry.setErrorType("login failed");

        apiInterface.getErrorLog(inputDamSchoolEnquiry).enqueue(new Callback<OutputError>() {
            @Override
            public void onResponse(Call<OutputError> call, Response<OutputError> response) {

            }

            @Override
            public void onFailure(Call<OutputError> call, Throwable t) {

            }
        });

    }

    /**
     * Shows the terms page in a WebView with Agree and Disagree buttons. Agree stores the student
     * exactly as the direct login path does, then calls agreeTandC. That call reads the selected
     * student, so setSeletedStudent must come before it.
     */
    private void showPopUp(String tnc_link, final Student student) {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.show_dialogue_layout, null);
        alert.setView(view);

        WebView agrimentWebView = (WebView) view.findViewById(R.id.agrimentWebview);
        final CheckBox checkbox = (CheckBox) view.findViewById(R.id.checkbox);
        Button disEgree = (Button) view.findViewById(R.id.disAgree);
        Button agree = (Button) view.findViewById(R.id.Agree);

        agrimentWebView.loadUrl(tnc_link);
        // Disagree starts LoginActivity without dismissing the dialog or storing anything about
        // the student.
        disEgree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getContext(), LoginActivity.class);
                startActivity(i);

            }
        });
        // The dialog is created before the Agree listener is attached so the listener can capture
        // and dismiss it.
        final AlertDialog alertDialog = alert.create();
        agree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginFeatureController.getInstance().getStudentList().clear();
                LoginFeatureController.getInstance().getStudentList().add(student);
                LoginFeatureController.getInstance().setSeletedStudent(student);
                MainApplication.dbhelper.addUser(student);
                SmartCookieSharedPreferences.setUserID(String.valueOf(student.getId()));
                SmartCookieSharedPreferences.setLoginFlag(true);
                if(student.getGroup_mnemonic() != null){
                    SmartCookieSharedPreferences.setfeedback(student.getGroup_mnemonic().toString());
                }
                SmartCookieSharedPreferences.setStudentProfile
                        (student.getId(),
                                student.getS_PRN(),
                                student.getEmailid(),
                                student.getPassword(),
                                student.getSchoolId());

                // Runs only after the student is stored. The server call then performs the GCM
                // step that leads off this screen.
                agreeTandC();
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Asks for confirmation first. With a network connection and a selected student, it clears the
     * login flag and the feedback value and asks the server to drop this device's token. Without a
     * network it only clears the login flag.
     */
    private void logout() {

        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        // Setting Dialog Title
        alertDialogBuilder.setTitle("Logout");
        // Setting Dialog Message
        alertDialogBuilder.setMessage("Do you want to Exit?");
        // Setting Positive "Ok" Button
        alertDialogBuilder.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (NetworkManager.isNetworkAvailable()) {
                            Student student = LoginFeatureController.getInstance().getSeletedStudent();
                            if (student != null) {
                                // Unregister student from gcm on server
                                SmartCookieSharedPreferences.setLoginFlag(false);
                                SmartCookieSharedPreferences.setfeedback("");
                                // The server reply is routed like registerGCMtoServer's, so on
                                // status 200 it opens the school list or the advertisement screen.
                                deleteGCMfromServer(student);
                            }

                        } else {
                            SmartCookieSharedPreferences.setLoginFlag(false);
                            showNetworkMessage(false);
                        }
                    }
                });

        // Setting Neutral "Cancel" Button
        alertDialogBuilder.setNeutralButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // Showing Alert Message
        alertDialogBuilder.show();

    }


    /**
     * Tells the server that the selected student accepted the terms, with user type "student" and
     * the student's school as college code. On status 200 it runs the same GCM step as a direct
     * login. A student must already be selected, or reading its fields fails.
     */
    private void agreeTandC() {
        final Student student = LoginFeatureController.getInstance().getSeletedStudent();
        InputTandC inputTandC = new InputTandC();
        inputTandC.setAcceptTerms("1");
        inputTandC.setCollegeCode(student.getSchoolId());
        inputTandC.setUserId(String.valueOf(student.getId()));
        inputTandC.setUserType("student");

        Log.e("TAG", "AcceptTandC Input : " + new Gson().toJson(inputTandC));
        ApiClient.getClient().create(AuthenticationApi.class).getTandC(inputTandC).enqueue(new Callback<OutputTandC>() {
            @Override
            public void onResponse(Call<OutputTandC> call, Response<OutputTandC> response) {

                Log.e("TAG", "AcceptTandC  Response : " + new Gson().toJson(response.body()));
                if (response.body() != null) {
                    if (response.body().getResponseStatus() == 200) {
                        // Unlike the direct login path, this path shows no warning when Play
                        // services are unavailable.
                        if (isPlayServiceSupportable) {
                            // Registering student to gcm on server
                            if (SmartCookieSharedPreferences.getDeviceRegisteredOnServer()) {
                                registerGCMtoServer(String.valueOf(student.getId()), SmartCookieSharedPreferences.getGCMSharedPreference("KEY_GCM"));
                            } else {
                                getGCMId();
                            }
                        }
                    } else {
                        CommonFunctions.showToast(response.body().getResponseMessage());
                    }
                } else {
                    CommonFunctions.showToast("Server Error");
                }
            }

            @Override
            public void onFailure(Call<OutputTandC> call, Throwable t) {
                CommonFunctions.showToast("Something went wrong");
            }
        });
    }

    /**
     * Copies the device details from MainApplication into the shared fields. Coordinates change
     * only when a GPS tracker exists; otherwise the earlier values, initially 0.0, are sent.
     */
    private void getMoreDetails() {
        method = MainApplication.getMethod();
        devicedetails = MainApplication.getDeviceDetails();
        devicetype = MainApplication.getDeviceType();
        platformos = MainApplication.getPlatformOS();
        ipaddress = MainApplication.getIPAddress();
        if (MainApplication.GetGps() != null) {
            latitude = MainApplication.GetGps().getLatitude();
            longitude = MainApplication.GetGps().getLongitude();
        }
    }


    /**
     * Finishing the host activity after starting AddAdvertisement keeps the back button from
     * returning to the login screen.
     */
    private void _startAdd() {

        startActivity(new Intent(getActivity(), AddAdvertisement.class));
        getActivity().finish();
    }


    /**
     * Sends the token for the given user with entity "105". On status 200 it routes by the
     * selected student: a status of "yes", or a school id equal to "open" in any letter case,
     * opens SchoolListActivity, and anything else goes to _startAdd. For example, status null with
     * school id "OPEN" opens the school list, while status "no" with school id "123" opens the
     * advertisement screen. A reply other than 200 leaves the user on this screen.
     */
    private void registerGCMtoServer(String userId, String gcmId) {
        showOrHideLoadingSpinner(true);
        AuthenticationApi apiInterface = ApiClient.getClient().create(AuthenticationApi.class);
        InputParamerUpdateGCM inputParamerUpdateGCM = new InputParamerUpdateGCM();
        inputParamerUpdateGCM.setEntityId("105");
        inputParamerUpdateGCM.setGcmId(gcmId);
        inputParamerUpdateGCM.setUserId(userId);

        Log.e("TAG", "GCM Input: " + new Gson().toJson(inputParamerUpdateGCM));
        apiInterface.updateGcm(inputParamerUpdateGCM).enqueue(new Callback<OutputForgotPass>() {
            @Override
            public void onResponse(Call<OutputForgotPass> call, Response<OutputForgotPass> response) {
                Student teacherDetails = LoginFeatureController.getInstance().getSeletedStudent();
                Log.e("TAG", "GCM Response: " + new Gson().toJson(response.body()));
                if (response.body() != null) {
                    if (response.body().getResponseStatus() == 200) {

                        // The null check is needed because equals is called on the status. When it
                        // is null, only the school id decides, and the outcome follows the same
                        // rule as the branch above.
                        if (teacherDetails.getStatus() != null) {
                            if (teacherDetails.getStatus().equals("yes") ||
                                    teacherDetails.getSchoolId().equalsIgnoreCase("open")) {
                                Intent i = new Intent(getActivity(), SchoolListActivity.class);
                                startActivity(i);
                            } else {
                                _startAdd();
                            }
                        } else {
                            if (teacherDetails.getSchoolId().equalsIgnoreCase("open")) {
                                Intent i = new Intent(getActivity(), SchoolListActivity.class);
                                startActivity(i);
                            } else {
                                _startAdd();
                            }
                        }
                    }
                } else {
                    CommonFunctions.showToast("Server Error");
                }

                showOrHideLoadingSpinner(false);
            }

            @Override
            public void onFailure(Call<OutputForgotPass> call, Throwable t) {
                showOrHideLoadingSpinner(false);
                Log.d("myResponse:", "MSG" + t.toString());
            }
        });
    }

    /**
     * Asks the server to forget this device's stored token for the student, identified by PRN and
     * member id. The reply is routed with the same school-list-or-advertisement rule as
     * registerGCMtoServer.
     */
    private void deleteGCMfromServer(Student student) {
        showOrHideLoadingSpinner(true);
        AuthenticationApi apiInterface = ApiClient.getClient().create(AuthenticationApi.class);
        InputParamerDeleteGCM inputParamerDeleteGCM = new InputParamerDeleteGCM();
        inputParamerDeleteGCM.setStdPrn(student.getS_PRN());
        inputParamerDeleteGCM.setGcmId(SmartCookieSharedPreferences.getGCMSharedPreference("KEY_GCM"));
        inputParamerDeleteGCM.setStudentId(student.getMemberId());

        Log.e("TAG", "GCM Input: " + new Gson().toJson(inputParamerDeleteGCM));
        apiInterface.deleteGcm(inputParamerDeleteGCM).enqueue(new Callback<OutputForgotPass>() {
            @Override
            public void onResponse(Call<OutputForgotPass> call, Response<OutputForgotPass> response) {
                Student teacherDetails = LoginFeatureController.getInstance().getSeletedStudent();
                Log.e("TAG", "GCM Response: " + new Gson().toJson(response.body()));
                if (response.body() != null) {
                    if (response.body().getResponseStatus() == 200) {

                        // Reads the selected student again in the callback, so the routing depends
                        // on whichever student is selected when the reply arrives.
                        if (teacherDetails.getStatus() != null) {
                            if (teacherDetails.getStatus().equals("yes") ||
                                    teacherDetails.getSchoolId().equalsIgnoreCase("open")) {
                                Intent i = new Intent(getActivity(), SchoolListActivity.class);
                                startActivity(i);
                            } else {
                                _startAdd();
                            }
                        } else {
                            if (teacherDetails.getSchoolId().equalsIgnoreCase("open")) {
                                Intent i = new Intent(getActivity(), SchoolListActivity.class);
                                startActivity(i);
                            } else {
                                _startAdd();
                            }
                        }
                    }
                } else {
                    CommonFunctions.showToast("Server Error");
                }

                showOrHideLoadingSpinner(false);
            }

            @Override
            public void onFailure(Call<OutputForgotPass> call, Throwable t) {
                showOrHideLoadingSpinner(false);
                Log.d("myResponse:", "MSG" + t.toString());
            }
        });

    }

    /**
     * Posts the change to the UI thread, so callers on any thread can use it. It needs the
     * fragment to be attached, because getActivity() is dereferenced.
     */
    public void showOrHideLoadingSpinner(final boolean visibility) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (visibility) {
                    _rlProgressview.setVisibility(View.VISIBLE);
                    _rlProgressview.setVisibility(View.VISIBLE);
                    _rlProgressview.setVisibility(View.VISIBLE);
                } else {
                    _rlProgressview.setVisibility(View.GONE);
                    _rlProgressview.setVisibility(View.GONE);
                    _rlProgressview.setVisibility(View.GONE);

                }
            }
        });
    }

    /**
     * Always shows the same fixed error text and toast, whatever is passed in.
     */
    public void showemailId(String message) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                txt_errmsg.setText("Please Enter Your Email Id");
                Toast.makeText(getActivity(), "Please enter EmailId", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each of these helpers writes one fixed message into txt_errmsg only when given true. A false
     * argument does nothing, and the helpers never change the error view's visibility.
     */
    public void showCodeError(final boolean visibility) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visibility) {
                    txt_errmsg.setText("Please Enter Your College Code");
                }
            }
        });
    }

    public void showPRNError(final boolean visibility) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visibility) {
                    txt_errmsg.setText("Please Enter Your PRN");
                }
            }
        });
    }

    public void showEmailError(final boolean visibility) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visibility) {
                    txt_errmsg.setText("Please Enter Your Email Id");
                }
            }
        });
    }

    /**
     * The same password message is shown for Email and Mobile-No logins where both the password
     * and the OTP are blank.
     */
    public void showPasswordError(final boolean visibility) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visibility) {
                    txt_errmsg.setText("Please Enter Your Password");
                }
            }
        });
    }

    public void showMemberIdError(final boolean visibility) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visibility) {
                    txt_errmsg.setText("Please Enter Your MemberId");
                }
            }
        });
    }

    public void showMobileError(final boolean visibility) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visibility) {
                    txt_errmsg.setText("Please Enter Your Mobile");
                }
            }
        });
    }

    /**
     * Shown only when the country spinner's selected text is blank. That spinner always has a
     * selection, so this message depends on its item values.
     */
    public void showCountryCode(final boolean visibility) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visibility) {
                    txt_errmsg.setText("Please Enter Your Country code");
                }
            }
        });
    }

    /**
     * Checks run in a fixed order and only the first match shows a toast: the placeholder login
     * type, then both fields empty, then username, then password. When every check passes, nothing
     * is shown.
     */
    public void showCredentialMessage(final String username, final String password, String loginType) {
        if (loginType.equals("Select Login Type")) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), "Please Select Login Type", Toast.LENGTH_SHORT).show();
                }
            });
        } else if (TextUtils.isEmpty(username) && TextUtils.isEmpty(password)) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), "Please enter credentials", Toast.LENGTH_SHORT).show();
                }
            });
        } else if (TextUtils.isEmpty(username)) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), "Please enter username", Toast.LENGTH_SHORT).show();
                }
            });
        } else if (TextUtils.isEmpty(password)) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), "Please enter password", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * true shows the short "network available" toast, and false shows the long "network
     * unavailable" toast.
     */
    public void showNetworkMessage(final boolean visibility) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visibility) {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.network_available), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.network_unavailable), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The warning appears only when false is passed, so callers pass false to signal that Play
     * services are missing.
     */
    public void showPlayServiceNotSupportable(final boolean visibility) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!visibility) {
                    Toast.makeText(getActivity(), "Warning! Your device is not supportable to receive notification", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Clears college code, username and password, but not the OTP boxes. It runs every time a
     * login type is picked, so switching types discards whatever was typed.
     */
    public void showClearAllField(final boolean visibility) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visibility) {
                    _etcollege_code.setText("");
                    _etUsername.setText("");
                    _etpassword.setText("");
                }
            }
        });
    }

    public void showbadRequestMessage() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), getActivity().getString(R.string.BadRequest), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns true only when READ_EXTERNAL_STORAGE is currently granted.
     */
    public boolean isReadStorageAllowed() {
        int result = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;
        return false;
    }

    /**
     * Requests READ_EXTERNAL_STORAGE with request code 10. The result is delivered to the host
     * activity's onRequestPermissionsResult for that code.
     */
    public void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {

        }
        ActivityCompat.requestPermissions(getActivity(),
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                10);
    }

    /**
     * Both spinners report here, and the branches match the selected item's text. A country code
     * selection normally matches no label and falls to the last branch, which only makes the login
     * layout and its buttons visible.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The placeholder hides every input, including the OTP views, but keeps the login button
        // visible.
        if (parent.getItemAtPosition(position).toString().equals("Select Login Type")) {
            spncontrycode.setVisibility(View.GONE);
            ll_UserName.setVisibility(View.GONE);
            ll_password.setVisibility(View.GONE);
            viewPassword.setVisibility(View.GONE);
            viewUser.setVisibility(View.GONE);
            lay_college_code.setVisibility(View.GONE);
            _login.setVisibility(View.VISIBLE);
            txtforgotpassword.setVisibility(View.VISIBLE);
            otpLogin.setVisibility(View.GONE);
            otp_layout.setVisibility(View.GONE);
            _continue.setVisibility(View.GONE);
            showClearAllField(true);
        } else if (parent.getItemAtPosition(position).toString().equals("PRN")) {
            ll_UserName.setVisibility(View.VISIBLE);
            ll_password.setVisibility(View.VISIBLE);
            viewPassword.setVisibility(View.VISIBLE);
            viewUser.setVisibility(View.VISIBLE);
            lay_college_code.setVisibility(View.VISIBLE);
            spncontrycode.setVisibility(View.GONE);
            login_layout.setVisibility(View.VISIBLE);
            _login.setVisibility(View.VISIBLE);
            txtforgotpassword.setVisibility(View.VISIBLE);
            _etUsername.setHint("PRN");
            _etcollege_code.setFocusable(true);
            _etcollege_code.requestFocus();
            showClearAllField(true);
            otpLogin.setVisibility(View.GONE);
            otp_layout.setVisibility(View.GONE);
            _continue.setVisibility(View.GONE);

        } else if (parent.getItemAtPosition(position).toString().equals("Mobile-No")) {
            ll_UserName.setVisibility(View.VISIBLE);
            ll_password.setVisibility(View.VISIBLE);
            viewPassword.setVisibility(View.VISIBLE);
            viewUser.setVisibility(View.VISIBLE);
            spncontrycode.setVisibility(View.VISIBLE);
            lay_college_code.setVisibility(View.VISIBLE);
            login_layout.setVisibility(View.VISIBLE);
            _login.setVisibility(View.VISIBLE);
            txtforgotpassword.setVisibility(View.VISIBLE);
            _etUsername.setHint("Mobile-No");
            showClearAllField(true);
            otpLogin.setVisibility(View.VISIBLE);
            otp_layout.setVisibility(View.GONE);
            _continue.setVisibility(View.GONE);
        } else if (parent.getItemAtPosition(position).toString().equals("MemberId")) {
            // "MemberId" leaves the layout unchanged
        } else if (parent.getItemAtPosition(position).toString().equals("MemberID")) {
            ll_UserName.setVisibility(View.VISIBLE);
            ll_password.setVisibility(View.VISIBLE);
            viewPassword.setVisibility(View.VISIBLE);
            viewUser.setVisibility(View.VISIBLE);
            spncontrycode.setVisibility(View.GONE);
            lay_college_code.setVisibility(View.GONE);
            login_layout.setVisibility(View.VISIBLE);
            _login.setVisibility(View.VISIBLE);
            txtforgotpassword.setVisibility(View.VISIBLE);
            _etUsername.setHint("MemberId");
            showClearAllField(true);
            otpLogin.setVisibility(View.GONE);
            otp_layout.setVisibility(View.GONE);
            _continue.setVisibility(View.GONE);
        } else if (parent.getItemAtPosition(position).toString().equals("Email")) {
            ll_UserName.setVisibility(View.VISIBLE);
            ll_password.setVisibility(View.VISIBLE);
            viewPassword.setVisibility(View.VISIBLE);
            viewUser.setVisibility(View.VISIBLE);
            spncontrycode.setVisibility(View.GONE);
            lay_college_code.setVisibility(View.VISIBLE);
            _etUsername.setHint("Email-Id");
            login_layout.setVisibility(View.VISIBLE);
            _login.setVisibility(View.VISIBLE);
            txtforgotpassword.setVisibility(View.VISIBLE);
            showClearAllField(true);
            otpLogin.setVisibility(View.VISIBLE);
            otp_layout.setVisibility(View.GONE);
            _continue.setVisibility(View.GONE);
        } else if (parent.getItemAtPosition(position).toString().equals("Social Login")) {
            // Facebook and Google sign-in are the other login screen's (ui.LoginFragment): open it over this one
            spn_logintype.setSelection(0);
            // getId() is this fragment's container id, so LoginFragment replaces it in the same
            // container. Because of addToBackStack, pressing back brings this screen back.
            getFragmentManager().beginTransaction().replace(getId(), new LoginFragment()).addToBackStack(null).commit();
            // The visibility changes that follow apply to this fragment's own view, which is
            // detached once the replace commits.
            login_layout.setVisibility(View.GONE);
            _login.setVisibility(View.GONE);
            txtforgotpassword.setVisibility(View.GONE);
        } else {
            // Reached by country code selections and any unknown login-type text. It leaves the
            // input rows as they were.
            login_layout.setVisibility(View.VISIBLE);
            _login.setVisibility(View.VISIBLE);
            txtforgotpassword.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Nothing to reset when the selection disappears, so both spinners ignore this callback.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * Starts AfterLoginActivity and finishes the host activity, so back does not return to login.
     */
    private void _startAfterLoginActivity() {
        startActivity(new Intent(getActivity(), AfterLoginActivity.class));
        getActivity().finish();
    }


    /**
     * Records whether Play services are usable and, only if they are, starts a background token
     * fetch. It runs at creation and again after a login when no token is stored yet.
     */
    private void getGCMId() {
        if (checkPlayServices()) {
            isPlayServiceSupportable = true;
            registerInBackground();
        } else {
            isPlayServiceSupportable = false;
        }
    }

    /**
     * Returns true only when Play services are available. A problem the user can resolve shows the
     * platform's error dialog with request code 9000 and returns false. An unresolvable one
     * finishes the host activity, after which it still returns false.
     */
    private boolean checkPlayServices() {
        int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(getActivity());
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(getActivity(), result,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.i("Check Play Services", "This device is not supported.");
                getActivity().finish();
            }
            return false;
        }
        return true;
    }

    /**
     * The token is fetched on a worker thread because gcm.register performs network I/O. On
     * success the token and a true flag go into shared preferences; an IOException stores false.
     * onPostExecute then runs on the UI thread with the outcome.
     */
    private void registerInBackground() {
        new AsyncTask<String, String, String>() {

            @Override
            protected void onPostExecute(String s) {
                // the token is stored now: tell the server, which moves on from login
                Student student = LoginFeatureController.getInstance().getSeletedStudent();
                // Skips the server call when no student is selected yet or the token fetch failed,
                // so the fetch started from onCreateView usually just stores the token.
                if (student != null && SmartCookieSharedPreferences.getDeviceRegisteredOnServer()) {
                    registerGCMtoServer(String.valueOf(student.getId()), SmartCookieSharedPreferences.getGCMSharedPreference("KEY_GCM"));
                }
            }

            @Override
            protected String doInBackground(String... strings) {
                String msg;

                try {
                    // The GoogleCloudMessaging instance is kept in a field, so later fetches reuse
                    // it.
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(getActivity());
                    }
                    String regId = gcm.register("YOUR_GCM_SENDER_ID");
                    Log.d("RegisterActivity",
                            "registerInBackground - regId: "
                                    + regId);
                    msg = "Device registered, registration ID=" + regId;
                    SmartCookieSharedPreferences.setGCMSharedPreference("KEY_GCM", regId);
                    // The flag is set as soon as a token is stored locally. The login path treats
                    // it as "a token is available to send".
                    SmartCookieSharedPreferences.setDeviceRegisteredOnServer(true);

                } catch (IOException ex) {
                    msg = "Error :" + ex.getMessage();

                    Log.d("RegisterActivity", "Error: " + msg);
                    // A failed fetch makes the next login call getGCMId again instead of sending a
                    // stale token.
                    SmartCookieSharedPreferences.setDeviceRegisteredOnServer(false);
                }
                Log.d("RegisterActivity", "AsyncTask completed: " + msg);
                return msg;

            }


        }.execute(null, null, null);
    }


    /**
     * Uses its own Retrofit instance whose base URL is the https form of
     * WebserviceConstants.BASE_HELP_URL_dev, so the environment radio buttons do not affect it.
     * The request asks for the school project's student help in its Android version.
     */
    private void helpUrl() {

        String BASE_GET_HELP_LINK = "https://" + WebserviceConstants.BASE_HELP_URL_dev;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_GET_HELP_LINK)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        AuthenticationApi apiInterface = retrofit.create(AuthenticationApi.class);
        StudentHelpInput teacherHelpInput = new StudentHelpInput();
        teacherHelpInput.setProject("school");
        teacherHelpInput.setEntity("student");
        teacherHelpInput.setTechnology("android");

        Log.e("TAG", "Help Input: " + new Gson().toJson(teacherHelpInput));
        apiInterface.getHelpUrl(teacherHelpInput).enqueue(new Callback<StudenthelpOutput>() {
            @Override
            public void onResponse(Call<StudenthelpOutput> call, Response<StudenthelpOutput> response) {

                // A 200 reply fills the video and PDF links, and other statuses show the server's
                // message. A null body or a failure leaves both links empty, so the help dialog
                // reports them as not available.
                if (response.body() != null) {
                    if (response.body().getResponseStatus() == 200) {
                        helpVideoStudent = response.body().getStudentVideo();
                        helpPdfStudent = response.body().getStudentPdf();
                    } else {
                        Toast.makeText(NetworkManager.getApplicationContext(), response.body().getResponseMessage(), Toast.LENGTH_SHORT).show();

                    }
                }


            }

            @Override
            public void onFailure(Call<StudenthelpOutput> call, Throwable t) {

            }


        });

    }
}
