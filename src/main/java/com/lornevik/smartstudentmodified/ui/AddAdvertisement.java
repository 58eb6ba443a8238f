/*
 * Shows a web page for 15 seconds with an on-screen countdown, then opens AfterLoginActivity and
 * closes itself; tapping the skip image leaves early. A delayed Runnable on the activity's Handler
 * drives the automatic move, while a separate CountDownTimer only updates the number shown. Both
 * run for 15000 ms and are stopped together when the screen closes.
 */
package com.lornevik.smartstudentmodified.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.AfterLoginActivity;
import com.lornevik.smartstudentmodified.R;

public class AddAdvertisement extends AppCompatActivity {

    TextView time1;
    int secondsLeft;
    ImageView imgskip;
    TextView txtskip;
    /**
     * Kept so that stopHandler removes exactly this pending callback.
     */
    Runnable runnable;
    Handler handler = new Handler();
    CountDownTimer countDownTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement);

        time1 = findViewById(R.id.time1);
        imgskip = findViewById(R.id.imgskip);
        WebView browser = (WebView) findViewById(R.id.webview1);
        browser.loadUrl("https://adserver.example/new/?wppaszoneid=93");

        imgskip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                _startAfterLoginActivity();
                // Removes the pending 15-second callback so that AfterLoginActivity is not started
                // a second time after a skip.
                stopHandler();
                finish();
            }
        });

        // Continue automatically once the advertisement has been shown for 15 seconds
        handler.postDelayed(runnable = new Runnable() {
            @Override
            public void run() {
                _startAfterLoginActivity();
                finish();
            }
        }, 15000);

        countDownTimer = new CountDownTimer(15000, 1000) {

            public void onTick(long millisUntilFinished) {
                // With 4600 ms left, 4600 % 16000 is 4600, and integer division gives 4, shown as
                // "04". The timer never reports more than 15000 ms, so the modulo leaves the value
                // unchanged.
                secondsLeft = (int) ((millisUntilFinished % 16000) / 1000);
                time1.setText(String.format("%02d", secondsLeft));
            }

            public void onFinish() {
                time1.setText("done!");
            }
        }.start();
    }

    private void stopHandler() {
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onDestroy() {
        // Stops both timers so that neither fires against a destroyed activity, either by
        // launching AfterLoginActivity or by updating time1.
        stopHandler();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void _startAfterLoginActivity() {
        Intent intent = new Intent(this, AfterLoginActivity.class);
        startActivity(intent);
        finish();
    }


}
