/*
 * Opens the coupon scanner fragment only once it can get a code. On first creation it shows the
 * scanner at once when the caller passed a "CODE" extra or camera permission is already held.
 * Otherwise it asks for the camera permission, and the answer either shows the scanner or closes
 * the screen with a toast. isscanning is static, so it outlives any one instance; it is reset both
 * when the activity is created and when it is destroyed. On destroy the hosted fragment is also
 * taken off notifiers 10 and 1.
 */
package com.lornevik.smartstudentmodified.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.ui.CouponScanner;

/**
 * Scanner screen for shop and coupon codes. It hosts ui/CouponScanner, which reads a code either
 * from this activity's "CODE" extra or from the camera, confirms it and looks it up.
 */
public class CodeScannerNew extends AppCompatActivity {

    /**
     * True while a scanned code waits in a confirm dialog; scans that arrive meanwhile are ignored.
     * The dialogs' Proceed and Cancel buttons clear it.
     */
    public static boolean isscanning = false;

    /**
     * Request code matched in onRequestPermissionsResult so that results of other requests are
     * ignored.
     */
    private static final int REQUEST_CAMERA = 41;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_scanner);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_code_scanner);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.coupons_scanner_title);

        // A new screen starts with no dialog open.
        isscanning = false;

        // When state is restored, the fragment manager brings back the existing CouponScanner
        // itself, so only the first creation decides how to start.
        if (savedInstanceState == null) {
            String code = getIntent().getStringExtra("CODE");
            // A code handed in by the caller needs no camera.
            if ((code != null && !code.isEmpty())
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                _showScanner();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            }
        }
    }

    /**
     * replace rather than add, so the container never holds more than one scanner.
     */
    private void _showScanner() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_code_scanner, new CouponScanner())
                .commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // An empty result array means the request was interrupted, and it is treated as a refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            _showScanner();
        } else {
            Toast.makeText(this, getString(R.string.coupons_camera_needed), Toast.LENGTH_LONG).show();
            // Without the camera and without a passed-in code there is nothing to scan, so the
            // screen closes.
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up arrow closes the screen the same way Back does.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // A lookup still waiting for its reply must not open a screen after this one is gone.
        Fragment scanner = getSupportFragmentManager().findFragmentById(R.id.container_code_scanner);
        // Only a fragment that is an IEventListener can be registered with the notifiers, so other
        // fragments are skipped.
        if (scanner instanceof IEventListener) {
            NotifierFactory.getInstance().getNotifier(10).unRegisterListener((IEventListener) scanner);
            NotifierFactory.getInstance().getNotifier(1).unRegisterListener((IEventListener) scanner);
        }
        super.onDestroy();
        isscanning = false;
    }
}
