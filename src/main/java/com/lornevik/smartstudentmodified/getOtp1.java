/*
 * Second OTP screen with the same inputs as getOtp. It builds an input_verifyotp1 instead, which
 * always carries an operation name, an API key and the code, plus both contact slots: the one for
 * the chosen kind is filled and the other is sent as an empty string. The request goes
 * asynchronously through AuthenticationApi.verifyotp1. On a status of 200 it opens MemberidList,
 * passing only the contact and its kind.
 */
package com.lornevik.smartstudentmodified;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.Blog.ApiClient;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.lornevik.smartstudentmodified.Blog.input_verifyotp1;
import com.lornevik.smartstudentmodified.Blog.output_verifyotp1;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class getOtp1 extends AppCompatActivity {
    EditText otp;
    ProgressBar p;
    /**
     * The phone number or email address from the "input" extra.
     */
    String type;
    /**
     * "Mobile-No" or "Email", from the "type" extra; it chooses which contact slot is filled.
     */
    String user ;
    String schoolid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_otp1);
        otp =(EditText)findViewById(R.id.oo);
        p = (ProgressBar)findViewById(R.id.o);
        Intent i = getIntent();
        type = i.getStringExtra("input");
        user = i.getStringExtra("type");
        schoolid = i.getStringExtra("schoolid");
    }

    public void otp(View view) {

        p.setVisibility(view.VISIBLE);
        input_verifyotp1 i = new input_verifyotp1();
        if(user.equals("Mobile-No")) {
            i.setOperation("varify_otp");
            // The unused contact slot is set to "" rather than left null, so both keys are still
            // set when the body is built.
            i.setEmailId("");
            i.setPhoneNumber(type);
            i.setApiKey("YOUR_API_KEY");
            i.setOtp(otp.getText().toString());

        }else if(user.equals("Email")){
            i.setOperation("varify_otp");
            i.setEmailId(type);
            i.setPhoneNumber("");
            i.setApiKey("YOUR_API_KEY");
            i.setOtp(otp.getText().toString());
        }
        // The request goes out even when user matches neither kind, and then it carries only
        // default field values.
        AuthenticationApi authenticationApi = ApiClient.getClient().create(AuthenticationApi.class);
        Call<output_verifyotp1> call = authenticationApi.verifyotp1(i);
        call.enqueue(new Callback<output_verifyotp1>() {
            @Override
            public void onResponse(Call<output_verifyotp1> call, Response<output_verifyotp1> response) {

                output_verifyotp1 res = response.body();
                // A null body, from a non-2xx HTTP reply or an empty response, ends the call
                // silently after hiding the spinner.
                if (res == null) {
                    p.setVisibility(view.INVISIBLE);
                    return;
                }
                if (res.getResponseStatus().intValue() == 200) {
                    Toast.makeText(getApplicationContext(), "" + res.getResponseMessage().toString(),
                            Toast.LENGTH_LONG).show();
                    // MemberidList gets "data" and "logintype"; the school id read in onCreate is
                    // not passed on.
                    Intent intent = new Intent(getApplicationContext(), MemberidList.class);
                    intent.putExtra("data", type);
                    intent.putExtra("logintype", user);
                    startActivity(intent);
                    p.setVisibility(view.INVISIBLE);

                } else {
                    Toast.makeText(getApplicationContext(), "" + res.getResponseMessage().toString(),
                            Toast.LENGTH_LONG).show();
                    p.setVisibility(view.INVISIBLE);
                }
            }

            @Override
            public void onFailure(Call<output_verifyotp1> call, Throwable throwable) {

                // Failure gives no feedback beyond hiding the progress bar.
                p.setVisibility(view.INVISIBLE);
            }
        });
    }
}
