/*
 * Drives the vendor list screen. On construction it binds views from the given layout, reads the
 * GPS position and asks SponsorsDetailFeatureController for nearby sponsors, which the fragment
 * then shows. Each request first registers this object with notifiers 10 and 1. Replies arrive in
 * eventNotify, which unregisters and updates the fragment. Reaching the end of the list requests
 * the next page, using the number of sponsors already held as the offset. An entered or scanned
 * code passes through two dialogs: one takes the text, the next labels it as a shop or coupon
 * code. Proceed records that label in strAction and sends the matching request, and a successful
 * reply opens MainActivity on the screen that matches the label.
 */
package com.lornevik.smartstudentmodified.ui.controller;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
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
import com.lornevik.smartstudentmodified.models.NearBySponsor;
import com.lornevik.smartstudentmodified.models.Points;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.SponsorCouponFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.SponsorsDetailFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.SponsorsFeatureController;
import com.lornevik.smartstudentmodified.ui.VendorListFragment;
import com.lornevik.smartstudentmodified.utils.CodeScannerNew;
import com.lornevik.smartstudentmodified.utils.GPSTracker;
import com.lornevik.smartstudentmodified.utils.HelperClass;

import java.util.ArrayList;

public class VendorListFragmentController implements View.OnClickListener, IEventListener, AbsListView.OnScrollListener {
    private final String _TAG = this.getClass().getSimpleName();

    private VendorListFragment _VendorListFragment = null;
    private ArrayList<NearBySponsor> arr_sponsor = null;
    private Student student=null;
    private Points points=null;

    /**
     * Holds the title of the last confirmed code dialog, "Shop Code" or "Coupon Code". eventNotify
     * reads it on command 332 to choose the screen to open, so it must be set before the reply
     * arrives.
     */
    private String strAction="";

    private NearBySponsor nearBySponsor=null;


    TextView txtMyPoints_home,txtThanQpoints_home,txtsharepoints_home,txtPurchasedPoint,txtSponsorPoints;
    TextView txtstudprn,txtcollege,txtname,txtreward;
    EditText etxtsearchvendor;
    double latitude = 0.0;
    double longitude = 0.0;
    /**
     * Passed unchanged as distance, location type and entity type on every nearby-sponsor request
     * made by GetMySponsor.
     */
    String distance = "5";
    String loc_type = "CURRENT";
    String entity_type = "SPONSOR";
    /**
     * String forms of the last position read for a shop-code lookup; they stay null until such a
     * lookup gets a location fix.
     */
    String lat, lon;

    Button btnrefreshshoplist;
    ImageView imgprofile,imgexpandteacherlist,imgexpandsponsorlist;
    GPSTracker gpsTracker;
    private View view;
    /**
     * End position for which the last page request was made. It starts at 0, so an empty list (0
     * visible of 0) does not trigger a request.
     */
    private int preLast;
    ListView lstsponsors,lstmyteachers,lstvendorlist;


    /**
     * The order matters: gpsTracker must exist before GetMySponsor reads it, and GetMySponsor
     * reaches the fragment, so both fields are set first.
     */
    public VendorListFragmentController(VendorListFragment myactivityType, View view) {
        this._VendorListFragment = myactivityType;
        this.view = view;
        gpsTracker = new GPSTracker(MainApplication.getContext());
        _initUI();
        GetMySponsor();
    }

    /**
     * Shows an editable box pre-filled with the given text, for example a scanned QR value.
     * Proceed trims the entry; empty text only shows a toast, otherwise the text goes on to
     * _startAlertDialog for classification.
     */
    public void openGetCouponDialog(String Qrstring) {
        AlertDialog.Builder builder = new AlertDialog.Builder(_VendorListFragment.getActivity());
        builder.setTitle("Shop Code");
        final EditText etxtCouponCode= new EditText(_VendorListFragment.getActivity());
        etxtCouponCode.setPadding(5, 5, 5, 5);
        etxtCouponCode.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        etxtCouponCode.setText(Qrstring);
        builder.setView(etxtCouponCode);
        builder.setPositiveButton("Proceed", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String strCouponCode = etxtCouponCode.getText().toString().trim();
                if (strCouponCode.equals("")) {
                    Toast.makeText(MainApplication.getContext(), "Please enter shop code.", Toast.LENGTH_LONG).show();
                } else {
                    dialogInterface.dismiss();
                    _startAlertDialog(strCouponCode);
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }


    /**
     * True only for a V or v followed by one or more digits: "V123" and "v9" pass, while "V",
     * "VX12" and "123" fail. The regex needs at least one digit, so a lone letter is rejected.
     */
    private boolean isShopCode(String qRdata) {
        boolean isshopcode=false;
        if(qRdata.startsWith("V") || qRdata.startsWith("v"))
        {
            String character="";
            character=qRdata.substring(1);
            if(character.matches("[0-9]+"))
            {
                isshopcode=true;
            }
            else
            {
                isshopcode=false;
            }
        }
        return isshopcode;
    }

    /**
     * A shop code is upper-cased and every V is removed. Since only digits follow the prefix, this
     * strips just the letter, so "v0042" is sent as "0042". Any other text is treated as a coupon
     * code and passed unchanged.
     */
    private void _startAlertDialog(String str_Result) {

        if(isShopCode(str_Result))
        {
            openDialog(str_Result.toUpperCase().replace("V","").trim(),"Shop Code");
        }
        else
        {
            openDialog(str_Result,"Coupon Code");
        }
    }

    /**
     * The title is also the action key. Proceed stores it in strAction before the request goes
     * out. Cancel clears CodeScannerNew.isscanning, so the scanner is free to read again.
     */
    private void openDialog(final String result,final String title)
    {
        AlertDialog.Builder  builder = new AlertDialog.Builder(_VendorListFragment.getContext());
        builder.setTitle(title);
         builder.setMessage(result);
        builder.setPositiveButton("Proceed", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                strAction = title;
                getInfobyQrResponse(result, title);
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                CodeScannerNew.isscanning = false;
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }


    /**
     * Registers for both notifiers before sending so the reply and any network notice reach
     * eventNotify. A shop code fetches the current tracker from MainApplication and replaces the
     * field, so GetMySponsor later uses the same tracker. Without a fix the GPS alert is shown,
     * but the request still goes out with whatever lat and lon held before. A coupon code is
     * looked up for the id of the student returned by LoginFeatureController.
     */
    private void getInfobyQrResponse(String QrScannedata,String action) {
        _registerEventListeners();
        _registerNetworkListener();

        if (action.equals("Shop Code")) {

            gpsTracker = MainApplication.GetGps();
            if (gpsTracker.canGetLocation()) {
               latitude = gpsTracker.getLatitude();
                longitude = gpsTracker.getLongitude();
                lat=String.valueOf(latitude);
                lon=String.valueOf(longitude);
            }
            else
            {
                HelperClass.OpenAlertDialog("Please Enable GPS",_VendorListFragment.getActivity());
            }

            SponsorsFeatureController.getInstance().getSponsorFromServer(QrScannedata, "VENDOR_INFO",lat,lon);
            _VendorListFragment.showOrHideLoadingSpinner(true);
        }
        else if(action.equals("Coupon Code"))
        {
            SponsorCouponFeatureController.getInstance().getCouponInfoFromServer(QrScannedata, "COUPON_INFO", LoginFeatureController.getInstance().getSeletedStudent().getId());
            _VendorListFragment.showOrHideLoadingSpinner(true);
        }
    }

    /**
     * Binds only the search box, vendor list and refresh button found in the given view. The other
     * view fields are never assigned here.
     */
    public void _initUI() {
        etxtsearchvendor=(EditText)view.findViewById(R.id.etxtsearch_vendorlist);

        lstvendorlist=(ListView)view.findViewById(R.id.lstvendorlist_redeem);
        btnrefreshshoplist=(Button)view.findViewById(R.id.btn_refresh_shoplist);

    }

    /**
     * Reads the whole sponsor list now held by SponsorsDetailFeatureController, every page fetched
     * so far, and hands it to the fragment for display.
     */
    private void ShowNearBySponsor()
    {
        arr_sponsor = SponsorsDetailFeatureController.getInstance().getSponsors();
        _VendorListFragment.showMySponsors(arr_sponsor);
    }

    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }
    private void _registerNetworkListener() {
        NotifierFactory.getInstance().getNotifier(1).registerListener(this, 500);
    }

    /**
     * Drops both notifier registrations and the fragment reference. Every request path and reply
     * handler uses the fragment, so nothing should start a request after this call.
     */
    public void close() {
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
        if (_VendorListFragment != null) {
            _VendorListFragment = null;
        }
    }

    /**
     * Registration happens before the request is sent, so a fast reply is not missed. The spinner
     * is shown here and hidden by the matching case in eventNotify.
     */
    private  void getnearbySponsorFromServer(String loc_lat,String loc_lon,String distance,String loc_type,String entity_type,int lastOffsetIdSponser)
    {
        _registerEventListeners();
        _registerNetworkListener();
        SponsorsDetailFeatureController.getInstance().getSponsorListFromServer(loc_lat,loc_lon,distance,loc_type,entity_type,lastOffsetIdSponser);
        _VendorListFragment.showOrHideLoadingSpinner(true);
    }

    /**
     * The page offset is read from SponsorsDetailFeatureController rather than kept here; onScroll
     * updates it before calling again. Without a location fix, no request is made and the user is
     * asked to turn on GPS.
     */
    private void GetMySponsor()
    {
        if (gpsTracker.canGetLocation()) {
            // Getting latitude and longitude of the current location
            latitude = gpsTracker.getLatitude();
            longitude = gpsTracker.getLongitude();

          getnearbySponsorFromServer(String.valueOf(latitude),
                  String.valueOf(longitude), distance, loc_type, entity_type,
                  SponsorsDetailFeatureController.getInstance().getlastOffsetIdSponser());

        }
        else
        {
            // can't get location
            // GPS or Network is not enabled
            // Ask user to enable GPS/network in settings
            HelperClass.OpenAlertDialog("Please Turn on your GPS",_VendorListFragment.getActivity());
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }


    /**
     * data is cast to ServerResponse when present. error_code stays -1 when there is none, so
     * every success branch that tests error_code == 0 is skipped. Each handled command unregisters
     * the notifier it came from, so one registration serves one reply, and new requests register
     * again. The return value is 2 for every command.
     */
    @Override
    public int eventNotify(int command, Object data) {
        ServerResponse serverResponse = null;
        int error_code=-1;
        if (data != null)
            serverResponse = (ServerResponse) data;
        if(serverResponse!=null)
            error_code =serverResponse.getErrorCode();

        Log.i(_TAG, command + "");

        switch (command) {

            // common network notification
            case -1:
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);

                _VendorListFragment.showOrHideLoadingSpinner(false);
                _VendorListFragment.showNetworkMessage(false);
                break;
            // network failed
            case 100:
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                _VendorListFragment.showNetworkMessage(true);
                break;

            // sponsor list received
            case 175:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                if (error_code == 0) {
                    _VendorListFragment.showOrHideLoadingSpinner(false);
                    _VendorListFragment.showsponsorsisavailable(true);
                    // Updating the list adapter is posted to the UI thread, so the list change
                    // runs there even if this notification arrives on another thread.
                    _VendorListFragment.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowNearBySponsor();
                        }
                    });
                } else {
                    _VendorListFragment.showOrHideLoadingSpinner(false);
                    _VendorListFragment.showsponsorsisavailable(false);
                }
                break;
            case 176:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _VendorListFragment.showOrHideLoadingSpinner(false);
                _VendorListFragment.showsponsorsisavailable(false);
                break;
            // Marks sponsors as unavailable but still redraws the list from what the feature
            // controller already holds, so pages fetched earlier stay on screen.
            case 1766:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _VendorListFragment.showOrHideLoadingSpinner(false);
                _VendorListFragment.showsponsorsisavailable(false);
                _VendorListFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShowNearBySponsor();
                    }
                });
                break;
            case 167:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _VendorListFragment.showOrHideLoadingSpinner(false);
                _VendorListFragment.showsponsorsisavailable(false);
                break;
            // bad request
            case 166:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _VendorListFragment.showOrHideLoadingSpinner(false);
                _VendorListFragment.showbadRequestMessage();
                break;

            // QR code info received
            case 332:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                if (error_code == 0) {
                    _VendorListFragment.showOrHideLoadingSpinner(false);

                    // A strAction that is neither title opens nothing; only the spinner is hidden.
                    if(strAction.equals("Shop Code")) {
                           _startActivity("VENDORPRODUCTDETAILS");
                    }
                    else if(strAction.equals("Coupon Code"))
                    {
                        _startActivity("MYCOUPON");
                    }
                } else {
                    _VendorListFragment.showOrHideLoadingSpinner(false);
                    _VendorListFragment.showQrResponseIsAvailable(false);
                }
                break;
            // QR code not found
            case 333:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _VendorListFragment.showOrHideLoadingSpinner(false);
                _VendorListFragment.showQrResponseIsAvailable(false);
                break;

            // coupon info received
            case 221:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                if (error_code == 0) {

                    _VendorListFragment.showOrHideLoadingSpinner(false);
                    _VendorListFragment.showCouponisRedeem(true);
                } else {
                    // The spinner is not hidden on this branch, unlike the failure branch of
                    // command 332.
                    _VendorListFragment.showCouponisRedeem(false);
                }
                break;
            // coupon not found
            case 222:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _VendorListFragment.showOrHideLoadingSpinner(false);
                _VendorListFragment.showCouponisRedeem(false);
                break;

        }
        return 2;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


        // The check fires when the last visible row reaches the end of the adapter. The next page
        // is requested after the sponsors fetched so far, which the name filter may show fewer of.
        if(view.getId()==R.id.lstvendorlist_redeem) {
            // Example: with 20 rows loaded, 12 as the first visible row and 8 visible, lastItem is
            // 20, which equals totalItemCount. If preLast is not yet 20, it becomes 20, the offset
            // is set to 20 and the next page is fetched. Later scroll events at 20 are ignored
            // until the total grows.
            final int lastItem = firstVisibleItem + visibleItemCount;

            if (lastItem == totalItemCount) {
                if (preLast != lastItem) {
                    preLast = lastItem;
                    // Setting the offset to the current list size makes the next request continue
                    // after the rows already held. GetMySponsor reads the offset back from the
                    // same controller.
                    SponsorsDetailFeatureController.getInstance().setlastOffsetIdSponser(SponsorsDetailFeatureController.getInstance().getSponsors().size());
                    GetMySponsor();
                    Log.d("Last", "Last");
                }
            }
        }

    }

    /**
     * Every target opens MainActivity. The ACTIVITY_NAME extra, here VENDORPRODUCTDETAILS or
     * MYCOUPON, tells it which screen to show, and the fragment starts it.
     */
    private void _startActivity(String activityname)
    {
        final Intent intent = new Intent(_VendorListFragment.getActivity(), MainActivity.class);
        intent.putExtra("ACTIVITY_NAME",activityname);
        _VendorListFragment.startActivity(intent);
    }

}
