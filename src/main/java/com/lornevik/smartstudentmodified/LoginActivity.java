/*
 * Shows the login layout and puts a new RetroLoginFragment in its container the first time the
 * activity is created.
 */
package com.lornevik.smartstudentmodified;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lornevik.smartstudentmodified.login.RetroLoginFragment;

/**
 * Hosts the login screen (a FragmentActivity, as the Google sign-in client's auto-manage needs).
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // After a recreation such as a rotation, the fragment manager restores the old fragment,
        // so adding one here would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new RetroLoginFragment())
                    .commit();
        }
    }
}
