/*
 * Builds the coupon grid for the category chosen in the drawer. On construction it does one of two
 * things, chosen by SponsorCouponModel.getInput_id(): it asks the server for coupons near the
 * device's GPS position, or it shows the list already held by the SponsorCouponFeatureController
 * singleton. A fetch registers this object on notifiers 10 and 1, sends the request and shows a
 * spinner. eventNotify then unregisters from the notifier that delivered the event, hides the
 * spinner, and either loads the stored list or shows a message. close() drops both registrations
 * and the fragment reference.
 */
package com.lornevik.smartstudentmodified.ui.controller;

import android.util.Log;
import android.view.View;
import android.widget.GridView;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.CouponCatagoryDrawerModel;
import com.lornevik.smartstudentmodified.models.SponsorCouponModel;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.CouponCatagoryFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.SponsorCouponFeatureController;
import com.lornevik.smartstudentmodified.ui.SponsorCouponListFragment;
import com.lornevik.smartstudentmodified.utils.GPSTracker;
import com.lornevik.smartstudentmodified.utils.HelperClass;

import java.util.ArrayList;

public class SponsorCouponFragmentController implements View.OnClickListener,IEventListener {

    private final String _TAG = this.getClass().getSimpleName();
    GridView grdcoupon;
    GPSTracker gpsTracker;

    /**
     * Both coordinates start at 0 and are overwritten only when the tracker reports that it can
     * get a location.
     */
    double latitude = 0;
    double longitude = 0;
    /**
     * Sent unchanged as the distance argument of every nearby-coupon request.
     */
    String distance = "5";

    private View view;
    private SponsorCouponListFragment _SponsorCouponListFragment = null;
    private SponsorCouponModel couponModel = null;
    private ArrayList<SponsorCouponModel> arr_coupon = null;
        /**
         * The category selected in the drawer, read once in the constructor; its id becomes the
         * category argument of the request.
         */
        CouponCatagoryDrawerModel drawerModel;

    public SponsorCouponFragmentController(SponsorCouponListFragment _SponsorCouponListFragment,View view) {

        this._SponsorCouponListFragment = _SponsorCouponListFragment;
        this.view=view;
        _initUI();
        // This must stay before the branch below, because getSponsorCoupons dereferences
        // drawerModel to get the category id.
        drawerModel = CouponCatagoryFeatureController.getInstance().getSeletedcatagory();

        // An input id of 0 triggers a network fetch; any other value reuses the cached list with
        // no request and no listener registration.
        if(SponsorCouponModel.getInput_id()==0) {
            getSponsorCoupons();
        }
        else{
            LoadCoupons();
        }
    }

    private void _initUI() {
          // The tracker is built with the application context, not the fragment's activity.
          gpsTracker = new GPSTracker(MainApplication.getContext());

         grdcoupon=(GridView)view.findViewById(R.id.grid_couponview);

    }
    /**
     * Converts the coordinates with String.valueOf (for example 18.52 becomes "18.52") before
     * requesting. Without a location it shows an alert only, so no request is sent and no spinner
     * appears.
     */
    public void getSponsorCoupons() {



        if (gpsTracker.canGetLocation()){

           this.latitude = gpsTracker.getLatitude();
           this.longitude= gpsTracker.getLongitude();

           String latitude1=String.valueOf(latitude);
           String longitude1=String.valueOf(longitude);

            getnearbySponsorCoupons(drawerModel.getId(),latitude1,longitude1,distance);
        }
        else
        {
            HelperClass.OpenAlertDialog("Plese turn on your GPS.",_SponsorCouponListFragment.getActivity());
        }

    }
    /**
     * Used on the cached path and after a successful event 212. It keeps the singleton's list in
     * arr_coupon and hands that same list to the fragment.
     */
    private void LoadCoupons()
    {
        _SponsorCouponListFragment.showOrHideLoadingSpinner(false);
        SponsorCouponFeatureController couponFeatureController = SponsorCouponFeatureController.getInstance();
        arr_coupon=couponFeatureController.getSponsorCoupon();
        _SponsorCouponListFragment.showCoupons(arr_coupon);
    }
    /**
     * Re-reads the singleton instead of using arr_coupon, so the fragment gets whatever list the
     * feature controller holds at call time.
     */
    private void refreshList(){

        SponsorCouponFeatureController couponFeatureController=SponsorCouponFeatureController.getInstance();
        _SponsorCouponListFragment.refreshList(couponFeatureController.getSponsorCoupon());
    }
    private void getnearbySponsorCoupons(String catid, String lat, String lng, String distance) {

        // Both registrations come before the request, so the listener is already in place when the
        // response event fires.
        _registerEventListeners();
        _registerNetworkListener();
        SponsorCouponFeatureController.getInstance().getSponsorCouponFromServer(catid,lat,lng,distance);
        _SponsorCouponListFragment.showOrHideLoadingSpinner(true);
    }

    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10)
                .registerListener(this, 500);
    }

    private void _registerNetworkListener() {
        NotifierFactory.getInstance().getNotifier(1)
                .registerListener(this, 500);
    }

    /**
     * Unregisters both listeners and drops the fragment reference.
     */
    public void close() {
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
        if (_SponsorCouponListFragment != null) {
            _SponsorCouponListFragment = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){


            default:
                break;
        }
        
    }
    @Override
    public int eventNotify(int eventType, Object objEvtData) {
        // objEvtData must be a ServerResponse or null. When it is null, res stays -1, so the
        // error-code check in case 212 fails.
        ServerResponse serverResponse=(ServerResponse)objEvtData;
        int res=-1;

        if(serverResponse!=null) {
            res = serverResponse.getErrorCode();
        }
        Log.i(_TAG, ""+eventType);


        // -1 and 100 come from the network notifier (1), the rest from the coupon notifier (10)
        switch (eventType) {

            // Only the network registration is dropped here; the registration on notifier 10 stays
            // until a coupon event arrives.
            case -1:
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                _SponsorCouponListFragment.showOrHideLoadingSpinner(false);
                _SponsorCouponListFragment.showNetworkMessage(false);

                   break;

            // Unlike case -1, this leaves the spinner as it is.
            case 100:
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                _SponsorCouponListFragment.showNetworkMessage(true);

                   break;

            case 166:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _SponsorCouponListFragment.showOrHideLoadingSpinner(false);
                _SponsorCouponListFragment.showbadRequestMessage();

                   break;

            // Events 167 and 213 and a failed 212 all end in the same showcouponisavailable(false)
            // message.
            case 167:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _SponsorCouponListFragment.showOrHideLoadingSpinner(false);
                _SponsorCouponListFragment.showcouponisavailable(false);

                   break;

            // Error code 0 leads to LoadCoupons, which hides the spinner again and shows the list.
            // Any other code, including -1 from a null response, shows the no-coupon message
            // instead.
            case 212:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);

               if(res==0){
                    _SponsorCouponListFragment.showOrHideLoadingSpinner(false);
                    LoadCoupons();
                }
                else{
                   _SponsorCouponListFragment.showOrHideLoadingSpinner(false);
                   _SponsorCouponListFragment.showcouponisavailable(false);
                }


                   break;
            case 213:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _SponsorCouponListFragment.showOrHideLoadingSpinner(false);
                _SponsorCouponListFragment.showcouponisavailable(false);

                   break;
        }

        // Returns 2 for every event type, including ones no case matches.
        return 2;
    }
}
