/*
 * Screen for entering a one-time code. It takes three Intent extras: the contact value, its kind
 * ("Mobile-No" or "Email"), and a school id. On the button it builds an input_verifyotp that sends
 * the code with the contact in the matching phone or email slot, then posts it asynchronously
 * through AuthenticationApi.verifyotp. When the reply's status is 200 it opens settPassword with
 * the contact, kind and school id. The progress bar is shown on submit and hidden on every
 * outcome.
 */
package com.lornevik.smartstudentmodified;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.Blog.ApiClient;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class getOtp extends AppCompatActivity {

    EditText otp;
    ProgressBar p;
    /**
     * The contact value itself, a phone number or an email address, read from the "input" extra.
     */
    String type;
    /**
     * The contact kind, read from the "type" extra; sendotp compares it with "Mobile-No" and
     * "Email".
     */
    String user;
    String schoolid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_otp);
        otp = (EditText)findViewById(R.id.oo);
        p = (ProgressBar)findViewById(R.id.o);
        Intent i = getIntent();
        type = i.getStringExtra("input");
        user= i.getStringExtra("type");
        schoolid = i.getStringExtra("schoolid");
    }

    public void sendotp(View view) {
        p.setVisibility(view.VISIBLE);
        input_verifyotp i = new input_verifyotp();
        // Only these two kinds fill the request; any other value sends an input_verifyotp with no
        // fields set.
        if(user.equals("Mobile-No")) {
            i.setOtp(otp.getText().toString());
            i.setUserPhone(type);
        }else if(user.equals("Email")){
            i.setOtp(otp.getText().toString());
            i.setUserEmail(type);
        }
        AuthenticationApi authenticationApi = ApiClient.getClient().create(AuthenticationApi.class);

        Call<output_verifyotp> call = authenticationApi.verifyotp(i);
        // enqueue returns at once, and Retrofit runs the callbacks later on the Android main
        // thread, so they can touch the views directly.
        call.enqueue(new Callback<output_verifyotp>() {
            @Override
            public void onResponse(Call<output_verifyotp> call, Response<output_verifyotp> response) {
                Log.e("TAG", "Login Response: " + new Gson().toJson(response.body()));

                output_verifyotp res = response.body();
                // Retrofit gives a null body for non-2xx HTTP replies or an empty body; the
                // spinner is hidden and nothing else happens.
                if (res == null) {
                    p.setVisibility(view.INVISIBLE);
                    return;
                }
                // Success is judged by the status field inside the JSON body, not by the HTTP
                // code.
                if (res.getResponseStatus().intValue() == 200) {
                    Toast.makeText(getApplicationContext(), "" + res.getResponseMessage().toString(),
                            Toast.LENGTH_LONG).show();
                    Intent myIntent = new Intent(getApplicationContext(), settPassword.class);
                    // settPassword reads these extras as "data", "logintype" and "id", so these
                    // keys must match its getStringExtra calls.
                    myIntent.putExtra("data",type);
                    myIntent.putExtra("logintype",user);
                    myIntent.putExtra("id",schoolid);
                    startActivity(myIntent);
                    p.setVisibility(view.INVISIBLE);

                } else {
                   Toast.makeText(getApplicationContext(), "" + res.getResponseMessage().toString(),
                            Toast.LENGTH_LONG).show();
                    p.setVisibility(view.INVISIBLE);
                }

            }

            @Override
            public void onFailure(Call<output_verifyotp> call, Throwable throwable) {

                // A network or parsing failure only hides the spinner; no message is shown.
                p.setVisibility(view.INVISIBLE);
            }
        });
    }
}
