/*
 * Offers the same invitation form as a fragment: it inflates the shared layout, loads the selected
 * student from the login controller and wires send and cancel. A send tap checks connectivity;
 * submitForm then validates the fields, maps the spinner labels, shows the progress bar, fills an
 * InputParameterReqjoin and enqueues the Retrofit call. Both callbacks hide the progress bar. On
 * success a toast appears but the fragment stays in place, and on a non-200 status the server's
 * own message is shown.
 */
package com.lornevik.smartstudentmodified.RequestToJoin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
Request to join Screen
*/

public class RequestToJoinFragment extends Fragment implements View.OnClickListener {

    private EditText friend_Name;
    private EditText friend_MiddleName;
    private EditText friend_LastName;
    private EditText friend_EmailId;
    private EditText friend_MobileNo;
    private Spinner Select_Entity, Select_Country_Code;
    private ProgressBar progressbar;
    private RelativeLayout _rlProgressview;
    private Button sendRequest;
    private Button cancalFRequest;
    /**
     * Root of the inflated layout. _initUI finds every widget through it, so it must be set before
     * _initUI runs.
     */
    private View view = null;

    /**
     * Because this field is static, every instance shares it, and each onCreateView overwrites it
     * with the selected student, whose name and id become the sender.
     */
    private static Student student;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle onSavedInstance) {
        view = inflater.inflate(R.layout.fragment_friend_request, container, false);
        // Tells the host activity that this fragment takes part in the options menu.
        setHasOptionsMenu(true);
        student = LoginFeatureController.getInstance().getSeletedStudent();
        // The order matters: _initUI fills the button fields that _registerUIListeners then uses.
        // Swapping the two calls would dereference null buttons.
        _initUI();
        _registerUIListeners();

        return view;

    }


    private void _initUI() {
        _rlProgressview = (RelativeLayout) view.findViewById(R.id.rel_progrssview);
        friend_Name = view.findViewById(R.id.txt_friend_name);
        friend_MiddleName = view.findViewById(R.id.txt_friend_middle_name);
        friend_LastName = view.findViewById(R.id.txt_friend_lastname);
        friend_EmailId = view.findViewById(R.id.txt_friend_emailid);
        friend_MobileNo = view.findViewById(R.id.txt_friend_mob_number);
        Select_Entity = view.findViewById(R.id.spn_send_request_fnd);
        Select_Country_Code = view.findViewById(R.id.spn_send_request_country_code);
        sendRequest = view.findViewById(R.id.btn_send_reqest);
        cancalFRequest = view.findViewById(R.id.btn_cancal_reqest);

        progressbar = view.findViewById(R.id.progressbar);


    }

    private void _registerUIListeners() {
        sendRequest.setOnClickListener(this);
        cancalFRequest.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_reqest:
                // Connectivity is checked first; without a network nothing is validated and only
                // the unavailable message is shown.
                if (NetworkManager.isNetworkAvailable()) {
                    submitForm();
                } else {
                    showNetworkMessage(false);
                }

                break;
            case R.id.btn_cancal_reqest:
                _startAfterLoginActivity();
                break;
            default:
                break;
        }
    }


    private void submitForm() {
        // The || chain stops at the first failing check. Only the first invalid field, in the
        // order first, middle, last, email, phone, gets its error shown.
        if (!validateFirsName() || !validateMiddleName() || !validateLastName() || !validateEmail() || !validatePhoneNuber()) {
            CommonFunctions.showToast("please enter valid data");
            return;
        }

        // The label "Select" is treated as no choice and stops the request before the progress bar
        // appears.
        if (Select_Entity.getSelectedItem().toString().equals("Select")) {
            Toast.makeText(getActivity().getApplicationContext(), "Please select option from dropdown", Toast.LENGTH_SHORT).show();
            return;
        } else {

            // Uses the same mapping as the activity: "Student" gives "105", "Teacher" gives "103",
            // and any other label leaves it null.
            String recvrEntityId=null;
            if(Select_Entity.getSelectedItem().toString().equals("Student")){
                recvrEntityId="105";
            }else if (Select_Entity.getSelectedItem().toString().equals("Teacher")){
                recvrEntityId="103";
            }

            // Drops the plus sign, so "+91" becomes "91" and "+1" becomes "1"; any other label
            // leaves the code null.
            String countryCode=null;
            if(Select_Country_Code.getSelectedItem().toString().equals("+91")){
                countryCode="91";
            }else if (Select_Country_Code.getSelectedItem().toString().equals("+1")){
                countryCode="1";
            }

            // The progress bar is shown only after all checks pass, so every early return above
            // leaves it hidden. Both callbacks below hide it again.
            progressbar.setVisibility(View.VISIBLE);

            /*make req to join api*/
            final InputParameterReqjoin inputParameterReqjoin = new InputParameterReqjoin();
            inputParameterReqjoin.setFirstname(friend_Name.getText().toString());
            inputParameterReqjoin.setLastname(friend_LastName.getText().toString());
            inputParameterReqjoin.setMiddlename(friend_MiddleName.getText().toString());
            inputParameterReqjoin.setNvitation_sender_name(student.getName());
            inputParameterReqjoin.setSender_member_id(String.valueOf(student.getId()));
            // The sender entity id is always "105", matching the id sent for a "Student" receiver.
            inputParameterReqjoin.setSender_entity_id("105");
            inputParameterReqjoin.setReceiver_entity_id(recvrEntityId);
            inputParameterReqjoin.setReceiver_country_code(countryCode);
            inputParameterReqjoin.setReceiver_mobile_number(friend_MobileNo.getText().toString());
            inputParameterReqjoin.setReceiver_email_id(friend_EmailId.getText().toString());
            inputParameterReqjoin.setPlatform_source("Andriod");
            inputParameterReqjoin.setRequest_status("request_sent");

            Log.e("TAG", "Request To Join Input: " + new Gson().toJson(inputParameterReqjoin));

            AuthenticationApi authenticationApi = ApiClient.getClient().create(AuthenticationApi.class);
            Call<OutputParameterReqjoin> call = authenticationApi.sendrequesttojoin(inputParameterReqjoin);
            call.enqueue(new Callback<OutputParameterReqjoin>() {
                @Override
                public void onResponse(Call<OutputParameterReqjoin> call, Response<OutputParameterReqjoin> response) {
                    Log.e("TAG", "Request To Join Response: " + new Gson().toJson(response.body()));
                    // The progress bar is hidden before the body is inspected, so every response,
                    // including one with a null body, clears it.
                    progressbar.setVisibility(View.GONE);
                    // Retrofit leaves the body null on a non-2xx or empty reply, and that case is
                    // reported as a server error. With a body, status 200 means success and any
                    // other status shows the server's response message.
                    if (response.body() != null) {
                        if (response.body().getResponseStatus() == 200) {
                            // getActivity() returns null once the fragment is detached, which can
                            // happen while the call is in flight, so the toast is skipped in that
                            // case.
                            if (getActivity() != null) {
                                Toast.makeText(getActivity().getApplicationContext(), "Request submitted successfully", Toast.LENGTH_LONG).show();
                            }

                        } else {
                            CommonFunctions.showToast(response.body().getResponseMessage());
                        }
                    } else {
                        CommonFunctions.showToast("Server Error");
                    }
                }

                @Override
                public void onFailure(Call<OutputParameterReqjoin> call, Throwable t) {
                    // A network or parse failure only logs and hides the progress bar; no message
                    // reaches the user.
                    Log.d("myResponse:", "MSG" + t.toString());
                    progressbar.setVisibility(View.GONE);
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
            CommonFunctions.showToast(getString(R.string.network_available));
        } else {
            CommonFunctions.showToast(getString(R.string.network_unavailable));
        }
    }


    /**
     * Each validator marks its field with an error message when it fails and clears the error when
     * it passes.
     */
    private boolean validateFirsName() {
        String fname = friend_Name.getText().toString();

        if (TextUtils.isEmpty(fname)) {
            friend_Name.setError("Required Name.");
            return false;
        } else {
            friend_Name.setError(null);
        }

        return true;
    }

    private boolean validateMiddleName() {
        String mname = friend_MiddleName.getText().toString();

        if (TextUtils.isEmpty(mname)) {
            friend_MiddleName.setError("Required Middle_Name.");
            return false;
        } else {
            friend_MiddleName.setError(null);
        }

        return true;
    }

    private boolean validateLastName() {
        String lname = friend_LastName.getText().toString();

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

        // Requires exactly ten characters with a first character of 9, 8 or 7, and nothing else is
        // checked. For example, "7012345678" passes, while "5012345678" and "70123" fail.
        if (mobNo.length() == 10 && (mobNo.startsWith("9") || mobNo.startsWith("8") || mobNo.startsWith("7"))) {
            friend_MobileNo.setError(null);

        } else {
            friend_MobileNo.setError("Required Mobile Number.");
            return false;
        }

        return true;
    }

    /**
     * Null or empty input returns false without matching; otherwise the whole string must match
     * Patterns.EMAIL_ADDRESS.
     */
    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private void _startAfterLoginActivity() {
        // Uses the host activity as the context and leaves this fragment in place. getActivity()
        // must be non-null, which holds while the fragment is attached.
        Intent intent = new Intent(getActivity(), AfterLoginActivity.class);
        startActivity(intent);
    }
}
