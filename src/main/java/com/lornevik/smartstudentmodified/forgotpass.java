/*
 * Collects an email address or mobile number for a password reset, sends it with the school id to
 * request an OTP, and opens the getOtp screen on success. Checking a radio button sets parent to
 * "Email" or "Mobile-No", relabels the input and reveals its row; sendotp reads parent to decide
 * which contact field to fill. On a 200 status, the entered value, the type and the school id go
 * to the next activity as extras.
 */
package com.lornevik.smartstudentmodified;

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
import com.lornevik.smartstudentmodified.SendOTP.InputDetails;
import com.lornevik.smartstudentmodified.SendOTP.OutputDetails;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class forgotpass extends AppCompatActivity {
    EditText get;
    ProgressBar p;
    RadioGroup group;
    TextView label;
    TextView schoolid;
    /**
     * Stays empty until a radio button is checked; then neither branch of sendotp runs and the
     * request goes out with no fields set here.
     */
    String parent="";
    /**
     * Made visible when either option is checked.
     */
    LinearLayout ll;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotpass);
        schoolid = (TextView) findViewById(R.id.edt_schoolid);
        label=(TextView)findViewById(R.id.label);
        get = (EditText) findViewById(R.id.edt);
        p = (ProgressBar) findViewById(R.id.f);
        ll=(LinearLayout)findViewById(R.id.ll);
        group = (RadioGroup) findViewById(R.id.otp);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {

                    case R.id.rd_btn_email:
                    {
                        // "Email" and "Mobile-No" are the exact strings sendotp compares against.
                        parent = "Email";
                        label.setText("Email id:");
                        get.setHint("Enter your Email id");
                        ll.setVisibility(View.VISIBLE);
                        break;}
                    case R.id.rd_btn_mobile:
                        parent = "Mobile-No";
                        get.setHint("Enter your Mobile no");
                        label.setText("Mobile no:");
                        ll.setVisibility(View.VISIBLE);
                        break;

                }
            }
        });
    }public void  sendotp(View v){
         // Shown before the request and hidden in every callback path.
         p.setVisibility(View.VISIBLE);
        AuthenticationApi authenticationApi = ApiClient.getClient().create(AuthenticationApi.class);
        InputDetails obj = new InputDetails();
        if(parent.equals("Mobile-No")){
            // Both branches send the same entity and country code; the unused contact field is
            // sent as an empty string.
            obj.setUserEntity("105");
            obj.setUserPhone(get.getText().toString());
            obj.setUserEmail("");
            obj.setUserCountryCode("91");
            obj.setUserSchool(schoolid.getText().toString());
        }else if(parent.equals("Email")){
            obj.setUserEntity("105");
            obj.setUserPhone("");
            obj.setUserEmail(get.getText().toString());
            obj.setUserCountryCode("91");
            obj.setUserSchool(schoolid.getText().toString());
        }
        // enqueue runs the request asynchronously; the handlers below update views directly on the
        // main thread.
        Call<OutputDetails> call = authenticationApi.getData(obj);
        Log.e("TAG", "Login Input : " + new Gson().toJson(obj));
        call.enqueue(new Callback<OutputDetails>() {
            @Override
            public void onResponse(Call<OutputDetails> call, Response<OutputDetails> response) {
                // Logged before the null check, so an empty body logs as the text null.
                Log.e("TAG", "Login Response: " + new Gson().toJson(response.body()));
                // error responses carry no body
                if (response.body() == null) {
                    p.setVisibility(View.INVISIBLE);
                    return;
                }
                if (response.body().getResponseStatus() == 200) {
                    Toast.makeText(getApplicationContext(),"" + response.body().getResponseMessage().toString(), Toast.LENGTH_LONG).show();
                    Intent i=new Intent(getApplicationContext(),getOtp.class);
                    // The text is read from the fields again at response time, so edits made while
                    // waiting are what gets passed on.
                    i.putExtra("input",get.getText().toString());
                    i.putExtra("type",parent);
                    i.putExtra("schoolid",schoolid.getText().toString());
                    startActivity(i);
                    // The bar is hidden after startActivity, once the next screen has been
                    // requested.
                    p.setVisibility(View.INVISIBLE);


                } else {
                    // Any non-200 status shows the server message and stays on this screen.
                    Toast.makeText(getApplicationContext(),""+response.body().getResponseMessage().toString(), Toast.LENGTH_LONG).show();
                    p.setVisibility(View.INVISIBLE);

                }
            }
            @Override
            public void onFailure(Call<OutputDetails> call, Throwable t) {
                // A network failure only hides the bar and shows no message.
                p.setVisibility(View.INVISIBLE);
            }
        });
    }
}
