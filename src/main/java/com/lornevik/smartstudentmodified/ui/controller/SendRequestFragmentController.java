/*
 * Collects an invitee's first, middle and last name, email and mobile number from a form, checks
 * them, and hands them with the logged-in student's name and id to SendRequestFeatureController.
 * The constructor binds the widgets from the given view and reads the selected student from
 * LoginFeatureController, so that student must be chosen before this object is built. A click on
 * the send button runs submitForm, which validates the fields, maps the spinner labels to ids and
 * calls Send_Request_To_Join. That method registers this object with notifiers 10 and 1 before
 * sending, so eventNotify can hide the loading spinner and show the outcome. After close(),
 * eventNotify returns at once without touching the UI.
 */
package com.lornevik.smartstudentmodified.ui.controller;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.AfterLoginActivity;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.network.NetworkManager;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.SendRequestFeatureController;
import com.lornevik.smartstudentmodified.ui.SendRequestFragment;

/**
 * One object serves as the click, spinner-selection and notifier listener, so all three kinds of
 * callback share the fields below.
 */
public class SendRequestFragmentController implements View.OnClickListener,AdapterView.OnItemSelectedListener,IEventListener
{

    private final String _TAG = this.getClass().getSimpleName();
    /**
     * Set to null by close(); eventNotify checks for that, but onClick, submitForm and the helpers
     * use it without a check, so they must not run after close().
     */
    private SendRequestFragment _sendRequestFragment = null;
    EditText friend_Name;
    EditText friend_MiddleName;
    EditText friend_LastName;
    EditText friend_EmailId;
    EditText friend_MobileNo;
    Spinner Select_Entity;
    Spinner Select_Country_Code;
    Button sendRequest;
    Button cancalFRequest;
    Context context;
    ProgressDialog pDialog;
    /**
     * Only the name, email, mobile and country-code strings are ever assigned, by GetAllValue; the
     * send call in submitForm takes its arguments from the widgets instead.
     */
    String invitation_Name="";
    String sender_Member_Id="";
    String sender_Entity_Id="";
    String receiver_Entity_Id="";
    String receiver_Country_Code="";
    String receiver_Mobile_Number="";
    String receiver_Email_Id="";
    String firstname="";
    String middlename="";
    String lastname="";
    String platform_Source="";
    String request_Status="";
    private View view;
    private TextView _txt_toastMsg;
    private boolean activitytype_flag = false;
    /**
     * Static, so every instance shares one value; each constructor overwrites it, and its name and
     * id become the sender in submitForm.
     */
    static Student student;
    String emailPattern="[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";


    public  SendRequestFragmentController (SendRequestFragment _sendRequestFragment,View view)
    {

        this._sendRequestFragment = _sendRequestFragment;
        this.view=view;
        // Read once at construction, so a student selected later is only seen by a newly built
        // controller.
        student = LoginFeatureController.getInstance().getSeletedStudent();
        _initUI();

    }

    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    /**
     * Looks up each widget by id in the view passed to the constructor; an id absent from that
     * layout leaves its field null, and the first call on it throws NullPointerException.
     */
    private void _initUI()
    {

        friend_Name                           = (EditText) view.findViewById(R.id.txt_friend_name);
        friend_MiddleName          = (EditText) view.findViewById(R.id.txt_friend_middle_name);
        friend_LastName                = (EditText) view.findViewById(R.id.txt_friend_lastname);
        friend_EmailId                        = (EditText) view.findViewById(R.id.txt_friend_emailid);
        friend_MobileNo                       = (EditText) view.findViewById(R.id.txt_friend_mob_number);
        Select_Entity                         = (Spinner) view.findViewById(R.id.spn_send_request_fnd);
        Select_Country_Code                       = (Spinner) view.findViewById(R.id.spn_send_request_country_code);
        sendRequest                           = (Button) view.findViewById(R.id.btn_send_reqest);
        cancalFRequest                        = (Button) view.findViewById(R.id.btn_cancal_reqest);
        _txt_toastMsg                        = (TextView) view.findViewById(R.id.toast_msg);


    }

    /* front end call Send_Request_To_Join  method on click of sendRequest  button  */

    private void Send_Request_To_Join( String invitation_Name , String sender_Member_Id,
                                       String sender_Entity_Id, String receiver_Entity_Id,
                                       String receiver_Country_Code, String receiver_Mobile_Number,
                                       String receiver_Email_Id, String firstname, String middlename, String lastname,
                                       String platform_Source, String request_Status)
    {
        // Registration comes before the request so that events raised by the send reach this
        // object; it is repeated on every send.
        _registerEventListeners();
        _registerNetworkListener();
        SendRequestFeatureController.getIntance().Send_request_to_join(invitation_Name , sender_Member_Id,
                sender_Entity_Id,  receiver_Entity_Id,
                receiver_Country_Code, receiver_Mobile_Number,  receiver_Email_Id, firstname,
                middlename, lastname,  platform_Source,
                request_Status);

    }

    //this method is used for register event listeners
    private void _registerEventListeners()
    {
        // The second argument, 500, is passed unchanged to registerListener and is the same for
        // both notifiers.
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
        // The fragment reference is dropped and the notifier registrations made in
        // Send_Request_To_Join are removed.
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
        if(_sendRequestFragment != null)
        {
            _sendRequestFragment = null;
        }
    }

    /**
     * Choosing "Student" or "Teacher" changes no state here; submitForm reads the choice later
     * through getSelectedItem.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        if(parent.getItemAtPosition(position).toString().equals("Student"))
        {
        }
        else if(parent.getItemAtPosition(position).toString().equals("Teacher"))
        {
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Runs only after onClick has found the network available; it never sends unless all five text
     * checks pass and a real entity is chosen.
     */
    private void submitForm() {

            // The && chain stops at the first failing check, so later fields keep their old error
            // markers.
            if(validateFirsName() && validateMiddleName() && validateLastName() && validateEmail() && validatePhoneNuber())
            {
                GetAllValue();
                // "Select" is the placeholder entry; choosing it shows a toast and sends nothing.
                if(Select_Entity.getSelectedItem().toString().equals("Select"))
                {

                    Toast.makeText(_sendRequestFragment.getActivity(), "Please select option from dropdown", Toast.LENGTH_SHORT).show();

                }
                else {

                    // Labels outside the listed pairs leave an id null, so another entity label or
                    // a code other than "+91" or "+1" sends null. Example: "+91" gives "91", "+1"
                    // gives "1".
                    String entity_id = null, country_id = null;
                    if (Select_Entity.getSelectedItem().toString().equals("Student"))
                    {
                        entity_id = "105";
                    } else if (Select_Entity.getSelectedItem().toString().equals("Teacher"))
                    {
                        entity_id = "103";

                    }


                    if (Select_Country_Code.getSelectedItem().toString().equals("+91"))
                    {
                        country_id = "91";
                    } else if (Select_Country_Code.getSelectedItem().toString().equals("+1"))
                    {
                        country_id = "1";

                    }

                    // The sender entity is always "105", and the receiver fields are read straight
                    // from the widgets without trimming, unlike the copies GetAllValue stored.
                    Send_Request_To_Join(student.getName(), student.getId() + "", "105", entity_id, country_id, friend_MobileNo.getText().toString(), friend_EmailId.getText().toString(), friend_Name.getText().toString(), friend_MiddleName.getText().toString(), friend_LastName.getText().toString(), "Andriod", "request_sent");
                    // The spinner is shown after the request is handed off. Events 100, -1, 909,
                    // 803, 910, 166 and 802 hide it again.
                    _sendRequestFragment.showOrHideLoadingSpinner(true);
                }

            }
        else {
                // Reached when any validator returns false; the field that failed keeps its
                // setError marker next to this toast.
                Toast.makeText(NetworkManager.getApplicationContext(),"please enter valid data",Toast.LENGTH_SHORT).show();
            }

    }

    /**
     * Only emptiness is tested and nothing is trimmed, so a name of one space counts as filled;
     * setError(null) removes a marker from an earlier attempt.
     */
    private boolean validateFirsName() {
        boolean flag;
        if (TextUtils.isEmpty(friend_Name.getText().toString())) {
            flag = false;
            friend_Name.setError("Required Name.");
        } else {
            flag = true;
            friend_Name.setError(null);
        }

        return flag;
    }

    /**
     * The middle name is mandatory: an empty field blocks the whole submission.
     */
    private boolean validateMiddleName()
    {

        boolean flag;
        if (TextUtils.isEmpty(friend_MiddleName.getText().toString())) {
            flag=false;
            friend_MiddleName.setError("Required Middle_Name.");
        } else {
            flag=true;
            friend_MiddleName.setError(null);
        }

        return flag;

    }

    private boolean validateLastName() {
        boolean flag;
        if (TextUtils.isEmpty(friend_LastName.getText().toString())) {
            flag = false;
            friend_LastName.setError("Required Last_Name.");
        } else {
            flag = true;
            friend_LastName.setError(null);
        }

        return flag;
    }

    // marks an invalid email and blocks the form
    private boolean validateEmail() {

        String email=friend_EmailId.getText().toString();
        if (email.isEmpty()||!isValidEmail(email))
        {
            friend_EmailId.setError("Enter valid Email Id");
            return false;
        }else
        {
            friend_EmailId.setError(null);
        }
        return true;
    }

    private boolean validatePhoneNuber()
    {
        String phone_number=friend_MobileNo.getText().toString();

        boolean flag;
        // Needs exactly ten characters starting with 9, 8 or 7: "9876543210" passes, "6876543210"
        // and "987654321" fail. Characters after the first are not checked, so "9abcdefghi" also
        // passes.
        if ((phone_number.length() != 10) || !(phone_number.startsWith("9") || phone_number.startsWith("8") || phone_number.startsWith("7"))
                ) {
            flag = false;
            friend_MobileNo.setError("Required Mobile Number.");
        } else {
            flag = true;
            friend_MobileNo.setError(null);
        }

        return flag;
    }

    /**
     * Trims the text fields and strips every "+" from the country label, e.g. "+91" becomes "91";
     * getSelectedItem must return an item or toString() throws.
     */
    private void GetAllValue()
    {
        firstname=friend_Name.getText().toString().trim();
        middlename=friend_MiddleName.getText().toString().trim();
        lastname=friend_LastName.getText().toString().trim();
        receiver_Email_Id=friend_EmailId.getText().toString().trim();
        receiver_Mobile_Number=friend_MobileNo.getText().toString().trim();
        receiver_Country_Code=Select_Country_Code.getSelectedItem().toString().replace("+","");
    }

    /**
     * Only when the view actually takes focus is the window told to keep the soft keyboard
     * visible.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            _sendRequestFragment.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /* front end method of all view click listener passed using parameter view in it  */

    @Override
    public void onClick(View v)
    {
        // Clicks from views with other ids fall through and do nothing.
        switch (v.getId())
        {

            case R.id.btn_send_reqest:

                // Without a network the form is not validated at all; the fragment shows its
                // network message instead.
                if(NetworkManager.isNetworkAvailable())
                {
                    submitForm();

                }
                else
                {
                    _sendRequestFragment.showNetworkMessage(false);
                }

                break;

            case R.id.btn_cancal_reqest:
                // Cancel opens AfterLoginActivity from this fragment; the hosting activity is not
                // finished here.
                _startAfterLoginActivity();
                break;
        }

    }

    private void _startAfterLoginActivity()
    {
        Intent i=new Intent(_sendRequestFragment.getActivity(), AfterLoginActivity.class);
        _sendRequestFragment.startActivity(i);

    }


    @Override
    public int eventNotify(int eventId, Object response)
    {
        // The cast throws ClassCastException if a notifier passes anything other than a
        // ServerResponse or null.
        ServerResponse  serverResponse = (ServerResponse)response;
        // Stays -1 when the response is null, so a null response always takes the failure branch
        // of case 802.
        int errorCode   = -1;
        // After close() every event is ignored before any UI call; like every other path it
        // returns 2.
        if (_sendRequestFragment == null)
        {
            return 2;
        }

        if (serverResponse != null)
        {
            errorCode   = serverResponse.getErrorCode();
        }
        // event 281 is handled like event 282
        if (eventId == 281)
        {

            eventId = 282;
        }


        // Event ids not listed leave the spinner and both registrations as they are.
        switch (eventId)
        {
            case 100:

                // Cases 100 and -1 drop only the notifier-1 registration; the notifier-10 one
                // stays until a result event or close().
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                _sendRequestFragment.showOrHideLoadingSpinner(false);
                break;


            case  -1:

                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                _sendRequestFragment.showOrHideLoadingSpinner(false);
                _sendRequestFragment.showRegsuccesmessage(false);

                break;

            // The fields are cleared and then the message is set, both on the UI thread.
            case 909:

                // Result events drop only the notifier-10 registration, leaving notifier 1
                // registered until close() or an event from it.
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _sendRequestFragment.showOrHideLoadingSpinner(false);

                _sendRequestFragment.getActivity().runOnUiThread(new Runnable()
                {


                    @Override
                    public void run()
                    {
                        _sendRequestFragment.showClearAllField(true);

                         _txt_toastMsg.setText("user already exists..!!");
                    }
                });

                break;

            case 803:

                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _sendRequestFragment.showOrHideLoadingSpinner(false);
                _sendRequestFragment.showRegsuccesmessage(false);

                break;

            // When errorCode is not 0, the spinner is hidden and the failure message is shown.
            case 802:

                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _sendRequestFragment.showOrHideLoadingSpinner(false);
                // Only a response reporting 0 counts as success; the fragment then shows the
                // success message and clears the form for the next invitation.
                if(errorCode==0) {
                    _sendRequestFragment.showRegsuccesmessage(true);
                    _sendRequestFragment.showClearAllField(true);

                } else {
                    _sendRequestFragment.showRegsuccesmessage(false);
                }

                break;

            case 910:

                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _sendRequestFragment.showOrHideLoadingSpinner(false);

                break;

            case 166:

                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _sendRequestFragment.showOrHideLoadingSpinner(false);
                // Case 166 shows the fragment's bad-request message rather than the
                // success-or-failure message.
                _sendRequestFragment.showbadRequestMessage();

                break;
        }

            return 2;

    }

}
