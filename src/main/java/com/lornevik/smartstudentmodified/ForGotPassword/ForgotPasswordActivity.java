/*
 * Shows the forgot-password web form inside a WebView, choosing the host from the "env" intent
 * extra. The extra must be present, because equals is called on it, and only "dev", "test" and
 * "prod" assign url.
 */
package com.lornevik.smartstudentmodified.ForGotPassword;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lornevik.smartstudentmodified.R;

public class ForgotPasswordActivity extends AppCompatActivity {

    WebView webView;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        String env = getIntent().getStringExtra("env");

        if (env.equals("dev"))
        {
            url = "https://dev.app-host.example/LoginOTP/OTPLoginForm/105/ForgotPassord";
        }
        else if (env.equals("test"))
        {
            url = "https://test.app-host.example/LoginOTP/OTPLoginForm/105/ForgotPassord";
        }
        else if (env.equals("prod"))
        {
            url = "https://app-host.example/LoginOTP/OTPLoginForm/105/ForgotPassord";
        }

        webView =(WebView) findViewById(R.id.web);

        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl(url);
        // A plain WebViewClient keeps any link followed from the form inside this WebView instead
        // of handing it to an external browser.
        webView.setWebViewClient(new WebViewClient());
    }
}
