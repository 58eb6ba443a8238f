/*
 * Shows an About screen with the app's version code and version name, read from the package
 * manager, plus two text links. Tapping either link swaps the whole screen for a WebView that
 * loads a fixed page, about-us or privacy policy. The toolbar gets the title "About" in white.
 */
package com.lornevik.smartstudentmodified;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

public class About extends AppCompatActivity {

    Toolbar mToolbar;
    TextView versionCode,versionName;
    TextView txtaboutus,txtprivacy;
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        mToolbar = (Toolbar) findViewById(R.id.toolbar_cookies_coupon_view);
        mToolbar.setTitle("About");
        mToolbar.setTitleTextColor(Color.WHITE);
        versionCode = (TextView) findViewById(R.id.bnumber);
        versionName = (TextView) findViewById(R.id.bversion);

        txtaboutus = (TextView) findViewById(R.id.txtaboutus);
        txtprivacy = (TextView) findViewById(R.id.txtprivacypolicy);

        txtaboutus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap builds a new WebView and makes it the entire content view, so the
                // inflated layout and its views are no longer shown; the webview field keeps only
                // the latest one.
                webview = new WebView(getApplicationContext());

                webview.loadUrl("https://portal.example/core/about-us.php");

                // Set the view of the activity as webview
                setContentView(webview);
            }
        });

        txtprivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webview = new WebView(getApplicationContext());

                webview.loadUrl("https://portal.example/core/privacypolicy.php");

                // Set the view of the activity as webview
                setContentView(webview);
            }
        });

        PackageInfo pInfo = null;
        try {
            // Flags of 0 ask only for the basic package record, which already carries versionCode
            // and versionName for this app's own package.
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int getversion_code = pInfo.versionCode;

        String versionName = pInfo.versionName;
        versionCode.setText(String.valueOf(getversion_code));
        // Here this.versionName is the TextView field, because the local String declared above
        // with the same name shadows it.
        this.versionName.setText(String.valueOf(versionName));

    }
}
