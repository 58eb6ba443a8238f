/*
 * Drives a coupon detail screen: on construction it binds widgets from the supplied layout, takes
 * the selected cookie coupon from GenerateCouponFeatureController and hands it to the fragment for
 * display. The use-coupon button opens a chain of dialogs that leads to a scanner screen, a vendor
 * list or a typed code. A typed code is sorted into a shop code or a coupon code and looked up on
 * the server. Before such a request the controller registers itself on notifiers 10 and 1, and
 * eventNotify handles the reply, unregisters and updates the fragment. strAction carries the
 * chosen code type from the confirmation dialog to that reply handler.
 */
package com.lornevik.smartstudentmodified.ui.controller;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.MainActivity;
import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.database.Dbhelper;
import com.lornevik.smartstudentmodified.log.mywallet.CookieCouponModel;
import com.lornevik.smartstudentmodified.log.mywallet.GenerateCouponFeatureController;
import com.lornevik.smartstudentmodified.log.mywallet.VendorCouponModel;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.RedeemVendorCouponFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.SponsorCouponFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.SponsorsFeatureController;
import com.lornevik.smartstudentmodified.ui.CookiesCouponViewFragment;
import com.lornevik.smartstudentmodified.utils.CodeScannerNew;
import com.lornevik.smartstudentmodified.utils.HelperClass;

import java.util.ArrayList;

/**
 * One instance serves as both the click listener and the notifier listener, so the same object
 * that starts a request also receives its reply.
 */
public class CookiesCouponViewFragmentController
        implements View.OnClickListener, IEventListener
{
    /**
     * Log tag taken from the runtime class name.
     */
    private final String _TAG = getClass().getSimpleName();
    ImageView imgbarcode;
    TextView txtcouponid,txtcouponexpirydate,txtcouponpoints;
    Button btnusecoupon, btncancelcoupon,btnswitchqr;
    ListView listst;
    ArrayList<VendorCouponModel> arr_coupons;
    SQLiteDatabase sqt;
    /**
     * False until the barcode is first loaded; each press of the switch button flips it and loads
     * the other code image.
     */
    boolean switchflag=false;
    private CookiesCouponViewFragment _CouponViewFragment = null;
    /**
     * Stay 0 until a GPS read succeeds in getInfobyQrResponse.
     */
    double latitude = 0;
    double longitude = 0;
    private Student student = null;
    private ArrayList<VendorCouponModel> arr_reward = null;
    CookieCouponModel couponModel;
    Dbhelper dbhelper;
    SQLiteDatabase database;
    /**
     * Set by openDialog's Proceed button and read by event 332 to pick the next screen; while it
     * is empty neither branch there matches.
     */
    private String strAction = "";
    /**
     * String forms of the last successful GPS read; they stay null if no read has succeeded yet
     * and keep old values after a failed read.
     */
    String lat, lon;
    private View view;

    /**
     * The view must be stored before _initUI runs, because _initUI looks up every widget through
     * this.view; the coupon is loaded last so the fragment receives it after the widgets are
     * bound.
     */
    public CookiesCouponViewFragmentController(CookiesCouponViewFragment vendorCouponViewFraragment,
                                               View view)
    {
        _CouponViewFragment = vendorCouponViewFraragment;
        dbhelper = new Dbhelper(MainApplication.getContext());
        this.view = view;
        student = LoginFeatureController.getInstance().getSeletedStudent();
        _initUI();
        LoadMyCoupon();
    }

    /**
     * Each field stays null if its id is not present in the layout passed to the constructor.
     */
    private void _initUI()
    {
        imgbarcode = view.findViewById(R.id.imgbarcode);
        txtcouponexpirydate = view.findViewById(R.id.txtcouponexpirydate);
        txtcouponpoints = view.findViewById(R.id.txtcouponpoints);
        btnusecoupon = view.findViewById(R.id.btnUSeCoupon);
        btnswitchqr = view.findViewById(R.id.btnswitchQr);
        txtcouponid = view.findViewById(R.id.txtcouponid);
    }

    /**
     * Reads the currently selected cookie coupon, asks the fragment to show it and stores the same
     * object back as the selection. Event 218 calls this again to refresh the display after a
     * successful purchase.
     */
    private void LoadMyCoupon()
    {
        couponModel =GenerateCouponFeatureController.getInstance().getSelectedCookieCoupon();
        _CouponViewFragment.showMyCoupon(couponModel);
        GenerateCouponFeatureController.getInstance().setSelectedCookieCoupon(couponModel);
    }



    /**
     * Finishing the hosting activity after launching MainActivity keeps the back button from
     * returning to this coupon screen.
     */
    private void _startVendorListFragment(){
        Intent intent=new Intent(_CouponViewFragment.getActivity(),MainActivity.class);
        intent.putExtra("ACTIVITY_NAME","VENDORLIST");
        _CouponViewFragment.startActivity(intent);
        _CouponViewFragment.getActivity().finish();
    }

    private void _registerEventListeners()
    {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }

    private void _registerNetworkListener()
    {
        NotifierFactory.getInstance().getNotifier(1).registerListener(this, 500);
    }

    /**
     * Both listeners are registered before the request is sent, so a reply or network event
     * arriving right away is still delivered to eventNotify.
     */
    private void RedeemCoupon(String coupon_id, String student_id)
    {
        _registerEventListeners();
        _registerNetworkListener();
        RedeemVendorCouponFeatureController.getInstance().RedeemCoupon(coupon_id, student_id);
        _CouponViewFragment.showOrHideLoadingSpinner(true);
    }

    /**
     * Every other method dereferences the fragment, so none of them can do their work after this
     * reference is cleared.
     */
    public void close()
    {
        if (_CouponViewFragment != null)
        {
            _CouponViewFragment = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnUSeCoupon:
                openRedeemOptionDialog();
                break;
            case R.id.btncancelredeem:
                _CouponViewFragment.getActivity().finish();
                break;
            case R.id.btnswitchQr:
                // Trace: starting false, the first press loads the barcode and sets true; the
                // second press loads the QR code and sets false again.
                if(switchflag){
                    _CouponViewFragment.Loadqrcode();
                    switchflag=false;
                }else {
                    if (!switchflag){
                        switchflag=true;
                        _CouponViewFragment.Loadbarcode();
                    }
                }
                break;
        }
    }

    private void openRedeemOptionDialog() {
        // Offers three routes to use the coupon: scanning a sponsor code, browsing nearby
        // sponsors, or typing a code by hand.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(_CouponViewFragment.getActivity());
        alertDialog.setMessage("Use Coupon Via");

        alertDialog.setPositiveButton("Scan Sponsor Code", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                Intent intent = new Intent(_CouponViewFragment.getActivity(), CodeScannerNew.class);
                _CouponViewFragment.startActivity(intent);
                dialog.dismiss();
            }
        });

        alertDialog.setNeutralButton("Search Nearby Sponsor", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                _startVendorListFragment();
            }
        });

        alertDialog.setNegativeButton("Enter Sponsor Code", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                openGetCouponDialog();
            }
        });
        alertDialog.show();
    }

    /**
     * The builder's buttons close the dialog after their handler returns, so an empty entry shows
     * the toast and the dialog still closes.
     */
    private void openGetCouponDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(_CouponViewFragment.getActivity());
        alert.setTitle("Enter Shop Code");

        final EditText etxtCouponCode = new EditText(_CouponViewFragment.getActivity());
        etxtCouponCode.setPadding(5,5,5,5);
        etxtCouponCode.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        alert.setView(etxtCouponCode);


        alert.setPositiveButton("Proceed", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                // Surrounding spaces are trimmed, so " v12 " reaches _startAlertDialog as "v12".
                String couponCode = etxtCouponCode.getText().toString().trim();
                if (couponCode.equals(""))
                {
                    Toast.makeText(MainApplication.getContext(), "Please enter shop code.",
                            Toast.LENGTH_LONG).show();
                }
                else
                {
                    dialog.dismiss();
                    _startAlertDialog(couponCode);
                }
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                dialog.dismiss();
            }
        });
        alert.show();
    }

    // Notifier 1 carries network events (-1, 100); notifier 10 carries the coupon/sponsor responses.
    @Override
    public int eventNotify(int errorCode, Object obj)
    {
        // A null reply leaves statusCode at -1, so the branches below that need statusCode 0 treat
        // it as a failure.
        ServerResponse result = (ServerResponse)obj;
        int statusCode = -1;
        if (result != null)
        {
            statusCode = result.getErrorCode();
        }
        // Logs the event code, not the server status code.
        Log.i(_TAG, "" + errorCode);
        switch (errorCode)
        {
            case -1:
                // Only notifier 1 is unregistered for network events; registration on notifier 10
                // is left as it is.
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                _CouponViewFragment.showOrHideLoadingSpinner(false);
                _CouponViewFragment.showNetworkMessage(false);
                break;

            case 100:
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                _CouponViewFragment.showNetworkMessage(true);
                break;

            case 166:
                // Each coupon or sponsor reply unregisters from notifier 10, so a later request
                // has to register again through _registerEventListeners.
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _CouponViewFragment.showOrHideLoadingSpinner(false);
                _CouponViewFragment.showbadRequestMessage();
                break;

            case 167:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _CouponViewFragment.showOrHideLoadingSpinner(false);
                _CouponViewFragment.showCouponisPurchased(false);
                break;

            // On success the coupon is reloaded through LoadMyCoupon so the screen shows the
            // selection as it stands after the purchase.
            case 218:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                if (statusCode == 0)
                {
                    _CouponViewFragment.showOrHideLoadingSpinner(false);
                    LoadMyCoupon();
                    _CouponViewFragment.showCouponisPurchased(true);
                }
                else
                {
                    _CouponViewFragment.showCouponisPurchased(false);
                }
                break;

            case 219:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _CouponViewFragment.showOrHideLoadingSpinner(false);
                _CouponViewFragment.showCouponisPurchased(false);
                break;

            case 221:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                if (statusCode == 0)
                {
                    _CouponViewFragment.showOrHideLoadingSpinner(false);
                    _CouponViewFragment.showCouponisRedeem(true);
                }
                else
                {
                    _CouponViewFragment.showCouponisRedeem(false);
                }
                break;

            case 222:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _CouponViewFragment.showOrHideLoadingSpinner(false);
                _CouponViewFragment.showCouponisRedeem(false);
                break;

            // A successful sponsor or coupon lookup opens the screen chosen by the code type
            // stored in strAction: "Shop Code" goes to vendor product details, "Coupon Code" goes
            // to the coupon screen.
            case 332:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                if (statusCode == 0)
                {
                    _CouponViewFragment.showOrHideLoadingSpinner(false);
                    if (strAction.equals("Shop Code"))
                    {
                        _startActivity("VENDORPRODUCTDETAILS");
                    }
                    else if (strAction.equals("Coupon Code"))
                    {
                        _startActivity("MYCOUPON");
                    }
                }
                else
                {
                    _CouponViewFragment.showQrResponseIsAvailable(false);
                }
                break;

            case 333:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _CouponViewFragment.showOrHideLoadingSpinner(false);
                _CouponViewFragment.showQrResponseIsAvailable(false);
                break;
        }
        // The same value is returned for every event code, handled or not.
        return 2;
    }

    // A shop code is "V" (either case) followed by digits only.
    private boolean isShopCode(String code)
    {
        // Trace: "v123" gives true; "VA1" fails the digit match; "V" alone leaves an empty suffix,
        // which [0-9]+ rejects; an empty code fails startsWith, so substring is never reached.
        return ((code.startsWith("V") || code.startsWith("v"))
                && code.substring(1).matches("[0-9]+"));
    }

    private void _startAlertDialog(String result)
    {
        String title = "";

        if (isShopCode(result))
        {
            title = "Shop Code";
            // Upper-casing first lets one replace strip the prefix in either case: "v042" becomes
            // "V042", then "042", with leading zeros kept. The rest is already all digits, so only
            // the prefix is removed.
            result = result.toUpperCase().replace("V","").trim();
            openDialog(result, title);
        }
        else
        {
            title = "Coupon Code";
            openDialog(result, title);
        }
    }

    /**
     * Shows the code for confirmation. Proceed stores the title in strAction before the lookup
     * starts, so that event 332 can read the code type.
     */
    private void openDialog(final String result, final String title)
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(_CouponViewFragment.getContext());
        alert.setTitle(title);
        alert.setMessage(result);


        alert.setPositiveButton("Proceed", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                strAction = title;
                getInfobyQrResponse(result, title);
                dialog.dismiss();
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                // Cancelling clears the scanner's static isscanning flag.
                CodeScannerNew.isscanning = false;
                dialog.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Both listeners are registered before either request is sent.
     */
    private void getInfobyQrResponse(String result, String type)
    {
        _registerEventListeners();
        _registerNetworkListener();

        if (type.equals("Shop Code"))
        {
            MainApplication.gpsTracker = MainApplication.GetGps();
            // When GPS is unavailable an alert is shown, but the sponsor request below is still
            // sent with whatever lat and lon already hold.
            if (MainApplication.gpsTracker.canGetLocation())
            {
                latitude = MainApplication.gpsTracker.getLatitude();
                longitude = MainApplication.gpsTracker.getLongitude();
                lat = String.valueOf(latitude);
                lon = String.valueOf(longitude);
            }
            else
            {
                HelperClass.OpenAlertDialog("Please Enable GPS", _CouponViewFragment.getActivity());
            }
            SponsorsFeatureController.getInstance().getSponsorFromServer(result, "VENDOR_INFO", lat, lon);
            _CouponViewFragment.showOrHideLoadingSpinner(true);
        }
        else if (type.equals("Coupon Code"))
        {
            // The student id is read again from LoginFeatureController here rather than taken from
            // the student field cached in the constructor.
            SponsorCouponFeatureController.getInstance().getCouponInfoFromServer(result, "COUPON_INFO",
                    LoginFeatureController.getInstance().getSeletedStudent().getId());
            _CouponViewFragment.showOrHideLoadingSpinner(true);
        }
    }

    /**
     * Unlike _startVendorListFragment, this leaves the current activity running, so back returns
     * to the coupon screen.
     */
    private void _startActivity(String ActivityName)
    {
        Intent intent = new Intent(_CouponViewFragment.getActivity(), MainActivity.class);
        intent.putExtra("ACTIVITY_NAME", ActivityName);
        _CouponViewFragment.startActivity(intent);
    }
}
