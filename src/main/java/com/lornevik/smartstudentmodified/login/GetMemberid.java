/*
 * Lets the user pick email or mobile number for a one-time code, then asks the server to send it.
 * The radio listener stores the choice in parent, relabels the one input field and reveals it.
 * sentOtp builds the request from parent and that field, enqueues it, and on a body status of 200
 * opens getOtp1 with the input, the choice and the school id. Each callback path hides the
 * progress bar that sentOtp showed.
 */
package com.lornevik.smartstudentmodified.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.Blog.ApiClient;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.lornevik.smartstudentmodified.Blog.InputDetails1;
import com.lornevik.smartstudentmodified.Blog.OutputDetails1;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.getOtp1;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetMemberid extends AppCompatActivity {
    TextView label,schoolid ;
    EditText get;
    RadioGroup group;
    ProgressBar progressBar;
    LinearLayout containerLayout;
    /**
     * Empty until a radio button is checked, then "Email" or "Mobile-No"; sentOtp compares against
     * these exact strings and forwards the value as the "type" extra.
     */
    String parent="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_memberid);
        // Must follow setContentView, since findViewById searches the layout just set, and must
        // come before the listener is attached, since it assigns group.
        init();

        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id leaves parent and the views as they were.
                switch (checkedId){
                    case R.id.rd_btn_email:

                        parent="Email";
                        label.setText("Email id:");
                        get.setHint("Enter your Email id");
                        containerLayout.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rd_btn_mobile:

                        parent="Mobile-No";
                        get.setHint("Enter your Mobile no");
                        label.setText("Mobile no:");
                        containerLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    void init(){

        schoolid=(TextView)findViewById(R.id.edt_schoolid);
        label=(TextView)findViewById(R.id.label);
        get=(EditText)findViewById(R.id.edt);
        progressBar=(ProgressBar)findViewById(R.id.f);
        containerLayout=(LinearLayout)findViewById(R.id.ll);
        group=(RadioGroup)findViewById(R.id.otp);
    }

    /**
     * Returns before the reply arrives; the outcome is handled only in the callback below.
     */
    public void sentOtp(View view) {
        progressBar.setVisibility(View.VISIBLE);
        AuthenticationApi authenticationApi = ApiClient.getClient().create(AuthenticationApi.class);
        InputDetails1 details = new InputDetails1();

        // Only the chosen channel's field gets the input and the other is sent as "". If parent is
        // still empty, neither branch runs and details goes out with no fields set.
        if(parent.equals("Mobile-No")) {
            details.setApiKey("YOUR_API_KEY");
            details.setCountryCode("91");
            details.setEmailId("");
            details.setOperation("send_otp");
            details.setPhoneNumber(get.getText().toString());
        }
        else if(parent.equals("Email")){
            details.setApiKey("YOUR_API_KEY");
            details.setCountryCode("91");
            details.setEmailId(get.getText().toString());
            details.setOperation("send_otp");
            details.setPhoneNumber("");

        }
        Log.e("TAG", "Send OTP Input : "+new Gson().toJson(details));

        Call<OutputDetails1> call2 = authenticationApi.getData1(details);

        call2.enqueue(new Callback<OutputDetails1>() {
            @Override
            public void onResponse(Call<OutputDetails1> call, Response<OutputDetails1> response) {

                Log.e("TAG", "Send OTP Response : "+ new Gson().toJson(response.body()));


                // Retrofit gives a null body for a non-2xx or empty reply; this path hides the bar
                // and shows no message.
                if(response.body()==null) {
                    progressBar.setVisibility(View.INVISIBLE);
                    return;
                }
                // This is the status inside the body, not the HTTP code.
                if(response.body().getResponseStatus()==200) {
                    Toast.makeText(getApplicationContext(),""+response.body().getResponseMessage().toString(),Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(getApplicationContext(), getOtp1.class);
                    // The field is read when the reply arrives, so a later edit would be passed on
                    // instead of the value that was sent.
                    intent.putExtra("input",get.getText().toString());
                    intent.putExtra("type",parent);
                    intent.putExtra("schoolid",schoolid.getText().toString());
                    startActivity(intent);
                 progressBar.setVisibility(View.INVISIBLE);

                }
                else
                {
                    Toast.makeText(getApplicationContext(),""+response.body().getResponseMessage().toString(),Toast.LENGTH_LONG).show();
                    progressBar.setVisibility(View.INVISIBLE);

                }

            }

            @Override
            public void onFailure(Call<OutputDetails1> call, Throwable t) {

                // Network or conversion failures only hide the progress bar.
                progressBar.setVisibility(View.INVISIBLE);
            }
        });


    }
}
