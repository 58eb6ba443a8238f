/*
 * Validates a sign-up form of first and last name, email, password, phone and school id, checks a
 * school id with the server, and submits the registration through QuickRegFeatureController,
 * showing results on the SignupFragment. onClick is the entry point: the register button runs
 * submitForm only when the network is up and a country code is chosen, and the validate button
 * sends the school id on its own. Both server calls register this object with notifiers 10 and 1
 * before calling out and show the loading spinner. eventNotify then hides the spinner, shows the
 * outcome and unregisters. close() removes both registrations and drops the fragment reference.
 */
package com.lornevik.smartstudentmodified.ui.controller;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.lornevik.smartstudentmodified.AfterLoginActivity;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.network.NetworkManager;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.QuickRegFeatureController;
import com.lornevik.smartstudentmodified.ui.SignupFragment;
import com.lornevik.smartstudentmodified.utils.HelperClass;

import java.util.ArrayList;

/**
 * One object is both the click listener and the notifier listener, so clicks and server events
 * work on the same widgets and strings.
 */
public class SignUpFragmentController implements View.OnClickListener,IEventListener{

    private final String _TAG = this.getClass().getSimpleName();
    /**
     * Set to null by close(); every method, eventNotify included, uses it without a check, so none
     * may run after close().
     */
    private SignupFragment _signupFragment = null;
    private ArrayList<Student> _sponsorList = null;

    SignUpFragmentController controller;
    private Button btn_quick_reg;
    /**
     * submitForm branches on whether schoolId is enabled, so its enabled state decides if a
     * registration can be sent.
     */
    private EditText etxt_firstname,etxt_lastname,etxt_email,etxt_password,etxt_phone,schoolId;

    private TextInputLayout input_firstname,input_lastname,input_email,input_password,input_phone;

    private Spinner spn_country_code;
    private Button btn_create_acc,validate;
    String str_first_name="";
    String str_last_name="";
    String str_email="";
    /**
     * Has no initializer, so it stays null until GetAllValue fills it.
     */
    String str_password ;
    String str_phone="";
    String str_countrycode="";
    String str_schoolId="";
    private boolean isReceiverRegistered;
    private View _view;

    public SignUpFragmentController(SignupFragment _signupFragment,View view)
    {

        this._signupFragment = _signupFragment;
        this._view=view;
        _initUI();
    }

    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    /**
     * Each input_* layout shows the error for the EditText of the same name; schoolId has no
     * layout, so its error is set on the field itself.
     */
    private void  _initUI()
    {
        etxt_firstname = (EditText) _view.findViewById(R.id.etxt_fname_Quick_reg);
        etxt_lastname  = (EditText) _view.findViewById(R.id.etxt_lname_Quick_reg);
        spn_country_code=(Spinner) _view.findViewById(R.id.spn_countrycode_quick_reg);
        etxt_email     = (EditText) _view.findViewById(R.id.etxt_email_adress_Quick_reg);
        etxt_password  = (EditText) _view.findViewById(R.id.etxt_password_Quick_reg);
        etxt_phone     = (EditText) _view.findViewById(R.id.etxt_phone_number_Quik_reg);
        btn_quick_reg = (Button) _view.findViewById(R.id.btn_Quick_reg);
        btn_create_acc = (Button) _view.findViewById(R.id.btn_create_acc);
        input_email=(TextInputLayout)_view.findViewById(R.id.input_email_adress_Quick_reg);
        input_password=(TextInputLayout) _view.findViewById(R.id.input_password_Quick_reg);
        input_phone=(TextInputLayout)_view.findViewById(R.id.input_phone_number_Quick_reg);
        input_firstname=(TextInputLayout)_view.findViewById(R.id.input_fname_Quick_reg);
        input_lastname=(TextInputLayout)_view.findViewById(R.id.input_lname_Quick_reg);
        schoolId=(EditText)_view.findViewById(R.id.schoolId);
        validate=(Button)_view.findViewById(R.id.validate) ;

    }

    //this method is used for register event listeners
    private void _registerEventListeners()
    {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }

    //this method is used to register network listeners
    private void _registerNetworkListener()
    {
        NotifierFactory.getInstance().getNotifier(1).registerListener(this, 500);
    }

        /*
         *  Releases the fragment reference
         */

    public void close()
    {
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
        if(_signupFragment != null)
        {
            _signupFragment = null;
        }
    }

    /**
     * Each guard stops at the first invalid field, so only that field gets an error and focus; the
     * order is first name, last name, email, password, phone.
     */
    private void submitForm() {

        if (!validateFirsName()) {
            return;
        }

        if (!validateLastName()) {
            return;
        }

        if (!validateEmail()) {
            return;
        }
        if (!validatePassword()) {
            return;
        }

        if (!validatePhoneNuber()) {
            return;
        }

        // The same five checks run again, clearing their errors once more, and the school id check
        // is added, which has no early guard above.
        if (validateFirsName()&&validateLastName()&&validateEmail()&&validatePassword()&&validatePhoneNuber()&&validateSchoolId())
        {
            // While the school id field is still enabled, the fragment's enterSchoolId(false) is
            // called and nothing is sent; registration goes out only when that field is disabled.
            if (schoolId.isEnabled()){
                _signupFragment.enterSchoolId(false);
            }else{
                GetAllValue();


                quickreg(str_first_name, str_last_name, str_email, str_password, str_countrycode, str_phone,str_schoolId);
            }

        }

    }

    private boolean validateFirsName() {
        // Trimmed first, so a name of only spaces fails; setErrorEnabled(false) hides the layout's
        // error text.
        if (etxt_firstname.getText().toString().trim().isEmpty()) {
            input_firstname.setError(_signupFragment.getString(R.string.error_firstname));
            requestFocus(etxt_firstname);
            return false;
        } else {
            input_firstname.setErrorEnabled(false);
        }

        return true;
    }

    private boolean validateLastName() {
        if (etxt_lastname.getText().toString().trim().isEmpty()) {
            input_lastname.setError(_signupFragment.getString(R.string.error_lastname));
            requestFocus(etxt_lastname);
            return false;
        } else {
            input_lastname.setErrorEnabled(false);
        }

        return true;
    }

    private boolean validateEmail()
    {
        String email = etxt_email.getText().toString().trim();
        if (email.isEmpty() || !isValidEmail(email))
        {
            input_email.setError(_signupFragment.getString(R.string.error_email));
            requestFocus(etxt_email);
            return false;
        } else {
            input_email.setErrorEnabled(false);
        }

        return true;
    }

    private boolean validatePassword()
    {
        // Only emptiness after trimming is checked, with no length rule, and the trimmed value is
        // the one GetAllValue sends.
        if (etxt_password.getText().toString().trim().isEmpty())
        {
            input_password.setError(_signupFragment.getString(R.string.error_password));
            requestFocus(etxt_password);
            return false;
        } else {
            input_password.setErrorEnabled(false);
        }

        return true;
    }

    private boolean validateSchoolId()
    {
        // A blank id sets the error on the EditText and moves focus there; a valid id returns true
        // without touching the error.
        if (schoolId.getText().toString().trim().isEmpty())
        {
            schoolId.setError("Enter School Id");
            requestFocus(schoolId);
            return false;
        }

        return true;
    }


    private boolean validatePhoneNuber()
    {
        // Needs exactly ten characters starting with 9, 8 or 7: "9876543210" passes, "5876543210"
        // fails. The text is not trimmed here, so a trailing space makes it eleven characters and
        // fails.
        if ((etxt_phone.getText().toString().length() != 10) || !(etxt_phone.getText().toString().startsWith("9") || etxt_phone.getText().toString().startsWith("8") || etxt_phone.getText().toString().startsWith("7")) )
        {
            input_phone.setError(_signupFragment.getString(R.string.error_phone));
            requestFocus(etxt_phone);
            return false;
        } else {

            input_phone.setErrorEnabled(false);
        }
        return true;
    }

    private void GetAllValue() {
        str_first_name = etxt_firstname.getText().toString().trim();
        str_last_name=etxt_lastname.getText().toString().trim();
        str_email     =etxt_email.getText().toString().trim();

        str_password  =etxt_password.getText().toString().trim();
        str_phone     =etxt_phone.getText().toString().trim();
        // Removes every "+" from the label, e.g. "+1" becomes "1".
        str_countrycode=spn_country_code.getSelectedItem().toString().replace("+","");
        str_schoolId=schoolId.getText().toString().trim();
    }

    private void requestFocus(View view) {
        if (view.requestFocus()) {
            _signupFragment.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }




    /**
     * Registers with both notifiers before the request so its events reach eventNotify, then shows
     * the spinner; the platform argument is always the fixed string "Andriod".
     */
    private void quickreg( String str_first_name,String str_last_name,String str_email,
                          String str_password ,String str_countrycode,String str_phone,String str_schoolId)
    {
        _registerEventListeners();
        _registerNetworkListener();
        QuickRegFeatureController.getInstance().quickRegOnServer(str_first_name,str_last_name,str_email,str_password ,str_countrycode,
                str_phone, "Andriod",str_schoolId);
        _signupFragment.showOrHideLoadingSpinner(true);

    }

    /**
     * Overloads the boolean validateSchoolId(): this version sends the id to the server, and the
     * reply arrives in eventNotify as case 281 or 282.
     */
    private void validateSchoolId( String schoolId)
    {
        _registerEventListeners();
        _registerNetworkListener();
        QuickRegFeatureController.getInstance().validateSchoolId(schoolId);
        _signupFragment.showOrHideLoadingSpinner(true);

    }


   @Override
   public void onClick(View v)
   {
       switch (v.getId()) {
           case  R.id.btn_Quick_reg:

               if (NetworkManager.isNetworkAvailable())
               {
                   String email = etxt_email.getText().toString();
                   String phone = etxt_phone.getText().toString();
                   // Only a label that is empty or made only of "+" signs yields "", which
                   // triggers the alert and skips submitForm.
                   String country = spn_country_code.getSelectedItem().toString().replace("+", "");
                   String password = etxt_password.getText().toString();

                   if (country.equals("")) {
                       HelperClass.OpenAlertDialog("Please Select your country code", _signupFragment.getActivity());
                   } else {
                       submitForm();
                   }
               }
               else {
                   _signupFragment.showNetworkMessage(false);
               }
               break;

           // Finishes the hosting activity directly, without any server call.
           case R.id.img_close_sign_up:
               _signupFragment.getActivity().finish();

               break;
           case R.id.validate:

               // The raw text is compared with "", so an id of spaces is sent as typed.
               if(schoolId.getText().toString().equals("")){
                   _signupFragment.enterSchoolId(true);
               }else{
                   validateSchoolId(schoolId.getText().toString());
               }

               break;
       }

   }

    /**
     * Finishing the current activity after the start keeps Back from returning to this sign-up
     * screen.
     */
    private void _startAfterLoginActivity()
    {
        Intent i=new Intent(_signupFragment.getActivity(), AfterLoginActivity.class);
        _signupFragment.startActivity(i);
        _signupFragment.getActivity().finish();
    }


    @Override
    public int eventNotify(int eventId, Object response)
    {
        ServerResponse serverResponse = (ServerResponse)response;
        // Stays -1 for a null response, so cases 278 and 281 then take their failure branch.
        int errorCode = -1;

        if (serverResponse != null) {
            errorCode = serverResponse.getErrorCode();
        }
        // Every incoming event id is logged under the class name before it is handled.
        Log.i(_TAG,""+eventId);

        switch (eventId) {

            // Cases -1 and 100 drop only the notifier-1 registration; -1 also hides the spinner,
            // 100 leaves it showing.
            case -1:

                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                _signupFragment.showOrHideLoadingSpinner(false);
                _signupFragment.showNetworkMessage(false);
                break;

            case 100:

                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                _signupFragment.showNetworkMessage(true);
                break;


            case 279:


                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _signupFragment.showOrHideLoadingSpinner(false);
                _signupFragment.showRegsuccesmessage(false);


                break;

            // Only a response reporting 0 counts as success, which shows the success message and
            // clears the form.
            case 278:

                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _signupFragment.showOrHideLoadingSpinner(false);
                if(errorCode==0)
                {
                    _signupFragment.showRegsuccesmessage(true);
                    _signupFragment.showClearAllField(true);
                }else
                { _signupFragment.showRegsuccesmessage(false);}

                break;

            case 167:

                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _signupFragment.showOrHideLoadingSpinner(false);
                _signupFragment.showRegsuccesmessage(false);
                break;

            case 282:

                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _signupFragment.showOrHideLoadingSpinner(false);
                _signupFragment.showValidationmessage(false);
                break;

            case 281:

                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _signupFragment.showOrHideLoadingSpinner(false);
                // errorCode 0 shows the positive validation message; anything else, including a
                // null response, shows the negative one.
                if(errorCode==0)
                {
                    _signupFragment.showValidationmessage(true);
                } else {
                    _signupFragment.showValidationmessage(false);
                }
                break;

            case 166:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _signupFragment.showOrHideLoadingSpinner(false);
                _signupFragment.showbadRequestMessage();
                break;
        }
        // Every event, listed or not, returns 2.
        return 2;
    }

}
