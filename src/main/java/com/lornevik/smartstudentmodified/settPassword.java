/*
 * Screen for setting a new password. It receives the contact kind ("logintype"), the contact value
 * ("data") and a school id ("id"). On the button it checks that both password fields match, then
 * fills an Input_setpass with a fixed entity code, the new password, the school id and the contact
 * in the phone or email slot. It posts the request asynchronously through
 * AuthenticationApi.setpass and opens LoginActivity when the reply's status is 200.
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

public class settPassword extends AppCompatActivity {
    EditText n1;
    EditText n2;
    ProgressBar p;
    /**
     * Holds the contact value from the "data" extra, despite its name.
     */
    String logintype;
    /**
     * Holds the contact kind, "Mobile-No" or "Email", from the "logintype" extra.
     */
    String user;
    String schoolid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sett_password);
        n1 =(EditText)findViewById(R.id.n1);
        n2= (EditText)findViewById(R.id.n2);
        p = (ProgressBar)findViewById(R.id.s);
        Intent i = getIntent();
        user= i.getStringExtra("logintype");
        logintype = i.getStringExtra("data");
        schoolid = i.getStringExtra("id");
    }


    public void setpassword(View view) {
        p.setVisibility(view.VISIBLE);
        Input_setpass input_setpass = new Input_setpass();
        if(user.equals("Mobile-No")) {
            // Exact string comparison, so "abc" and "abc " count as different, and two empty
            // fields count as equal and pass.
            if(n1.getText().toString().equals(n2.getText().toString())) {
                // The same fixed entity code is sent for both contact kinds; only the phone or
                // email slot differs.
                input_setpass.setUserEntity("105");
                input_setpass.setNewPassword(n1.getText().toString());
                input_setpass.setUserPhone(logintype);
                input_setpass.setUserSchool(schoolid);
            }else{
                Toast.makeText(getApplicationContext(), "Password Mismaatch",Toast.LENGTH_LONG).show();
                p.setVisibility(view.INVISIBLE);
                return;
            }
        }else if(user.equals("Email")){
            if(n1.getText().toString().equals(n2.getText().toString())) {
                input_setpass.setUserEntity("105");
                input_setpass.setNewPassword(n1.getText().toString());
                input_setpass.setUserEmail(logintype);
                input_setpass.setUserSchool(schoolid);
            }else{
                Toast.makeText(getApplicationContext(), "Password Mismaatch",Toast.LENGTH_LONG).show();
                p.setVisibility(view.INVISIBLE);
                return;
            }
        }
        // Reached only when the passwords matched or the kind was neither value; in the latter
        // case an Input_setpass with no fields set is sent.
        AuthenticationApi authenticationApi = ApiClient.getClient().create(AuthenticationApi.class);
        Call<out_setpass> call = authenticationApi.setpass(input_setpass);
        call.enqueue(new Callback<out_setpass>() {
            @Override
            public void onResponse(Call<out_setpass> call, Response<out_setpass> response) {

                Log.e("TAG", "Login Response: " + new Gson().toJson(response.body()));
                out_setpass res = response.body();
                // A null body means a non-2xx HTTP reply or an empty response, and it only hides
                // the spinner.
                if (res == null) {
                    p.setVisibility(view.INVISIBLE);
                    return;
                }
                // The status field in the JSON body decides success; any other value shows the
                // server's message and keeps the user on this screen.
                if (res.getResponseStatus().intValue() == 200) {
                    Toast.makeText(getApplicationContext(), "" + res.getResponseMessage().toString(),
                            Toast.LENGTH_LONG).show();
                    Intent myIntent = new Intent(getApplicationContext(),LoginActivity.class);
                    startActivity(myIntent);
                    p.setVisibility(view.INVISIBLE);
                } else {
                    Toast.makeText(getApplicationContext(), "" + res.getResponseMessage().toString(),
                            Toast.LENGTH_LONG).show();
                    p.setVisibility(view.INVISIBLE);
                }
            }

            @Override
            public void onFailure(Call<out_setpass> call, Throwable throwable) {
                // A transport failure hides the progress bar and shows no message.
                p.setVisibility(view.INVISIBLE);
            }
        });
    }
}
