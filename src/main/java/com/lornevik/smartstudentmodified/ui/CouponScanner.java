/*
 * Gets a code either from the host activity's intent extra "CODE" or by scanning with a ZBar
 * camera view. It asks the user to confirm the code in a dialog and then requests shop or coupon
 * details from the server. A code that is "V" plus digits goes to the sponsors controller with GPS
 * coordinates, and anything else goes to the coupon controller with the selected student's id.
 * Before each request the fragment registers on notifiers 10 and 1, and eventNotify handles the
 * answer: it hides the spinner, unregisters, and on error code 0 opens MainActivity. The static
 * CodeScannerNew.isscanning flag keeps one dialog open at a time.
 */
package com.lornevik.smartstudentmodified.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.MainActivity;
import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.SponsorCouponFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.SponsorsFeatureController;
import com.lornevik.smartstudentmodified.utils.CodeScannerNew;
import com.lornevik.smartstudentmodified.utils.GPSTracker;
import com.lornevik.smartstudentmodified.utils.HelperClass;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

public class CouponScanner extends Fragment implements ZBarScannerView.ResultHandler, IEventListener {
    /**
     * Log tag taken from the runtime class name, so a subclass logs under its own name.
     */
    private final String _TAG = this.getClass().getSimpleName();
    /**
     * Created lazily on the UI thread in showOrHideLoadingSpinner and reused for every later show
     * and dismiss.
     */
    ProgressDialog progressDialog = null;
    /**
     * Assigned only in initZarView, so when a code was passed in, onCreateView returns null and
     * the fragment has no view of its own.
     */
    private View view;
    private ZBarScannerView zBarScannerView;
    /**
     * Holds the title of the dialog the user last confirmed; eventNotify reads it to pick which
     * screen to open.
     */
    private String strAction = "";
    private String _code = "";
    GPSTracker gpsTracker;
    /**
     * String forms of the coordinates sent with a shop request; they stay null until GPS has been
     * read once.
     */
    String lat;
    String lon;
    double latitude = 0;
    double longitude = 0;

    double current_latitude = 0.0;
    double current_longitude = 0.0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // getStringExtra returns null when the extra is absent; an exception here leaves _code
            // as "".
            _code = getActivity().getIntent().getStringExtra("CODE");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A passed-in code skips the camera and goes straight to the confirmation dialog;
        // otherwise the scanner view is built and becomes the returned view.
        if (_code != null && !_code.isEmpty() && !_code.equals("")) {
            _startAlertDialog(_code);
        } else {
            initZarView();
        }
        return view;
    }

    private void initZarView() {
        // One object serves as both the camera handle and the fragment's root view.
        zBarScannerView = new ZBarScannerView(getActivity());
        view = zBarScannerView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        // Both notifiers are unregistered here because a request may still be pending when the
        // fragment is destroyed.
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The scanner view exists only when no code was passed in, so the camera calls are
        // guarded.
        if (zBarScannerView != null)
            zBarScannerView.stopCamera();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (zBarScannerView != null) {
            // The handler is attached before the camera starts so that the first decoded result
            // reaches handleResult.
            zBarScannerView.setResultHandler(this);
            zBarScannerView.startCamera();
        }
    }

    private void GetCurrentLoc() {
    }

    @Override
    public void handleResult(Result result) {

        Log.v("CONTENT", result.getContents());
        Log.v("DATA", result.getBarcodeFormat().getName());

        String theString = result.getContents();
        System.out.print(theString);
        Toast.makeText(getActivity(), theString, Toast.LENGTH_LONG).show();
        // Restarts the preview so the camera keeps decoding; results that arrive while a dialog is
        // open are dropped by the isscanning check.
        zBarScannerView.resumeCameraPreview(this);
        _startAlertDialog(theString);
    }

    // A shop code is "V" followed by digits only
    private boolean isShopCode(String data) {
        // For example "V0042" gives true, while "V" gives false because "" does not match
        // "[0-9]+"; a lowercase "v12" also gives false.
        return data.startsWith("V") && data.substring(1).matches("[0-9]+");
    }


    /**
     * At most one dialog is open at a time: the flag is set here and cleared by the Proceed or
     * Cancel buttons or by cancelling the dialog (Back), so while it is true further scans are
     * ignored.
     */
    private void _startAlertDialog(String result) {

        if (!CodeScannerNew.isscanning) {
            if (isShopCode(result)) {
                // isShopCode guarantees that only the leading character is a "V", so "V0042"
                // becomes "0042".
                openDialog(result.replace("V", "").trim(), "Shop Code");
            } else {
                openDialog(result, "Coupon Code");
            }
        }
        CodeScannerNew.isscanning = true;
    }

    /**
     * The title doubles as the request type: Proceed stores it in strAction and passes it on, and
     * getInfobyQrResponse compares it against the same two literals.
     */
    private void openDialog(String result, String title) {
        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(getContext());
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(result);
        alertDialogBuilder.setPositiveButton("Proceed",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // This must be set before the request is sent, because the result event
                        // reads it to choose the screen.
                        strAction = title;
                        getInfobyQrResponse(result, title);
                        CodeScannerNew.isscanning = false;
                        dialog.dismiss();
                    }
                });
        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CodeScannerNew.isscanning = false;
                dialog.dismiss();
            }
        });

        alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                CodeScannerNew.isscanning = false;
            }
        });
        alertDialogBuilder.show();
    }

    /**
     * Listeners are registered before the request is issued so that a fast response is not missed.
     */
    private void getInfobyQrResponse(String scanresult, String strTitle) {
        _registerEventListeners();
        _registerNetworkListener();

        if (strTitle.equals("Shop Code")) {
            gpsTracker = MainApplication.GetGps();
            // When GPS is unavailable, an alert is shown but the request is still sent, with
            // whatever lat and lon already hold.
            if (gpsTracker.canGetLocation()) {
                latitude = gpsTracker.getLatitude();
                longitude = gpsTracker.getLongitude();

                // For example, 59.91 becomes "59.91".
                lat = String.valueOf(latitude);
                lon = String.valueOf(longitude);
            } else
                HelperClass.OpenAlertDialog("Please Enable GPS", getActivity());
            SponsorsFeatureController.getInstance().getSponsorFromServer(scanresult, "VENDOR_INFO", lat, lon);
            showOrHideLoadingSpinner(true);
        } else if (strTitle.equals("Coupon Code")) {
            // The coupon lookup is tied to the student currently selected in
            // LoginFeatureController.
            SponsorCouponFeatureController.getInstance().getCouponInfoFromServer(scanresult, "COUPON_INFO", LoginFeatureController.getInstance().getSeletedStudent().getId());
            showOrHideLoadingSpinner(true);
        }
    }

    private void _registerEventListeners() {
        // Registered anew for every confirmed scan and removed again when a result event on this
        // notifier arrives.
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }

    private void _registerNetworkListener() {
        NotifierFactory.getInstance().getNotifier(1).registerListener(this, 500);
    }

    @Override
    public int eventNotify(int event, Object data) {
        ServerResponse response = (ServerResponse) data;
        int errorCode = -1;
        if (response != null) {
            errorCode = response.getErrorCode();
        }
        Log.i(_TAG, "" + event);
        switch (event) {
            // Events 332, 166, 333 and 167 unregister from notifier 10, while events 100 and -1
            // unregister from notifier 1.
            case 332:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                // Only a 0 error code opens the result screen, and the screen chosen depends on
                // strAction. The spinner is hidden in either case.
                showOrHideLoadingSpinner(false);
                if (errorCode == 0) {
                    // If strAction holds neither title, nothing is opened and no message appears.
                    if (strAction.equals("Shop Code")) {
                        _startActivity("VENDORPRODUCTDETAILS");
                    } else if (strAction.equals("Coupon Code")) {
                        _startActivity("MYCOUPON");
                    }
                } else
                    showQrResponseIsAvailable(false);

                break;
            case 166:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                showOrHideLoadingSpinner(false);
                showbadRequestMessage();
                break;
            // This case shows a toast but leaves the spinner as it is.
            case 100:
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                showNetworkMessage(true);
                break;
            case -1:
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                showOrHideLoadingSpinner(false);
                showNetworkMessage(false);
                break;
            case 333:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                showOrHideLoadingSpinner(false);
                showQrResponseIsAvailable(false);
                break;
            case 167:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                showOrHideLoadingSpinner(false);
                break;
        }
        return 2;
    }

    public void showbadRequestMessage() {
        // runOnUiThread runs the toast at once on the main thread or posts it there from any other
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), getActivity().getString(R.string.BadRequest), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showNetworkMessage(final boolean stNetwork) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (stNetwork) {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.network_available), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.network_unavailable), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void showOrHideLoadingSpinner(final boolean stVisible) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is built once and reused, so later calls toggle the same instance.
                if (progressDialog == null) progressDialog = new ProgressDialog(getActivity());
                if (stVisible) {
                    progressDialog.setMessage("Please Wait....");
                    progressDialog.show();
                } else progressDialog.dismiss();
            }
        });
    }

    public void showQrResponseIsAvailable(final boolean stSetResponse) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!stSetResponse) {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.qr_response_is_not_avilable), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void _startActivity(String action) {

        // MainActivity decides what to show from the ACTIVITY_NAME extra, which is
        // "VENDORPRODUCTDETAILS" or "MYCOUPON" here.
        Intent i = new Intent(getActivity(), MainActivity.class);
        i.putExtra("ACTIVITY_NAME", action);
        startActivity(i);

    }

}
