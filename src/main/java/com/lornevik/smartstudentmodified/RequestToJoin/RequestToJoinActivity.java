/*
 * Lets a logged-in student invite someone by name, email and mobile number, then posts the
 * invitation to the server. onCreate loads the selected student from the login controller and
 * wires the two buttons. A tap on send checks connectivity; submitForm then validates every field,
 * maps the two spinner labels to the values the API expects, fills an InputParameterReqjoin and
 * enqueues the Retrofit call. The callback reports the outcome in a toast and closes the screen
 * when the status is 200, while cancel opens the post-login screen instead.
 */
package com.lornevik.smartstudentmodified.RequestToJoin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.AfterLoginActivity;
import com.lornevik.smartstudentmodified.Blog.ApiClient;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.network.NetworkManager;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
Request To Join Screen
*/

public class RequestToJoinActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private EditText friend_Name;
    private EditText friend_MiddleName;
    private EditText friend_LastName;
    private EditText friend_EmailId;
    private EditText friend_MobileNo;
    private  Spinner  Select_Entity, Select_Country_Code;
     private Button sendRequest ,cancalFRequest;

    /**
     * Because this field is static, every instance of the screen shares it, and each onCreate
     * overwrites it with the currently selected student. submitForm reads this student's name and
     * id as the sender.
     */
    private static Student student;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_friend_request);
        student = LoginFeatureController.getInstance().getSeletedStudent();
        _initUI();
    }

    private void _initUI() {
        friend_Name = findViewById(R.id.txt_friend_name);
        friend_MiddleName = findViewById(R.id.txt_friend_middle_name);
        friend_LastName = findViewById(R.id.txt_friend_lastname);
        friend_EmailId = findViewById(R.id.txt_friend_emailid);
        friend_MobileNo = findViewById(R.id.txt_friend_mob_number);
        Select_Entity = findViewById(R.id.spn_send_request_fnd);
        Select_Country_Code = findViewById(R.id.spn_send_request_country_code);
        sendRequest = findViewById(R.id.btn_send_reqest);
        cancalFRequest = findViewById(R.id.btn_cancal_reqest);

        sendRequest.setOnClickListener(this);
        cancalFRequest.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_reqest:
                // Connectivity is checked before validation, so with no network nothing is
                // validated and only the unavailable message appears.
                if (NetworkManager.isNetworkAvailable()) {
                    submitForm();
                } else {
                    showNetworkMessage(false);
                }

                break;
            case R.id.btn_cancal_reqest:
                // Starts the post-login screen without calling finish, so this screen stays on the
                // back stack beneath it.
                _startAfterLoginActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String item = parent.getItemAtPosition(position).toString();

        if (item.equals("Student")) {

        } else if (item.equals("Teacher")) {

        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }



    private void submitForm() {
        // The || chain stops at the first failing check, so only that field gets its error set.
        // For example, an empty middle name leaves the last name, email and phone unchecked, and
        // any error already shown on them stays as it was.
        if (!validateFirsName() || !validateMiddleName() || !validateLastName() || !validateEmail() || !validatePhoneNuber()) {
            Toast.makeText(getApplicationContext(),"please enter valid data",Toast.LENGTH_SHORT).show();
            return;
        }

        // The label "Select" is treated as no choice on the entity spinner and stops the request
        // here.
        if ( Select_Entity.getSelectedItem().toString().equals("Select")) {
            Toast.makeText(getApplicationContext(),"Please select option from dropdown",Toast.LENGTH_SHORT).show();
            return;
        }else {

            // Maps the entity label to the receiver id sent to the server: "Student" gives "105",
            // "Teacher" gives "103", and any other label leaves it null.
            String recvrEntityId=null;
            if(Select_Entity.getSelectedItem().toString().equals("Student")){
                recvrEntityId="105";
            }else if (Select_Entity.getSelectedItem().toString().equals("Teacher")){
                recvrEntityId="103";
            }

            // Drops the plus sign from the chosen dialling code, so "+91" becomes "91" and "+1"
            // becomes "1". Any other label leaves the value null.
            String countryCode=null;
            if(Select_Country_Code.getSelectedItem().toString().equals("+91")){
                countryCode="91";
            }else if (Select_Country_Code.getSelectedItem().toString().equals("+1")){
                countryCode="1";
            }
            /*make req to join api*/
            final InputParameterReqjoin inputParameterReqjoin = new InputParameterReqjoin();
            inputParameterReqjoin.setFirstname(friend_Name.getText().toString());
            inputParameterReqjoin.setLastname(friend_LastName.getText().toString());
            inputParameterReqjoin.setMiddlename(friend_MiddleName.getText().toString());
            inputParameterReqjoin.setNvitation_sender_name(student.getName());
            inputParameterReqjoin.setSender_member_id(String.valueOf(student.getId()));
            // The sender entity id is fixed at "105", the same value used for a "Student"
            // receiver, whoever is signed in.
            inputParameterReqjoin.setSender_entity_id("105");
            inputParameterReqjoin.setReceiver_entity_id(recvrEntityId);
            inputParameterReqjoin.setReceiver_country_code(countryCode);
            inputParameterReqjoin.setReceiver_mobile_number(friend_MobileNo.getText().toString());
            inputParameterReqjoin.setReceiver_email_id(friend_EmailId.getText().toString());
            inputParameterReqjoin.setPlatform_source("Andriod");
            inputParameterReqjoin.setRequest_status("request_sent");

            // Logs the complete request body as JSON at error level, email and mobile number
            // included.
            Log.e("TAG", "Request To Join Input: " + new Gson().toJson(inputParameterReqjoin));

            AuthenticationApi authenticationApi = ApiClient.getClient().create(AuthenticationApi.class);
            Call<OutputParameterReqjoin> call = authenticationApi.sendrequesttojoin(inputParameterReqjoin);
            call.enqueue(new Callback<OutputParameterReqjoin>() {
                @Override
                public void onResponse(Call<OutputParameterReqjoin> call, Response<OutputParameterReqjoin> response) {
                    Log.e("TAG", "Request To Join Response: " + new Gson().toJson(response.body()));

                    // Retrofit gives a null body for a non-2xx or empty reply, and that case is
                    // reported as a server error. A body counts as success only when its own
                    // response status is 200, which shows a toast and finishes the screen.
                    if (response.body() != null) {
                        if (response.body().getResponseStatus() == 200) {
                            Toast.makeText(getApplicationContext(),"Request submitted successfully",Toast.LENGTH_LONG).show();
                            finish();
                        }
                        else {
                            Toast.makeText(getApplicationContext(), "Request Sending Failed", Toast.LENGTH_LONG).show();

                        }
                    } else {
                        CommonFunctions.showToast("Server Error");
                    }
                }

                @Override
                public void onFailure(Call<OutputParameterReqjoin> call, Throwable t) {
                    // A transport or parse failure is only logged; the user sees no message and
                    // the screen stays open.
                    Log.d("myResponse:", "MSG" + t.toString());
                }
            });


        }

    }

    /**
     * Shows a toast for the given network status.
     *
     * @param flag specifying status of network.
     */
    public void showNetworkMessage(boolean flag) {
        if (flag) {
            Toast.makeText(getApplicationContext(),getString(R.string.network_available),Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getApplicationContext(),getString(R.string.network_unavailable),Toast.LENGTH_LONG).show();
        }
    }



    /**
     * Each validator sets its field's error text when it fails and clears it with setError(null)
     * when it passes, so a corrected field loses its old error on the next submit.
     */
    private boolean validateFirsName() {
        String fname= friend_Name.getText().toString();

        if (TextUtils.isEmpty(fname)) {
            friend_Name.setError("Required Name.");
            return false;
        } else {
            friend_Name.setError(null);
        }

        return true;
    }

    private boolean validateMiddleName() {
        String mname= friend_MiddleName.getText().toString();

        if (TextUtils.isEmpty(mname)) {
            friend_MiddleName.setError("Required Middle_Name.");
            return false;
        } else {
            friend_MiddleName.setError(null);
        }

        return true;
    }
    private boolean validateLastName() {
        String lname= friend_LastName.getText().toString();

        if (TextUtils.isEmpty(lname)) {
            friend_LastName.setError("Required Last_Name.");
            return false;
        } else {
            friend_LastName.setError(null);
        }

        return true;
    }
    private boolean validateEmail() {
        String email = friend_EmailId.getText().toString();

        if (email.isEmpty() || !isValidEmail(email)) {
            friend_EmailId.setError("Enter valid Email Id");
            return false;
        } else {
            friend_EmailId.setError(null);
        }

        return true;
    }

    private boolean validatePhoneNuber() {
        String mobNo = friend_MobileNo.getText().toString();

        // Accepts exactly ten characters starting with 9, 8 or 7, and only the length and first
        // character are checked. For example, "9876543210" passes, while "6123456789" and
        // "+919876543210" fail.
        if (mobNo.length() == 10 && (mobNo.startsWith("9") || mobNo.startsWith("8") || mobNo.startsWith("7"))) {
            friend_MobileNo.setError(null);

        } else {
            friend_MobileNo.setError("Required Mobile Number.");
            return false;
        }

        return true;
    }

    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
    private void _startAfterLoginActivity() {
        Intent intent = new Intent(getApplicationContext(), AfterLoginActivity.class);
        startActivity(intent);
    }
}
