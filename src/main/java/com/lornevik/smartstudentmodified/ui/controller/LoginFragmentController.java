/*
 * Drives the login screen: it binds the fragment's form views, runs credential logins (PRN, Email,
 * MemberID, Mobile-No) and social logins (Facebook, Google, and a JSON profile handed in through
 * setUserProfile), and reacts to server replies. Each request goes through a singleton feature
 * controller after this object registers as a listener on notifiers 10 and 1, and the result comes
 * back through eventNotify, which unregisters and updates the fragment. After a successful login
 * the stored student and the GCM registration id decide between sending the id to the server and
 * opening AddAdvertisement directly. The social_* and form fields are shared state that each login
 * path overwrites before building its request.
 */
package com.lornevik.smartstudentmodified.ui.controller;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.AfterLoginActivity;
import com.lornevik.smartstudentmodified.MainActivity;
import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.models.UserRemeber;
import com.lornevik.smartstudentmodified.network.NetworkManager;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.UpdateGCMFeatureController;
import com.lornevik.smartstudentmodified.ui.AddAdvertisement;
import com.lornevik.smartstudentmodified.ui.LoginFragment;
import com.lornevik.smartstudentmodified.utils.HelperClass;
import com.lornevik.smartstudentmodified.utils.SmartCookieSharedPreferences;
import com.lornevik.smartstudentmodified.webservices.WebserviceConstants;
import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * Acts as the click handler, the login-type spinner listener, the Google API failure listener and
 * the notifier event listener at once, so one instance must outlive every request it starts.
 */
public class LoginFragmentController implements View.OnClickListener, AdapterView.OnItemSelectedListener, GoogleApiClient.OnConnectionFailedListener, IEventListener
{
	/**
	 * Log tag derived from the runtime class name.
	 */
	private final String _TAG = getClass().getSimpleName();
	private View _view;
	private EditText _etUsername, _etPassword;
	private EditText _etcollege_code;
	private Spinner spn_logintype, spncontrycode;
	private Button btn_login, signe_btn;
	private LinearLayout social_login_layout;
	private LinearLayout fb_login, g_plus_logoin, linked_login, ll_UserName, ll_password;
	private LinearLayout lay_college_code;

	GoogleCloudMessaging gcm;

	TextView txtforgotpassword;

	Student student = null;

	SharedPreferences preferences = null;

	/**
	 * Shared by the Facebook, Google and JSON-profile paths; a key that is absent from a new
	 * profile leaves the value from an earlier attempt in place, because each field is only
	 * assigned when its key is found.
	 */
	String social_email = "", social_id = "", social_f_name = "", social_l_name = "", str_social_profile_pic = "";
	URL social_profile_pic = null;
	String[] social_name;



	private RadioGroup rdg_app_type;
	private RadioButton rbtn_production, rbtn_test, rbtn_dev;

	private CheckBox chk_remember;

	/**
	 * Filled from the form and from getMoreDetails when the login button is pressed; the
	 * coordinates stay 0.0 until a GPS object is available.
	 */
	String usertype = "", userid = "", password = "", college_code = "", countrycode = "", logintype = "", method = "", devicedetails = "", devicetype = "", platformos = "", ipaddress = "", activity = "", entity_sub_type = "";
	double lattitude = 0.0, longitude = 0.0;

	/**
	 * Set to null by close(); only eventNotify key 167 and onPostExecute check for null before
	 * using it.
	 */
	private LoginFragment _loginFragment = null;

	private ArrayList<Student> _sponsorList = null;
	/**
	 * Guards registerReceiver so the broadcast receiver is registered at most once per instance.
	 */
	private boolean isReceiverRegistered;
	boolean sentToken;
	private BroadcastReceiver mRegistrationBroadcastReceiver;
	/**
	 * Set by getGCMId from checkPlayServices; eventNotify reads it after login to choose between
	 * the GCM path and opening AddAdvertisement directly.
	 */
	private boolean isPlayServiceSupportable = true;

	/**
	 * Built in _InitGplus and used by Google_SignIn, signOut and G_PLUS_LogOut.
	 */
	public GoogleApiClient mGoogleApiClient;
	private View viewPassword, viewUser;

	public LoginFragmentController()
	{

	}

	/**
	 * _initUI runs first because the radio-group listener below needs rdg_app_type; since _initUI
	 * checks the saved radio button before the listener is attached, restoring the saved app type
	 * does not fire it again.
	 */
	public LoginFragmentController(LoginFragment fragment,
			View view)
	{
		_loginFragment = fragment;
		_view = view;
		_initUI();
		_InitGplus();
		registerReceiver();
		rdg_app_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(RadioGroup group,
					int checkedId)
			{
				// Writes the choice both to preferences, so it survives restarts, and to
				// WebserviceConstants, so the current session's requests use it immediately.
				switch (checkedId)
				{
					case R.id.rbtn_dev:
						SmartCookieSharedPreferences.setAppType("DEV");
						WebserviceConstants.setAppType("DEV");
						break;
					case R.id.rbtn_production:
						SmartCookieSharedPreferences.setAppType("PRODUCTION");
						WebserviceConstants.setAppType("PRODUCTION");
						break;
					case R.id.rbtn_test:
						SmartCookieSharedPreferences.setAppType("TEST");
						WebserviceConstants.setAppType("TEST");

						break;
				}
			}
		});
		// Starts GCM registration at construction time; student is still null then, so
		// onPostExecute only stores the id and does not call the server.
		getGCMId();
	}

	/**
	 * Looks up every view from the fragment's root view, then restores the remembered credentials
	 * and the saved app type.
	 */
	private void _initUI()
	{
		ll_UserName = (LinearLayout) _view.findViewById(R.id.ll_UserName);
		ll_password = (LinearLayout) _view.findViewById(R.id.ll_password);

		_etUsername = (EditText) _view.findViewById(R.id.etxt_userid);
		_etPassword = (EditText) _view.findViewById(R.id.etxt_passwd);
		viewPassword = (View) _view.findViewById(R.id.viewPassword);
		viewUser = (View) _view.findViewById(R.id.viewUser);

		_etcollege_code = (EditText) _view.findViewById(R.id.etxt_college_code);
		lay_college_code = (LinearLayout) _view.findViewById(R.id.lay_college_code);
		spn_logintype = (Spinner) _view.findViewById(R.id.spn_login_type);
		btn_login = (Button) _view.findViewById(R.id.btn_login);
		signe_btn = (Button) _view.findViewById(R.id.signe_btn);
		txtforgotpassword = (TextView) _view.findViewById(R.id.txtforgotpassword);
		rdg_app_type = (RadioGroup) _view.findViewById(R.id.rdg_app_type);
		rbtn_production = (RadioButton) _view.findViewById(R.id.rbtn_production);
		rbtn_test = (RadioButton) _view.findViewById(R.id.rbtn_test);
		rbtn_dev = (RadioButton) _view.findViewById(R.id.rbtn_dev);
		chk_remember = (CheckBox) _view.findViewById(R.id.chkremember);
		spncontrycode = (Spinner) _view.findViewById(R.id.spn_countrycode_login);
		login_layout = (LinearLayout) _view.findViewById(R.id.loginLayout);


		social_login_layout = (LinearLayout) _view.findViewById(R.id.social_login_layout);
		fb_login = (LinearLayout) _view.findViewById(R.id.laygoogle_social_login);
		g_plus_logoin = (LinearLayout) _view.findViewById(R.id.laygoogle_social_login);
		linked_login = (LinearLayout) _view.findViewById(R.id.laylinkedin_social_login);

		// Restores only the keys written by setRemember in onClick; the per-type remember-me
		// helpers further down write separate keys that are not read here.
		if (SmartCookieSharedPreferences.ISREMEMBER()==true)
		{
			_etUsername.setText(SmartCookieSharedPreferences.getRememberUserID());
			Log.d("tag", SmartCookieSharedPreferences.getRememberUserID() + _etUsername.getText().toString());
			_etPassword.setText(SmartCookieSharedPreferences.getRememberPassword());
			chk_remember.setChecked(true);

		}
		else
		{
			chk_remember.setChecked(false);
		}

		// If the stored type matches none of the three strings, no radio button is checked and
		// WebserviceConstants is left as it was.
		if (SmartCookieSharedPreferences.getAppType().equals("TEST"))
		{
			rbtn_test.setChecked(true);
			WebserviceConstants.setAppType("TEST");
		}
		else if (SmartCookieSharedPreferences.getAppType().equals("PRODUCTION"))
		{
			rbtn_production.setChecked(true);
			WebserviceConstants.setAppType("PRODUCTION");
		}
		else if (SmartCookieSharedPreferences.getAppType().equals("DEV"))
		{
			rbtn_dev.setChecked(true);
			WebserviceConstants.setAppType("DEV");
		}
	}

	/**
	 * checkPlayServices may show a resolution dialog or finish the activity; in either failure
	 * case registration is skipped and the flag records that Play Services is unusable.
	 */
	private void getGCMId()
	{
		if (checkPlayServices())
		{
			isPlayServiceSupportable = true;
			registerInBackground();
		}
		else
		{
			isPlayServiceSupportable = false;
		}

	}

	/**
	 * Requests the email scope; enableAutoManage ties the client's connection to the activity's
	 * lifecycle and routes connection failures to onConnectionFailed here.
	 */
	private void _InitGplus()
	{
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
				.build();

		mGoogleApiClient = new GoogleApiClient.Builder(_loginFragment.getActivity()).enableAutoManage(_loginFragment.getActivity(), this).addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();

	}

	/**
	 * Every request method calls this before sending, because eventNotify unregisters after each
	 * reply.
	 */
	private void _registerEventListeners()
	{
		NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
	}

	/**
	 * Separate notifier whose events are handled by the -1 and 100 cases in eventNotify.
	 */
	private void _registerNetworkListener()
	{
		NotifierFactory.getInstance().getNotifier(1).registerListener(this, 500);

	}

	/**
	 * Finishes the hosting activity after starting AddAdvertisement, so Back does not return to
	 * the login screen.
	 */
	private void _startAdd()
	{
		Intent simpleAdlist = new Intent(this._loginFragment.getActivity(), AddAdvertisement.class);
		this._loginFragment.startActivity(simpleAdlist);
		this._loginFragment.getActivity().finish();
	}

	/**
	 * Unregisters from both notifiers and drops the fragment reference; the controller should not
	 * receive events after this.
	 */
	public void close()
	{
		NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
		NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
		if (_loginFragment != null)
		{
			_loginFragment = null;
		}
	}

	/**
	 * Listeners are registered before the request is sent, so a reply that arrives quickly still
	 * reaches eventNotify; the spinner is hidden again by the matching eventNotify case.
	 */
	private void getlogindataFromServer(String logintype,
			String userid,
			String password,
			String college_code,
			String code)
	{

		_registerEventListeners();

		_registerNetworkListener();

		LoginFeatureController.getInstance().getlogindataFromServer(logintype, userid, password, college_code, code);

		_loginFragment.showOrHideLoadingSpinner(true);
	}

	/**
	 * Same order as getlogindataFromServer, but also passes the device, IP, location, activity and
	 * entity fields; all credential logins in onClick use this variant.
	 */
	private void getlogindataFromServer_v3(String logintype,
			String userid,
			String password,
			String college_code,
			String code,
			String method,
			String devicetype,
			String devicedetails,
			String platformos,
			String ipaddress,
			String lattitude,
			String longitude,
			String activity,
			String entity_sub_type)
	{

		_registerEventListeners();

		_registerNetworkListener();

		LoginFeatureController.getInstance().getlogindataFromServer_v3(logintype, userid, password, college_code, code, method, devicetype, devicedetails, platformos, ipaddress, lattitude, longitude, activity, entity_sub_type);

		_loginFragment.showOrHideLoadingSpinner(true);
	}

	/**
	 * Shared by the Facebook, Google and JSON-profile paths; the loginType string tells the server
	 * which id field is filled.
	 */
	private void getSociallogindataFromServer(String loginType,
			String student_first_name,
			String student_last_name,
			String student_email_id,
			String facebook_id,
			String googleplus_id,
			String student_password,
			String student_profilepic,
			String student_GCM,
			String student_contactno,
			String method,
			String devicetype,
			String devicedetails,
			String platformos,
			String ipaddress,
			String lattitude,
			String longitude)
	{

		_registerEventListeners();

		_registerNetworkListener();

		LoginFeatureController.getInstance().getSociallogindataFromServer(loginType, student_first_name, student_last_name, student_email_id, facebook_id, googleplus_id, student_password, student_profilepic, student_GCM, student_contactno, method, devicetype, devicedetails, platformos, ipaddress, lattitude, longitude);

		_loginFragment.showOrHideLoadingSpinner(true);
	}

	/**
	 * Follows the same register, send, show-spinner order; the reply comes back as key 284 or 285
	 * in eventNotify.
	 */
	private void ForgotPassword(String mobile_no,
			String type)
	{

		_registerEventListeners();

		_registerNetworkListener();

		LoginFeatureController.getInstance().ForgotPasswordFromServer(mobile_no, type);

		_loginFragment.showOrHideLoadingSpinner(true);
	}

	/**
	 * Shows the spinner again after login; the reply arrives as key 242, which opens
	 * AddAdvertisement, or 243, which shows the GCM message.
	 */
	private void registerGCMtoServer(String userId,
			String regId)
	{

		_registerEventListeners();

		_registerNetworkListener();

		UpdateGCMFeatureController.getInstance().registerGCMOnServer(userId, regId);

		_loginFragment.showOrHideLoadingSpinner(true);
	}

	/**
	 * Dispatches on the clicked view id; the login branch validates the form per login type before
	 * any request is sent.
	 */
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.btn_login:
				if (NetworkManager.isNetworkAvailable())
				{
					usertype = "User_Type";
					// Reads every field regardless of login type; hidden fields still contribute
					// whatever text they contain.
					userid = _etUsername.getText().toString();
					password = _etPassword.getText().toString();
					logintype = spn_logintype.getSelectedItem().toString();
					college_code = _etcollege_code.getText().toString();
					countrycode = spncontrycode.getSelectedItem().toString();

					// Device and location details must be refreshed before the request is built,
					// because the v3 call reads them from fields.
					getMoreDetails();

					

					// Saving or clearing the remembered credentials happens before validation, so
					// it applies even when a field later turns out blank.
					if (chk_remember.isChecked())
					{
						SmartCookieSharedPreferences.setRemember(userid, password, true);
						
					}
					else
					{
						SmartCookieSharedPreferences.setRemember("", "", false);						
					}


					// Fields are checked in order (college code, then user id, then password); the
					// first blank one shows its error and stops, so no request is sent.
					if (logintype.equals("PRN"))
					{
						if (HelperClass.validateBlankField(college_code))
						{
							if (HelperClass.validateBlankField(userid))
							{
								if (HelperClass.validateBlankField(password))
								{
									_handleRememberMeClickPrn();

									getlogindataFromServer_v3(logintype, userid, password, college_code, countrycode, method, devicetype, devicedetails, platformos, ipaddress, String.valueOf(lattitude), String.valueOf(longitude), activity, entity_sub_type);
								}
								else
								{
									_loginFragment.showPasswordError(true);
								}
							}
							else
							{
								_loginFragment.showPRNError(true);
							}
						}
						else
						{
							_loginFragment.showCodeError(true);
						}
					}
					else if (logintype.equals("Email"))
					{
						if (HelperClass.validateBlankField(college_code))
						{
							if (HelperClass.validateBlankField(userid))
							{
								if (HelperClass.validateBlankField(password))
								{
									_handleRememberMeEmail();
									getlogindataFromServer_v3(logintype, userid, password, college_code, countrycode, method, devicetype, devicedetails, platformos, ipaddress, String.valueOf(lattitude), String.valueOf(longitude), activity, entity_sub_type);
								}
								else
								{
									_loginFragment.showPasswordError(true);
								}
							}
							else
							{
								_loginFragment.showEmailError(true);
							}
						}
						else
						{
							_loginFragment.showCodeError(true);
						}
					}
					else if (logintype.equals("MemberID"))
					{
						// MemberID skips the college-code check, matching its form, which hides
						// that row.
						if (HelperClass.validateBlankField(userid))
						{
							if (HelperClass.validateBlankField(password))
							{
								_handleRememberMeMemberID();

								getlogindataFromServer_v3(logintype, userid, password, college_code, countrycode, method, devicetype, devicedetails, platformos, ipaddress, String.valueOf(lattitude), String.valueOf(longitude), activity, entity_sub_type);
							}
							else
							{
								_loginFragment.showPasswordError(true);
							}
						}
						else
						{
							_loginFragment.showMemberIdError(true);
						}
					}
					// At most one of these branches matches, because logintype equals a single
					// label; "Select Login Type" or "Social Login" matches none, so pressing login
					// then sends nothing.
					if (logintype.equals("Mobile-No"))
					{
						if (HelperClass.validateBlankField(college_code))
						{
							// Mobile-No is the only type that also requires the country code from
							// the spinner.
							if (HelperClass.validateBlankField(countrycode))
							{
								if (HelperClass.validateBlankField(userid))
								{
									if (HelperClass.validateBlankField(password))
									{
										_handleRememberMeMobileNo();

										getlogindataFromServer_v3(logintype, userid, password, college_code, countrycode, method, devicetype, devicedetails, platformos, ipaddress, String.valueOf(lattitude), String.valueOf(longitude), activity, entity_sub_type);
									}
									else
									{
										_loginFragment.showPasswordError(true);
									}
								}
								else
								{
									_loginFragment.showMobileError(true);
								}
							}
							else
							{
								_loginFragment.showCountryCode(true);
							}
						}
						else
						{
							_loginFragment.showCodeError(true);
						}
					}
				}
				else
				{
					_loginFragment.showNetworkMessage(false);
				}

				break;

			// Hides the keypad after the Facebook login flow has started.
			case R.id.layfb_social_login:
				Facebook_SignIn();
				_loginFragment._hideKeyPad();
				break;

			case R.id.laygoogle_social_login:
				Google_SignIn();
				_loginFragment._hideKeyPad();
				break;

			// Opens MainActivity in sign-up mode without finishing the login activity, so Back
			// returns here.
			case R.id.signe_btn:
				Intent sign_up_intent = new Intent(_loginFragment.getActivity(), MainActivity.class);
				sign_up_intent.putExtra("ACTIVITY_NAME", "SIGNUP");
				_loginFragment.getActivity().startActivity(sign_up_intent);
				break;

			case R.id.txtforgotpassword:
				if (NetworkManager.isNetworkAvailable())
				{
					userid = _etUsername.getText().toString();

					// A non-empty user id containing "@" is sent as an email with type "1"; for
					// example, "abc" goes to showemailId instead and no request is made.
					if (!TextUtils.isEmpty(userid) && userid.contains("@"))
					{
						ForgotPassword(userid, "1");
					}
					else
					{
						_loginFragment.showemailId(userid);
					}
				}
				else
					_loginFragment.showNetworkMessage(false);
				// Runs after both the online and offline branches.
				_loginFragment._hideKeyPad();
				break;

			default:
				break;
		}
	}

	/**
	 * If GetGps() returns null, the latitude and longitude keep their previous values, 0.0 on
	 * first use.
	 */
	private void getMoreDetails()
	{
		method = MainApplication.getMethod();
		devicedetails = MainApplication.getDeviceDetails();
		devicetype = MainApplication.getDeviceType();
		platformos = MainApplication.getPlatformOS();
		ipaddress = MainApplication.getIPAddress();

		if (MainApplication.GetGps() != null)
		{
			lattitude = MainApplication.GetGps().getLatitude();
			longitude = MainApplication.GetGps().getLongitude();
		}

	}

	private LinearLayout login_layout;


	/**
	 * Registers a new callback on the fragment's callbackManager each time the button is tapped;
	 * the profile is then fetched with a Graph "me" request.
	 */
	private void Facebook_SignIn()
	{
		LoginManager.getInstance().logInWithReadPermissions(_loginFragment, Arrays.asList("email"));

		LoginManager.getInstance().registerCallback(_loginFragment.callbackManager, new FacebookCallback<LoginResult>()
		{
			@Override
			public void onSuccess(LoginResult loginResult)
			{
				// The flag is set as soon as Facebook reports success, before the profile request
				// has completed.
				SmartCookieSharedPreferences.setFbLogin(true);
				GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONObjectCallback()
				{
					@Override
					public void onCompleted(JSONObject object, GraphResponse response)
					{
						Log.i("LoginActivity", response.toString());
						if (object.has("email"))
						{
							social_email = object.optString("email");
						}
						if (object.has("id"))
						{
							social_id = object.optString("id");
						}

						if (object.has("name"))
						{
							// The name is split on single spaces: "Ana Maria Lopez" gives "Ana"
							// and "Maria"; a one-word name throws at index 1, which is caught,
							// leaving social_l_name at its previous value.
							String name = object.optString("name");
							social_name = name.split(" ");
							try
							{
								social_f_name = social_name[0].trim();
								social_l_name = social_name[1].trim();
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}

						}
						try
						{
							// The picture URL is built from the user id; if "id" was absent, the
							// previous or empty social_id is used.
							social_profile_pic = new URL("https://graph.facebook.com/" + social_id + "/picture?type=small");
							Log.i("profile_pic", social_profile_pic + "");
							str_social_profile_pic = social_profile_pic.toString();
						}
						catch (MalformedURLException e)
						{
							e.printStackTrace();
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}

						// A login is sent only when an email was obtained; otherwise the user is
						// told to use an email-backed account and is logged out of Facebook so the
						// next attempt starts over.
						if (!social_email.equals(""))
						{
							getMoreDetails();
							// countrycode holds whatever the last login-button press read from the
							// spinner, or "" if the button was never pressed.
							getSociallogindataFromServer("FB_LOGIN", social_f_name, social_l_name, social_email, social_id, "", "", str_social_profile_pic, "", countrycode, method, devicetype, devicedetails, platformos, ipaddress, String.valueOf(lattitude), String.valueOf(longitude));
						}
						else
						{
							HelperClass.OpenAlertDialog("Please Try to login facebook with your email Id.", _loginFragment.getActivity());

							Fb_LogOut();

						}
					}

				});
				// Lists the profile fields that the Graph request asks for; only email, id and
				// name are read in the callback.
				Bundle parameters = new Bundle();
				parameters.putString("fields", "id,name,email,gender");
				request.setParameters(parameters);
				request.executeAsync();
			}

			@Override
			public void onCancel()
			{
			}

			@Override
			public void onError(FacebookException exception)
			{
			}
		});
	}

	/**
	 * The fragment receives the result with request code 9001 and is expected to hand the
	 * GoogleSignInResult to handleSignInResult.
	 */
	private void Google_SignIn()
	{
		Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
		_loginFragment.startActivityForResult(signInIntent, 9001);
	}

	/**
	 * Signs out of Google and ignores the returned status.
	 */
	private void signOut()
	{
		Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(new ResultCallback<Status>()
		{

			@Override
			public void onResult(Status status)
			{

			}
		});
	}

	/**
	 * Shows or hides form rows for the chosen login type: PRN and Email show the college code,
	 * Mobile-No shows the college code and the country code, MemberID shows neither, and "Social
	 * Login" swaps the form for the social buttons.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent,
			View view,
			int position,
			long id)
	{
		// Hides the credential rows but leaves the login button visible; pressing it then sends
		// nothing, because no validation branch in onClick matches this label.
		if (parent.getItemAtPosition(position).toString().equals("Select Login Type"))
		{
			spncontrycode.setVisibility(View.GONE);
			social_login_layout.setVisibility(View.GONE);
			ll_UserName.setVisibility(View.GONE);
			ll_password.setVisibility(View.GONE);
			viewPassword.setVisibility(View.GONE);
			viewUser.setVisibility(View.GONE);
			lay_college_code.setVisibility(View.GONE);
			btn_login.setVisibility(View.VISIBLE);
			txtforgotpassword.setVisibility(View.VISIBLE);
			_loginFragment.showClearAllField(true);

		}
		else if (parent.getItemAtPosition(position).toString().equals("PRN"))
		{
			ll_UserName.setVisibility(View.VISIBLE);
			ll_password.setVisibility(View.VISIBLE);
			viewPassword.setVisibility(View.VISIBLE);
			viewUser.setVisibility(View.VISIBLE);
			lay_college_code.setVisibility(View.VISIBLE);

			spncontrycode.setVisibility(View.GONE);
			login_layout.setVisibility(View.VISIBLE);
			btn_login.setVisibility(View.VISIBLE);
			txtforgotpassword.setVisibility(View.VISIBLE);
			social_login_layout.setVisibility(View.GONE);
			_etUsername.setHint("PRN");
			// Moves focus to the college code because it is the first field that onClick validates
			// for PRN.
			_etcollege_code.setFocusable(true);
			_etcollege_code.requestFocus();
			_loginFragment.showClearAllField(true);

		}
		else if (parent.getItemAtPosition(position).toString().equals("Mobile-No"))
		{
			ll_UserName.setVisibility(View.VISIBLE);
			ll_password.setVisibility(View.VISIBLE);
			viewPassword.setVisibility(View.VISIBLE);
			viewUser.setVisibility(View.VISIBLE);
			spncontrycode.setVisibility(View.VISIBLE);
			lay_college_code.setVisibility(View.VISIBLE);
			login_layout.setVisibility(View.VISIBLE);
			social_login_layout.setVisibility(View.GONE);
			btn_login.setVisibility(View.VISIBLE);
			txtforgotpassword.setVisibility(View.VISIBLE);
			_etUsername.setHint("Mobile-No");
			_loginFragment.showClearAllField(true);
		}
		else if (parent.getItemAtPosition(position).toString().equals("MemberID"))
		{
			ll_UserName.setVisibility(View.VISIBLE);
			ll_password.setVisibility(View.VISIBLE);
			viewPassword.setVisibility(View.VISIBLE);
			viewUser.setVisibility(View.VISIBLE);
			spncontrycode.setVisibility(View.GONE);
			lay_college_code.setVisibility(View.GONE);
			login_layout.setVisibility(View.VISIBLE);
			social_login_layout.setVisibility(View.GONE);
			btn_login.setVisibility(View.VISIBLE);
			txtforgotpassword.setVisibility(View.VISIBLE);
			_etUsername.setHint("MemberId");
			_loginFragment.showClearAllField(true);
		}
		else if (parent.getItemAtPosition(position).toString().equals("Email"))
		{
			ll_UserName.setVisibility(View.VISIBLE);
			ll_password.setVisibility(View.VISIBLE);
			viewPassword.setVisibility(View.VISIBLE);
			viewUser.setVisibility(View.VISIBLE);
			spncontrycode.setVisibility(View.GONE);
			lay_college_code.setVisibility(View.VISIBLE);
			_etUsername.setHint("Email-Id");
			login_layout.setVisibility(View.VISIBLE);
			social_login_layout.setVisibility(View.GONE);
			btn_login.setVisibility(View.VISIBLE);
			txtforgotpassword.setVisibility(View.VISIBLE);
			_loginFragment.showClearAllField(true);
		}
		else if (parent.getItemAtPosition(position).toString().equals("Social Login"))
		{
			login_layout.setVisibility(View.GONE);
			social_login_layout.setVisibility(View.VISIBLE);
			btn_login.setVisibility(View.GONE);
			txtforgotpassword.setVisibility(View.GONE);

		}
		else
		{
			login_layout.setVisibility(View.VISIBLE);
			social_login_layout.setVisibility(View.GONE);
			btn_login.setVisibility(View.VISIBLE);
			txtforgotpassword.setVisibility(View.VISIBLE);
		}

		// Runs for every selection, including the placeholder and "Social Login".
		_loginFragment._isRememberMeClicked(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{

	}

	/**
	 * Finishes the current activity after starting AfterLoginActivity.
	 */
	private void _startAfterLoginActivity()
	{
		Intent afterLoignActivity = new Intent(this._loginFragment.getActivity(), AfterLoginActivity.class);
		this._loginFragment.startActivity(afterLoignActivity);
		this._loginFragment.getActivity().finish();

	}

	/**
	 * A null data object leaves errorCode at -1, so the success branches of 164 and 299 are not
	 * taken.
	 */
	@Override
	public int eventNotify(int eventKey,
			Object data)
	{
		int errorCode = -1;
		ServerResponse serverResponse = (ServerResponse) data;
		if (serverResponse != null)
			errorCode = serverResponse.getErrorCode();

		Log.i(_TAG, "" + eventKey);
		switch (eventKey)
		{
			// Both network cases unregister from notifier 1 only; the registration on notifier 10
			// for the pending request stays in place.
			case -1:
				NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
				_loginFragment.showOrHideLoadingSpinner(false);
				_loginFragment.showNetworkMessage(false);
				break;

			case 100:
				NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);

				_loginFragment.showNetworkMessage(true);

				break;

			// On errorCode 0, stores the login flag and the first student's profile, then either
			// sends the saved GCM id, starts a new GCM registration whose onPostExecute finishes
			// the flow, or opens AddAdvertisement when Play Services is unusable.
			case 164:
				NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
				if (errorCode == 0)
				{
					_loginFragment.showOrHideLoadingSpinner(false);
					SmartCookieSharedPreferences.setLoginFlag(true);
					// The first entry of the feature controller's student list is taken as the
					// logged-in student; student is also what onPostExecute checks before acting.
					student = (Student) LoginFeatureController.getInstance().getStudentList().get(0);
					SmartCookieSharedPreferences.setStudentProfile(student.getId(), student.getS_PRN(), student.getEmailid(), student.getPassword(), student.getSchoolId());
					if (isPlayServiceSupportable)
					{
						if (SmartCookieSharedPreferences.getDeviceRegisteredOnServer())
						{
							registerGCMtoServer(String.valueOf(student.getId()), SmartCookieSharedPreferences.getGCMSharedPreference("KEY_GCM"));
						}
						else
							getGCMId();
					}
					else
					{
						_loginFragment.showPlayServiceNotSupportable(false);
						_startAdd();
					}
				}
				else
				{
					_loginFragment.showOrHideLoadingSpinner(false);
					_loginFragment.showloginsuccesmassage(false);
				}
				break;

			case 1644:
				NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
				_loginFragment.showOrHideLoadingSpinner(false);
				_loginFragment.showloginsuccesmassage(false);
				break;

			case 166:
				NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
				_loginFragment.showOrHideLoadingSpinner(false);
				_loginFragment.showbadRequestMessage();

				break;

			// The only reply case that checks the fragment for null before using it.
			case 167:
				NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
				if (null != _loginFragment)
				{
					_loginFragment.showOrHideLoadingSpinner(false);
					_loginFragment.showUnauthorizedMessage(false);
				}

				break;

			// Starts AddAdvertisement and finishes the activity before updating the spinner and
			// message on the fragment.
			case 242:
				NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
				_startAdd();
				_loginFragment.showOrHideLoadingSpinner(false);
				_loginFragment.showloginsuccesmassage(true);
				break;

			case 243:
				NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
				_loginFragment.showOrHideLoadingSpinner(false);
				_loginFragment.showGCMsmassage(false);

				break;

			case 284:
				NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
				_loginFragment.IsPasswordRecovered(true);
				_loginFragment.showOrHideLoadingSpinner(false);

				break;

			case 285:
				NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
				_loginFragment.IsPasswordRecovered(false);
				_loginFragment.showOrHideLoadingSpinner(false);
				break;

			// Same flow as 164 for a successful reply, but without setting the login flag; the
			// failure branch only shows the message.
			case 299:
				NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
				if (errorCode == 0)
				{
					_loginFragment.showOrHideLoadingSpinner(false);
					student = (Student) LoginFeatureController.getInstance().getStudentList().get(0);
					SmartCookieSharedPreferences.setStudentProfile(student.getId(), student.getS_PRN(), student.getEmailid(), student.getPassword(), student.getSchoolId());
					if (isPlayServiceSupportable)
					{
						if (SmartCookieSharedPreferences.getDeviceRegisteredOnServer())
						{
							registerGCMtoServer(String.valueOf(student.getId()), SmartCookieSharedPreferences.getGCMSharedPreference("KEY_GCM"));
						}
						else
							getGCMId();
					}
					else
					{
						_loginFragment.showPlayServiceNotSupportable(false);
						_startAdd();
					}
				}
				else
					_loginFragment.showloginsuccesmassage(false);
				break;

			case 300:
				NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);

				_loginFragment.showOrHideLoadingSpinner(false);
				_loginFragment.showloginsuccesmassage(false);
				break;
		}
		return 2;
	}

	/**
	 * Registers for the "registrationComplete" local broadcast at most once, guarded by
	 * isReceiverRegistered.
	 */
	private void registerReceiver()
	{
		if (!isReceiverRegistered)
		{
			LocalBroadcastManager.getInstance(_loginFragment.getActivity()).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("registrationComplete"));
			isReceiverRegistered = true;
		}
	}

	/**
	 * On failure, shows the Play Services resolution dialog with request code 9000 when the error
	 * is resolvable, or finishes the activity otherwise; in both cases it returns false.
	 */
	private boolean checkPlayServices()
	{
		GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
		int result = googleAPI.isGooglePlayServicesAvailable(_loginFragment.getActivity());
		if (result != ConnectionResult.SUCCESS)
		{
			if (googleAPI.isUserResolvableError(result))
			{
				googleAPI.getErrorDialog(_loginFragment.getActivity(), result, 9000).show();
			}
			else
			{
				Log.i(_TAG, "This device is not supported.");
				_loginFragment.getActivity().finish();
			}
			return false;
		}
		return true;
	}

	/**
	 * Runs the blocking GCM register call off the main thread and stores the id and a success flag
	 * in preferences for eventNotify and onPostExecute to read.
	 */
	private void registerInBackground()
	{
		new AsyncTask<String, String, String>()
		{
			@Override
			protected String doInBackground(String... params)
			{
				String msg = "";
				try
				{
					// The GoogleCloudMessaging instance is created lazily and reused by later
					// registrations on this controller.
					if (gcm == null)
					{
						gcm = GoogleCloudMessaging.getInstance(_loginFragment.getActivity());
					}
					String regId = gcm.register("YOUR_GCM_SENDER_ID");
					Log.d("RegisterActivity", "registerInBackground - regId: " + regId);
					msg = "Device registered, registration ID=" + regId;
					SmartCookieSharedPreferences.setGCMSharedPreference("KEY_GCM", regId);
					SmartCookieSharedPreferences.setDeviceRegisteredOnServer(true);
				}
				catch (IOException ex)
				{
					msg = "Error :" + ex.getMessage();
					Log.d("RegisterActivity", "Error: " + msg);
					SmartCookieSharedPreferences.setDeviceRegisteredOnServer(false);

				}
				Log.d("RegisterActivity", "AsyncTask completed: " + msg);
				return msg;
			}

			// Acts only when a login has already set student and close() has not run; this is how
			// a login that triggered getGCMId continues once the id is known.
			@Override
			protected void onPostExecute(String msg)
			{
				if (student != null && _loginFragment != null)
				{
					if (SmartCookieSharedPreferences.getDeviceRegisteredOnServer())
						registerGCMtoServer(String.valueOf(student.getId()), SmartCookieSharedPreferences.getGCMSharedPreference("KEY_GCM"));
					else
						_startAdd();
				}
			}

		}.execute(null, null, null);
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult)
	{
		Log.d("TAG", "onConnectionFailed:" + connectionResult);
	}

	/**
	 * Reads "emailAddress", "formattedName" and "pictureUrls" from a profile object supplied from
	 * outside and always sends a LINKEDIN_LOGIN request, even when no email was found, unlike the
	 * Facebook path.
	 */
	public void setUserProfile(JSONObject jsonObject)
	{
		try
		{
			if (jsonObject.has("emailAddress"))
				social_email = jsonObject.get("emailAddress").toString();
			if (jsonObject.has("formattedName"))
			{
				String name = jsonObject.get("formattedName").toString();
				// Splits the same way as the Facebook path: a one-word name leaves social_l_name
				// unchanged.
				social_name = name.split(" ");
				try
				{
					social_f_name = social_name[0].trim();
					social_l_name = social_name[1].trim();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			if (jsonObject.has("pictureUrls"))
			{
				try
				{
					// The whole value under "pictureUrls" is converted to a string and parsed as
					// one URL; if parsing fails, the previous picture string is kept.
					social_profile_pic = new URL(jsonObject.get("pictureUrls").toString());
					Log.i("profile_pic", social_profile_pic + "");
					str_social_profile_pic = social_profile_pic.toString();
				}
				catch (MalformedURLException e)
				{
					e.printStackTrace();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			getMoreDetails();
			getSociallogindataFromServer("LINKEDIN_LOGIN", social_f_name, social_l_name, social_email, "", "", "", str_social_profile_pic, "", countrycode, method, devicetype, devicedetails, platformos, ipaddress, String.valueOf(lattitude), String.valueOf(longitude));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Every field is read inside one try block, so the first failure skips the rest: a one-word
	 * display name throws at social_name[1] before google_id is set, so it stays "", while a null
	 * photo URI throws after google_id is set. The request is still sent either way.
	 */
	public void handleSignInResult(GoogleSignInResult result)
	{
		Log.d("TAG", "handleSignInResult:" + result.isSuccess());
		String google_id = "";
		if (result.isSuccess())
		{
			SmartCookieSharedPreferences.setGplusLogin(true);
			GoogleSignInAccount acct = result.getSignInAccount();
			try
			{
				social_email = acct.getEmail().toString();
				String name = acct.getDisplayName().toString();
				social_name = name.split(" ");
				social_f_name = social_name[0].trim();
				social_l_name = social_name[1].trim();
				google_id = acct.getId().toString();
				Uri uri = acct.getPhotoUrl();
				social_profile_pic = new URL(uri.toString());
				Log.i("profile_pic", social_profile_pic + "");
				str_social_profile_pic = social_profile_pic.toString();

			}
			catch (MalformedURLException e)
			{
				e.printStackTrace();
				// Only a malformed photo URL clears the Google login flag; other exceptions leave
				// it set.
				SmartCookieSharedPreferences.setGplusLogin(false);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			getMoreDetails();
			getSociallogindataFromServer("GPLUS_LOGIN", social_f_name, social_l_name, social_email, "", google_id, "", str_social_profile_pic, "", countrycode, method, devicetype, devicedetails, platformos, ipaddress, String.valueOf(lattitude), String.valueOf(longitude));
		}
		else
		{
			// A failed or cancelled sign-in clears the flag and sends nothing.
			SmartCookieSharedPreferences.setGplusLogin(false);
		}
	}

	/**
	 * Called when the Facebook profile has no email, so the next attempt starts without a cached
	 * session.
	 */
	public void Fb_LogOut()
	{
		LoginManager.getInstance().logOut();
	}

	public void G_PLUS_LogOut()
	{
		// Signs out without waiting for or checking the result.
		Auth.GoogleSignInApi.signOut(mGoogleApiClient);

	}

	/**
	 * Looks the views up again from _view instead of using the fields, then records the email-type
	 * remember-me state in both preferences and MainApplication.dbhelper.
	 */
	private void _handleRememberMeEmail()
	{		
		EditText _etUsername = (EditText) _view.findViewById(R.id.etxt_userid);
		EditText _etPassword = (EditText) _view.findViewById(R.id.etxt_passwd);
		EditText _etcollege_code = (EditText) _view.findViewById(R.id.etxt_college_code);
		CheckBox _chk_remember = (CheckBox) _view.findViewById(R.id.chkremember);
		String userName = _etUsername.getText().toString();
		String password = _etPassword.getText().toString();
		String college_code = _etcollege_code.getText().toString();

		if (_chk_remember.isChecked())
		{
			Log.i(_TAG, "In remember me checked");
			SmartCookieSharedPreferences.setEmailRememberMe(true);
			SmartCookieSharedPreferences.setEmailID(userName);
			SmartCookieSharedPreferences.setEmailPassword(password);
			SmartCookieSharedPreferences.setEmailPrn(college_code);
			// The argument-less delete runs before the add; the unchecked branch instead passes
			// the typed user name to the delete.
			MainApplication.dbhelper.deleteRememberEmailTable();
			UserRemeber user = new UserRemeber(userName,
					password,
					"true",
					college_code,
					"1",
					"2");
			MainApplication.dbhelper.addRememberEmail(userName, password, "true", college_code);
		}
		else
		{
			Log.i(_TAG, "In remember me un-checked");
			// Clears the shared remember flag, user name and password keys as well as the
			// email-specific flag.
			SmartCookieSharedPreferences.setRememberMeFlag(false);
			SmartCookieSharedPreferences.setEmailRememberMe(false);
			SmartCookieSharedPreferences.setUserName("");
			SmartCookieSharedPreferences.setPassowrdKey("");
			MainApplication.dbhelper.deleteRememberEmailTable(userName);
		}
	}

	/**
	 * Mirrors the email helper with mobile keys; the remember flag here is stored as the string
	 * "true" or "false" rather than a boolean.
	 */
	private void _handleRememberMeMobileNo()
	{
		CheckBox _chk_remember = (CheckBox) _view.findViewById(R.id.chkremember);
		EditText _etPassword = (EditText) _view.findViewById(R.id.etxt_passwd);
		EditText _etcollege_code = (EditText) _view.findViewById(R.id.etxt_college_code);
		EditText _etUsername = (EditText) _view.findViewById(R.id.etxt_userid);
		String userName = _etUsername.getText().toString();
		String password = _etPassword.getText().toString();
		String college_code = _etcollege_code.getText().toString();

		if (_chk_remember.isChecked())
		{
			SmartCookieSharedPreferences.setMobileRemberMe("true");
			SmartCookieSharedPreferences.setMobileNo(userName);
			SmartCookieSharedPreferences.setMobilePrn(college_code);
			SmartCookieSharedPreferences.setMobilePassword(password);
			MainApplication.dbhelper.deleteRemeberMobileTable();
			UserRemeber user = new UserRemeber(userName,
					password,
					"true",
					college_code,
					"1");
			MainApplication.dbhelper.addRemeberMobile(userName, password, "true", college_code);

		}
		else
		{
			Log.i(_TAG, "In remember me un-checked");
			SmartCookieSharedPreferences.setRememberMeFlag(false);
			SmartCookieSharedPreferences.setMobileRemberMe("false");
			SmartCookieSharedPreferences.setUserName("");
			SmartCookieSharedPreferences.setPassowrdKey("");
			MainApplication.dbhelper.deleteRemeberMobileTable(userName);
		}
	}

	/**
	 * The PRN helper uses the shared remember flag, user name, PRN and password keys rather than
	 * type-specific ones, and the user remember table in dbhelper.
	 */
	private void _handleRememberMeClickPrn()
	{
		CheckBox _chk_remember = (CheckBox) _view.findViewById(R.id.chkremember);
		EditText _etPassword = (EditText) _view.findViewById(R.id.etxt_passwd);
		EditText _etUsername = (EditText) _view.findViewById(R.id.etxt_userid);
		EditText _etcollege_code = (EditText) _view.findViewById(R.id.etxt_college_code);
		String userName = _etUsername.getText().toString();
		String college_code = _etcollege_code.getText().toString();
		String password = _etPassword.getText().toString();

		if (_chk_remember.isChecked())
		{
			Log.i(_TAG, "In remember me checked");
			SmartCookieSharedPreferences.setRememberMeFlag(true);
			SmartCookieSharedPreferences.setUserName(userName);
			SmartCookieSharedPreferences.setPRNKey(college_code);
			SmartCookieSharedPreferences.setPassowrdKey(password);
			MainApplication.dbhelper.deleteUserRemeberTable();
			UserRemeber user = new UserRemeber(userName,
					password,
					"true",
					college_code);
			MainApplication.dbhelper.addUserRemeber(userName, password, "true", college_code);

		}
		else
		{
			Log.i(_TAG, "In remember me un-checked");
			SmartCookieSharedPreferences.setRememberMeFlag(false);
			SmartCookieSharedPreferences.setUserName("");
			SmartCookieSharedPreferences.setPassowrdKey("");
			MainApplication.dbhelper.deleteUserRemeberTable(userName);
		}
	}

	/**
	 * Mirrors the other helpers with MemberID keys and the member-id table; like the mobile
	 * helper, it stores its flag as a string.
	 */
	private void _handleRememberMeMemberID()
	{
		CheckBox _chk_remember = (CheckBox) _view.findViewById(R.id.chkremember);
		EditText _etPassword = (EditText) _view.findViewById(R.id.etxt_passwd);
		EditText _etUsername = (EditText) _view.findViewById(R.id.etxt_userid);
		EditText _etcollege_code = (EditText) _view.findViewById(R.id.etxt_college_code);
		String userName = _etUsername.getText().toString();
		String college_code = _etcollege_code.getText().toString();
		String password = _etPassword.getText().toString();

		if (_chk_remember.isChecked())
		{
			SmartCookieSharedPreferences.setMemberIDRemberMe("true");
			SmartCookieSharedPreferences.setMemberIdMemberId(userName);
			SmartCookieSharedPreferences.setMemberIdPrn(college_code);
			SmartCookieSharedPreferences.setMemberIdPassword(password);
			MainApplication.dbhelper.deleteRememberMemberIdTable();
			UserRemeber user = new UserRemeber(userName,
					password,
					"true",
					college_code,
					"1",
					"2",
					"3");
			MainApplication.dbhelper.addRememberMemberId(userName, password, "true", college_code);

		}
		else
		{
			Log.i(_TAG, "In remember me un-checked");
			SmartCookieSharedPreferences.setRememberMeFlag(false);
			SmartCookieSharedPreferences.setMemberIDRemberMe("false");
			SmartCookieSharedPreferences.setUserName("");
			SmartCookieSharedPreferences.setPassowrdKey("");
			MainApplication.dbhelper.deleteRememberMemberIdTable(userName);
		}
	}
}
