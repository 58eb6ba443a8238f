/*
 * Runs the vendor list screen of a fragment. On construction it binds the search box, list and
 * refresh button from the given view, and if GPS can report a location it asks the sponsor detail
 * singleton for nearby sponsors, showing a spinner until a reply arrives. Replies come back
 * through eventNotify from notifiers 10 and 1, which map each event id to spinner, availability or
 * message calls on the fragment, and to showing the fetched list. Typed or scanned codes pass
 * through two dialogs that choose between shop code and coupon code, keep that choice in strAction
 * and request vendor or coupon info. A successful reply then opens MainActivity on the matching
 * screen, and scrolling the list to its end fetches the next page.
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
import com.lornevik.smartstudentmodified.utils.CodeScannerNew;
import com.lornevik.smartstudentmodified.utils.GPSTracker;
import com.lornevik.smartstudentmodified.utils.HelperClass;

import java.util.ArrayList;

public class VendorListDashboardFragmentController implements
        View.OnClickListener, IEventListener, AbsListView.OnScrollListener {
    private final String _TAG = this.getClass().getSimpleName();

    private VendorListDashboarFragment _VendorListFragment = null;
    private ArrayList<NearBySponsor> arr_sponsor = null;
    private Student student = null;
    private Points points = null;
    /**
     * Title of the last confirmed code dialog, "Shop Code" or "Coupon Code". Event 332 reads it to
     * choose the screen to open, so it must be set before the request that leads to that event.
     */
    private String strAction="";
    private NearBySponsor nearBySponsor = null;
    ListView lstmyteachers, lstsponsors, lstvendorlist;
    TextView txtMyPoints_home, txtSponsorPoints, txtThanQpoints_home, txtPurchasedPoint, txtsharepoints_home, txtname, txtstudprn, txtreward, txtcollege;
    ImageView imgprofile, imgexpandsponsorlist, imgexpandteacherlist;
    EditText etxtsearchvendor;
    Button btnrefreshshoplist;
    /**
     * Row count at which the last page fetch was triggered. It starts at 0, so an empty list (0 +
     * 0 == 0) does not fetch.
     */
    private int preLast;
    private View view;
    double latitude = 0.0, longitude = 0.0;
    /**
     * lat and lon are set only on the shop code path, because the sponsor list request builds its
     * own strings. distance, loc_type and entity_type are sent unchanged with every nearby sponsor
     * request.
     */
    String lat, lon, distance = "5", loc_type = "CURRENT", entity_type = "SPONSOR";
    /**
     * Created in the constructor from the application context and replaced by
     * MainApplication.GetGps() when a shop code is looked up. GetMySponsor reads whichever tracker
     * is current.
     */
    GPSTracker gpsTracker;

    public VendorListDashboardFragmentController(VendorListDashboarFragment vendorListFragment, View view) {
        this._VendorListFragment = vendorListFragment;
        this.view = view;
        gpsTracker = new GPSTracker(MainApplication.getContext());
        _initUI();
        // Runs after _initUI so the views exist. The first page uses whatever offset the sponsor
        // detail singleton last stored.
        this.GetMySponsor();
    }


    /**
     * Shows an editable field prefilled with code. On Proceed the trimmed text is classified by
     * _startAlertDialog, while an empty entry only shows a toast and starts no request.
     */
    public void openGetCouponDialog(String code) {
        AlertDialog.Builder builder = new AlertDialog.Builder(_VendorListFragment.getActivity());
        builder.setTitle("Shop Code");
        final EditText etxtCouponCode = new EditText(_VendorListFragment.getActivity());
        etxtCouponCode.setPadding(5, 5, 5, 5);
        etxtCouponCode.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        etxtCouponCode.setText(code);
        builder.setView(etxtCouponCode);
        builder.setPositiveButton("Proceed", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String couponcode = etxtCouponCode.getText().toString().trim();
                if (couponcode.equals("")) {
                    Toast.makeText(MainApplication.getContext(), "Please enter shop code.", Toast.LENGTH_LONG).show();
                } else {
                    dialog.dismiss();
                    _startAlertDialog(couponcode);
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
     * True only for V or v followed by one or more digits: "V123" and "v7" pass, "V" fails because
     * the empty rest does not match [0-9]+, and "V12a" fails. An empty string fails the prefix
     * check, so substring is never reached on it.
     */
    private boolean isShopCode(String shopcode) {
        if (shopcode.startsWith("V") || shopcode.startsWith("v")) {
            String id = shopcode.substring(1);
            if (id.matches("[0-9]+"))
                return true;
        }
        return false;
    }

    private void _startAlertDialog(String Data) {
        if (isShopCode(Data)) {
            // Uppercasing first lets replace strip the prefix in either case, so "v045" becomes
            // "V045" and then "045". replace removes every V, but isShopCode has already shown
            // that the rest is digits.
            Data = Data.toUpperCase().replace("V", "").trim();
            openDialog(Data, "Shop Code");
        } else {
            openDialog(Data, "Coupon Code");
        }
    }

    /**
     * Asks the user to confirm the code. The title also serves as the request type: Proceed stores
     * it in strAction and passes it to getInfobyQrResponse, which matches it against the same two
     * literals.
     */
    private void openDialog(String qrResult, final String title) {
        final String result = qrResult;
        AlertDialog.Builder builder = new AlertDialog.Builder(_VendorListFragment.getContext());
        builder.setTitle(title);
        builder.setMessage(result);
        builder.setPositiveButton("Proceed", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                strAction=title;
                getInfobyQrResponse(result, title);
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancel resets the scanner's static isscanning flag to false. The Proceed path
                // leaves that flag untouched.
                CodeScannerNew.isscanning = false;
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    private void getInfobyQrResponse(String qrResult, String strType) {
        // Listeners are registered again for each request because every response case in
        // eventNotify unregisters them.
        _registerEventListeners();
        _registerNetworkListener();
        if (strType.equals("Shop Code")) {
            gpsTracker = MainApplication.GetGps();
            if (gpsTracker.canGetLocation()) {

                latitude = gpsTracker.getLatitude();
                longitude = gpsTracker.getLongitude();
                lat = String.valueOf(latitude);
                lon = String.valueOf(longitude);
            } else {
                HelperClass.OpenAlertDialog("Please Enable GPS", _VendorListFragment.getActivity());
            }
            SponsorsFeatureController.getInstance().getSponsorFromServer(qrResult, "VENDOR_INFO", lat, lon);
            _VendorListFragment.showOrHideLoadingSpinner(true);
        } else if (strType.equals("Coupon Code")) {
            // Coupon lookups send the id of the student selected at login instead of a location.
            SponsorCouponFeatureController.getInstance().getCouponInfoFromServer(qrResult, "COUPON_INFO", LoginFeatureController.getInstance().getSeletedStudent().getId());
            _VendorListFragment.showOrHideLoadingSpinner(true);
        }
    }


    /**
     * Initialize UI
     */
    public void _initUI() {
        etxtsearchvendor = (EditText) view.findViewById(R.id.etxtsearch_vendorlist);
        lstvendorlist = (ListView) view.findViewById(R.id.lstvendorlist_redeem);
        btnrefreshshoplist = (Button) view.findViewById(R.id.btn_refresh_shoplist);
    }


    /**
     * Reads the list that the sponsor detail singleton stored on the last fetch, not anything
     * carried in the event, and hands it to the fragment.
     */
    private void ShowNearBySponsor() {
        arr_sponsor = SponsorsDetailFeatureController.getInstance().getSponsors();
        _VendorListFragment.showMySponsors(arr_sponsor);
    }

    // Notifier 10 carries application UI events, notifier 1 carries network events
    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }

    private void _registerNetworkListener() {
        NotifierFactory.getInstance().getNotifier(1).registerListener(this, 500);
    }

    /**
     * Must be the last call on this object, since every other method uses _VendorListFragment and
     * this sets it to null.
     */
    public void close() {
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
        if (this._VendorListFragment != null) {
            this._VendorListFragment = null;
        }
    }


    /**
     * Registers on both notifiers before asking the sponsor detail singleton for a page. It then
     * shows the spinner that the matching eventNotify case hides.
     */
    private void getnearbySponsorFromServer(String lat, String lng, String strinteger, String loctype, String enttype, int offsetid) {
        _registerEventListeners();
        _registerNetworkListener();
        SponsorsDetailFeatureController.getInstance().getSponsorListFromServer(lat, lng, strinteger, loctype, enttype, offsetid);
        _VendorListFragment.showOrHideLoadingSpinner(true);

    }

    /**
     * Used for the first page and for each further page from onScroll. The offset comes from the
     * singleton, which onScroll sets just before calling this. Without a location it only shows an
     * alert and sends no request.
     */
    private void GetMySponsor() {
        if (gpsTracker.canGetLocation()) {

            latitude = gpsTracker.getLatitude();
            longitude = gpsTracker.getLongitude();
            this.getnearbySponsorFromServer(String.valueOf(latitude), String.valueOf(longitude), distance, loc_type, entity_type, SponsorsDetailFeatureController.getInstance().getlastOffsetIdSponser());


        } else {
            HelperClass.OpenAlertDialog("Please Turn on your GPS", _VendorListFragment.getActivity());
        }


    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }


    @Override
    public int eventNotify(int _event_id, Object response1) {

        // A null response leaves responseCode at -1, so every case that tests for 0 takes its
        // failure branch.
        ServerResponse response = (ServerResponse) response1;
        int responseCode = -1;
        if (response != null)
            responseCode = response.getErrorCode();

        Log.i(_TAG, _event_id + "");

        // Each case unregisters from the notifier that delivers it: 10 for data events, 1 for the
        // two network events. The controller therefore hears one reply per request until it
        // registers again.
        switch (_event_id) {

            // Home Notify Data
            case 175:

                // Only a response code of 0 shows the list. Any other code, including a null
                // response, marks sponsors as unavailable.
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                if (responseCode == 0) {
                    _VendorListFragment.showOrHideLoadingSpinner(false);
                    _VendorListFragment.showsponsorsisavailable(true);
                    // ShowNearBySponsor is posted to the UI thread because it changes the list
                    // view. The spinner calls above run on the calling thread.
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

            // Unlike 175, this event marks sponsors as unavailable yet still shows whatever list
            // the singleton holds, and it does not check the response code.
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

            case 166:

                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _VendorListFragment.showOrHideLoadingSpinner(false);
                _VendorListFragment.showbadRequestMessage();
                break;

            case 167:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _VendorListFragment.showOrHideLoadingSpinner(false);
                _VendorListFragment.showsponsorsisavailable(false);
                break;

            // Network Notification
            case -1:
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                _VendorListFragment.showOrHideLoadingSpinner(false);
                _VendorListFragment.showNetworkMessage(false);
                break;
            // Case 100 reports the network as available and leaves the spinner as it is.
            case 100:
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                _VendorListFragment.showNetworkMessage(true);
                break;

            case 176:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _VendorListFragment.showOrHideLoadingSpinner(false);
                _VendorListFragment.showsponsorsisavailable(false);
                break;
            case 332:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                // On code 0 the screen depends on strAction: "Shop Code" opens
                // VENDORPRODUCTDETAILS, "Coupon Code" opens MYCOUPON, and any other value opens
                // nothing.
                if (responseCode == 0) {
                    _VendorListFragment.showOrHideLoadingSpinner(false);
                    if(strAction.equals("Shop Code"))
                    {
                        _startActivity("VENDORPRODUCTDETAILS");
                    }else if(strAction.equals("Coupon Code"))
                    {
                        _startActivity("MYCOUPON");
                    }

                } else {
                    _VendorListFragment.showOrHideLoadingSpinner(false);
                    _VendorListFragment.showQrResponseIsAvailable(false);
                }
                break;
            case 333:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _VendorListFragment.showOrHideLoadingSpinner(false);
                _VendorListFragment.showQrResponseIsAvailable(false);
                break;

            case 221:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                // On failure only showCouponisRedeem(false) runs, and the spinner is not hidden
                // here.
                if (responseCode == 0) {
                    _VendorListFragment.showOrHideLoadingSpinner(false);
                    _VendorListFragment.showCouponisRedeem(true);

                } else {
                    _VendorListFragment.showCouponisRedeem(false);
                }
                break;
            case 222:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _VendorListFragment.showOrHideLoadingSpinner(false);
                _VendorListFragment.showCouponisRedeem(false);
                break;
        }
        // Every event, handled or not, returns 2.
        return 2;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        switch (view.getId()) {

            // Paging rule: the next page is requested only when the last visible row is the last
            // shown row. The fetch starts after the sponsors fetched so far, which the name filter
            // may show fewer of.
            case R.id.lstvendorlist_redeem:
                // Worked example: firstVisibleItem 15 and visibleItemCount 5 with 20 rows gives
                // lastItem 20, the list's end. One fetch starts and preLast becomes 20, and
                // further scroll events at 20 are ignored until a new page raises totalItemCount,
                // say to 30. A short list that fits on screen (0 + 3 == 3) triggers a fetch at
                // once.
                final int lastItem = firstVisibleItem + visibleItemCount;

                if (lastItem == totalItemCount) {
                    if (preLast != lastItem) { //to avoid multiple calls for last item
                        preLast = lastItem;
                        // The offset is the count of sponsors the singleton holds, so the next
                        // request starts right after them.
                        SponsorsDetailFeatureController.getInstance().setlastOffsetIdSponser(SponsorsDetailFeatureController.getInstance().getSponsors().size());
                        this.GetMySponsor();
                        Log.d("Last", "Last");
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Every target is MainActivity. The ACTIVITY_NAME extra names the screen to show, and the
     * fragment starts the activity.
     */
    private void _startActivity(String ActivityName) {

        Intent intent = new Intent(_VendorListFragment.getActivity(), MainActivity.class);
        intent.putExtra("ACTIVITY_NAME", ActivityName);

        _VendorListFragment.startActivity(intent);

    }
}
