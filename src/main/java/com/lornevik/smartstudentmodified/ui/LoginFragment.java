/*
 * Login screen for the app. onCreateView inflates the layout and _initUI binds every widget. The
 * view and this fragment are then handed to a LoginFragmentController, and _registerUIListeners
 * makes that controller the listener for clicks and login-type spinner selections. Most public
 * show and check methods post their Toast or view change through runOnUiThread, so they can be
 * called from any thread while the fragment is attached. _isRememberMeClicked refills the form
 * from a stored record, and onActivityResult routes Google sign-in results to the controller and
 * every other result to the Facebook CallbackManager.
 */
package com.lornevik.smartstudentmodified.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.database.UserSession;
import com.lornevik.smartstudentmodified.models.UserRemeber;
import com.lornevik.smartstudentmodified.ui.controller.LoginFragmentController;
import com.lornevik.smartstudentmodified.utils.GPSTracker;
import com.lornevik.smartstudentmodified.utils.HelperClass;
import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

public class LoginFragment extends Fragment {

    /**
     * Root view inflated in onCreateView; every findViewById in _initUI reads from it, so it must
     * be assigned before _initUI runs.
     */
    private View _view;
    /**
     * Static, so one value is shared by all instances and the most recent onCreateView wins;
     * showloginsuccesmassage uses it for the Welcome toast instead of getActivity().
     */
    public static Context context;
    private EditText _etUsername;
    private EditText _etpassword;
    private Button _login;
    private Button _signup;
    private EditText _etcollege_code;
    private LinearLayout ll_UserName;
    private LinearLayout ll_password;
    private RelativeLayout _rlProgressview;
    /**
     * Built in onCreateView and closed and cleared in onDestroy; onActivityResult passes Google
     * sign-in results to it.
     */
    private LoginFragmentController _loginController = null;
    private Spinner spn_logintype;
    private CheckBox chk_remember;
    TextView txtforgotpassword;
    GPSTracker gpsTracker;
    private RadioGroup rdg_app_type;
    private RadioButton rbtn_production;
    private RadioButton rbtn_test;
    private RadioButton rbtn_dev;
    /**
     * Holds the record most recently loaded by _isRememberMeClicked, for whichever login type was
     * asked for.
     */
    private UserRemeber user;
    /**
     * Clicks on these three social login layouts are all sent to the controller by
     * _registerUIListeners.
     */
    private LinearLayout fb_login, g_plus_logoin, linked_login;
    private LinearLayout social_login_layout, login_layout;

    /**
     * Facebook call back functionality
     */
    public CallbackManager callbackManager;

    /**
     * The CallbackManager is created at construction, so it already exists when onActivityResult
     * forwards non-Google results to it.
     */
    public LoginFragment() {
        callbackManager = CallbackManager.Factory.create();
    }

    /**
     * onActivityResult compares requestCode with this value to tell a Google sign-in result from a
     * Facebook one, so the Google sign-in intent has to be launched with this same code.
     */
    public static final int RC_SIGN_IN = 9001;

    double latitude = 0, longitude = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's layout params are not resolved against
        // container; the returned view is attached by the framework.
        _view = inflater.inflate(R.layout.activity_loginpage, null);
        // Widgets must be bound before the controller is built and before listeners are set,
        // because both use these fields.
        _initUI();
        context = getActivity();
        _loginController = new LoginFragmentController(this, _view);
        // Listeners are set only after _loginController exists; setting them earlier would
        // register null, and clicks would have no handler.
        _registerUIListeners();
        return _view;
    }

    /*
    This method is used to hide device keypad
     */
    public void _hideKeyPad() {
        // The keyboard is hidden on the UI thread using the window token of this fragment's view,
        // so the call is only valid while the fragment is attached and its view exists.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Flags of 0 hide the keyboard whether it was opened implicitly or explicitly.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }
        });
    }

    /**
     * Each id must exist in activity_loginpage; a missing one leaves its field null, and
     * _registerUIListeners would then fail on that field.
     */
    private void _initUI() {
        _etUsername = (EditText) _view.findViewById(R.id.etxt_userid);
        ll_UserName = (LinearLayout) _view.findViewById(R.id.ll_UserName);
        _etpassword = (EditText) _view.findViewById(R.id.etxt_passwd);
        ll_password = (LinearLayout) _view.findViewById(R.id.ll_password);
        _etcollege_code = (EditText) _view.findViewById(R.id.etxt_college_code);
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
        login_layout = (LinearLayout) _view.findViewById(R.id.loginLayout);
        social_login_layout = (LinearLayout) _view.findViewById(R.id.social_login_layout);
        fb_login = (LinearLayout) _view.findViewById(R.id.layfb_social_login);
        g_plus_logoin = (LinearLayout) _view.findViewById(R.id.laygoogle_social_login);
        linked_login = (LinearLayout) _view.findViewById(R.id.laylinkedin_social_login);
    }

    /**
     * Refills the form from the stored remember-me record chosen by loginId: 1 email, 2 mobile
     * number, 3 PRN, 4 member id; any other value changes nothing. It calls setText directly
     * rather than through runOnUiThread, so it must be called on the UI thread.
     */
    public void _isRememberMeClicked(int loginId) {
        if (loginId == 1) {
            Toast.makeText(getActivity(), "Email Id", Toast.LENGTH_SHORT).show();

            // If no record exists, only the toast is shown and the fields keep their current text.
            user = (UserRemeber) MainApplication.dbhelper.getRememberEmailFromDB();
            if (user != null) {
                final String password = user.getPassword1();
                final String college_code = user.get_prn();
                final String chk__remember = user.isRememberMe();
                final String email_id = user.getUserName();
                // isRememberMe is stored as text. "true" fills username, password and college code
                // and ticks the box, "false" clears them, and any other string leaves the form
                // untouched. For example, a record whose flag is "true" puts getUserName() into
                // the username field and get_prn() into the college code field.
                if (chk__remember.equals("true")) {
                    _etUsername.setText(email_id);
                    _etpassword.setText(password);
                    _etcollege_code.setText(college_code);
                    // The session name is set from the stored username before any login is
                    // attempted, and is reset to "" in the "false" branch below.
                    UserSession.setName(email_id);
                    chk_remember.setChecked(true);
                }
                if (chk__remember.equals("false")) {
                    _etUsername.setText("");
                    _etpassword.setText("");
                    _etcollege_code.setText("");
                    UserSession.setName("");
                    chk_remember.setChecked(false);
                }
            }
        }

        // Same refill as type 1, but the record comes from the mobile-number store.
        if (loginId == 2) {
            Toast.makeText(getActivity(), "Mobile No.", Toast.LENGTH_SHORT).show();
            user = (UserRemeber) MainApplication.dbhelper.getRememberMobileFromDB();
            if (user != null) {
                final String password = user.getPassword1();
                final String college_code = user.get_prn();
                final String chk__remember = user.isRememberMe();
                final String email_id = user.getUserName();
                if (chk__remember.equals("true")) {
                    _etUsername.setText(email_id);
                    _etpassword.setText(password);
                    _etcollege_code.setText(college_code);
                    UserSession.setName(email_id);
                    chk_remember.setChecked(true);
                }
                if (chk__remember.equals("false")) {
                    _etUsername.setText("");
                    _etpassword.setText("");
                    _etcollege_code.setText("");
                    UserSession.setName("");
                    chk_remember.setChecked(false);
                }
            }
        }

        // Type 3 reads the general user record (getUserRememberFromDB) instead of a type-specific
        // one.
        if (loginId == 3) {
            Toast.makeText(getActivity(), "PRN", Toast.LENGTH_SHORT).show();
            user = (UserRemeber) MainApplication.dbhelper.getUserRememberFromDB();
            if (user != null) {
                final String password = user.getPassword1();
                final String college_code = user.get_prn();
                final String chk__remember = user.isRememberMe();
                final String email_id = user.getUserName();
                if (chk__remember.equals("true")) {
                    _etUsername.setText(email_id);
                    _etpassword.setText(password);
                    _etcollege_code.setText(college_code);
                    UserSession.setName(email_id);
                    chk_remember.setChecked(true);
                }
                if (chk__remember.equals("false")) {
                    _etUsername.setText("");
                    _etpassword.setText("");
                    _etcollege_code.setText("");
                    UserSession.setName("");
                    chk_remember.setChecked(false);
                }
            }
        }

        // Type 4 uses the member-id store; the refill rules are the same as for the other three
        // types.
        if (loginId == 4) {
            Toast.makeText(getActivity(), "Member Id", Toast.LENGTH_SHORT).show();
            user = (UserRemeber) MainApplication.dbhelper.getRememberMemberIdFromDB();
            if (user != null) {
                final String password = user.getPassword1();
                final String college_code = user.get_prn();
                final String chk__remember = user.isRememberMe();
                final String email_id = user.getUserName();
                if (chk__remember.equals("true")) {
                    _etUsername.setText(email_id);
                    _etpassword.setText(password);
                    _etcollege_code.setText(college_code);
                    UserSession.setName(email_id);
                    chk_remember.setChecked(true);
                }
                if (chk__remember.equals("false")) {
                    _etUsername.setText("");
                    _etpassword.setText("");
                    _etcollege_code.setText("");
                    UserSession.setName("");
                    chk_remember.setChecked(false);
                }
            }
        }
    }


    private void _registerUIListeners() {
        // One controller object handles the buttons, the forgot-password text, the spinner and the
        // three social layouts, so adding a clickable widget means handling it in the controller
        // too.
        _login.setOnClickListener(_loginController);
        _signup.setOnClickListener(_loginController);
        txtforgotpassword.setOnClickListener(_loginController);
        spn_logintype.setOnItemSelectedListener(_loginController);
        spn_logintype.setOnItemSelectedListener(_loginController);
        fb_login.setOnClickListener(_loginController);
        g_plus_logoin.setOnClickListener(_loginController);
        linked_login.setOnClickListener(_loginController);

    }


    /**
     * Show/Hide Loading Spinner
     *
     * @param isVisible
     */
    public void showOrHideLoadingSpinner(final boolean isVisible) {
        // Posted to the UI thread so background work can toggle the overlay. GONE also removes it
        // from layout, unlike INVISIBLE.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isVisible) {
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
     * check whether the password is recovered
     *
     * @param isVisible
     */
    public void IsPasswordRecovered(boolean isVisible) {
        // The argument is copied to a final local so the anonymous Runnable can capture it.
        final boolean temp = isVisible;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (temp) {
                    // The result is shown in a dialog rather than a toast, with text from string
                    // resources.
                    HelperClass.OpenAlertDialog(getActivity().getString(R.string.password_recovered), getActivity());
                } else {
                    HelperClass.OpenAlertDialog(getActivity().getString(R.string.password_not_recovered), getActivity());
                }
            }
        });
    }


    /**
     * Show Toast message when EmailId is Empty
     *
     * @param emailId
     */
    public void showemailId(String emailId) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), "Please enter EmailId", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Show Toast message when College code is Empty
     *
     * @param isCollege
     */
    public void showCodeError(boolean isCollege) {
        // A toast appears only for true; false does nothing. The PRN, email, password, member id,
        // mobile and country-code methods below follow the same rule.
        final boolean temp = isCollege;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (temp) {
                    Toast.makeText(getActivity(), "Please Enter College Code", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Show Toast message when PRN is Empty
     *
     * @param isPrn
     */
    public void showPRNError(boolean isPrn) {
        final boolean temp_prn = isPrn;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (temp_prn) {
                    Toast.makeText(getActivity(), "Please Enter Your PRN", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Show Toast message when EmailId is Empty
     *
     * @param isEmailId
     */
    public void showEmailError(boolean isEmailId) {
        final boolean temp_email = isEmailId;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (temp_email) {
                    Toast.makeText(getActivity(), "Please Enter Your Email Id", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Show Toast message when Password is Empty
     *
     * @param isPassword
     */
    public void showPasswordError(boolean isPassword) {
        final boolean temp_password = isPassword;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (temp_password) {
                    Toast.makeText(getActivity(), "Please Enter Your Password", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Show Toast message when MemberId/Code is Empty
     *
     * @param isMemberId
     */

    public void showMemberIdError(boolean isMemberId) {
        final boolean temp_memberId = isMemberId;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (temp_memberId) {
                    Toast.makeText(getActivity(), "Please Enter Your MemberId", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Show Toast message when Mobile No is Empty
     *
     * @param isMobile
     */
    public void showMobileError(boolean isMobile) {
        final boolean temp_mobile = isMobile;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (temp_mobile) {
                    Toast.makeText(getActivity(), "Please Enter Your Mobile", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Show Toast message when CountryCode/Std code is Empty
     *
     * @param isCountryCode
     */
    public void showCountryCode(boolean isCountryCode) {
        final boolean temp_Ccode = isCountryCode;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (temp_Ccode) {
                    Toast.makeText(getActivity(), "Please Enter Your Country Code", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * show toast message when credential is empty
     */
    public void showCredentialMessage(final String email, final String password, String KLogin_id) {
        // Compares the spinner text exactly with the prompt "Select Login Type", so a login type
        // must be chosen before the credentials are checked.
        final String type = KLogin_id;
        if (type.equals("Select Login Type")) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), "Please Select Login Type", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Checks run in order and only the first failure shows a message. For example, type
            // "Email", email "" and password "x" skips this branch and shows "Please enter
            // username". With both values filled in, no toast is shown.
            if (TextUtils.isEmpty(email) && TextUtils.isEmpty(password)) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), "Please enter credentials", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                if (TextUtils.isEmpty(email)) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(), "Please enter username", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // Reached only when the username is present, so a lone missing password gets
                    // its own message.
                    if (TextUtils.isEmpty(password)) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), "Please enter password", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * show toast message when network is
     * available or not.
     */
    public void showNetworkMessage(boolean isAvailable) {
        // An unavailable network is shown with LENGTH_LONG and an available one with LENGTH_SHORT.
        final boolean temp = isAvailable;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (temp)
                    Toast.makeText(getActivity(), getActivity().getString(R.string.network_available), Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(getActivity(), getActivity().getString(R.string.network_unavailable), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before onCreateView built the controller;
        // clearing the field after close() drops the reference.
        if (_loginController != null) {
            _loginController.close();
            _loginController = null;
        }
    }

    /**
     * return warning message when user
     * is not authorized.
     *
     * @param isAuthorized
     */
    public void showUnauthorizedMessage(boolean isAuthorized) {
        // The message is shown only when isAuthorized is false; true shows nothing.
        final boolean temp = isAuthorized;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!temp)
                    Toast.makeText(getActivity(), getActivity().getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * show message when user login successfully
     *
     * @param isGoing
     */
    public void showloginsuccesmassage(boolean isGoing) {
        // True shows "Welcome" using the static context; false shows the login_Unsuccefull string
        // resource through getActivity().
        final boolean temp = isGoing;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (temp) {
                    Toast.makeText(context, "Welcome", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.login_Unsuccefull), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * show message if GCM not registered
     *
     * @param isGoing
     */
    public void showGCMsmassage(boolean isGoing) {
        // Warns only when GCM registration failed (false).
        final boolean temp = isGoing;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!temp) {
                    Toast.makeText(getActivity(), "Sorry! We are Unable to Register GCM", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * False shows a long toast warning that notifications can't be received; true shows nothing.
     */
    public void showPlayServiceNotSupportable(boolean isSupport) {
        final boolean temp = isSupport;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!temp) {
                    Toast.makeText(getActivity(), "Warning! Your device is not supportable to receive notification", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /*
    Clear all fields on the login form
     */
    public void showClearAllField(boolean isField) {
        // Clears only the three text fields. Unlike the "false" branch of _isRememberMeClicked, it
        // does not untick chk_remember or reset UserSession.
        final boolean temp = isField;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (temp) {
                    _etcollege_code.setText("");
                    _etUsername.setText("");
                    _etpassword.setText("");
                }
            }
        });
    }

    /**
     * Showing Error Message for a bad request.
     */
    public void showbadRequestMessage() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), getActivity().getString(R.string.BadRequest), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns true only when READ_EXTERNAL_STORAGE is granted; denied, or not yet asked, returns
     * false.
     */
    public boolean isReadStorageAllowed() {
        //Getting the permission status
        int result = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        //If permission is granted returning true
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;
        //If permission is not granted returning false
        return false;
    }

    //Requesting permission
    public void requestStoragePermission() {

        // The request is made through the host activity with request code 10, so the grant or
        // denial is delivered to the activity's onRequestPermissionsResult with that code.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
        }

        //And finally ask for the permission
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This runs only for results routed to this fragment, either from an intent it started
        // itself or one the host activity forwards.
        super.onActivityResult(requestCode, resultCode, data);
        // Google sign-in result goes to the controller, everything else to Facebook
        if (requestCode == RC_SIGN_IN) {
            // The GoogleSignInResult is unpacked from the returned intent, and the controller
            // decides what success or failure means.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            _loginController.handleSignInResult(result);
        } else {

            //Facebook Callback function
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }


}
