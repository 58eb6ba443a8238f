/*
 * Controls the coupon cart screen. On construction it finds the buttons and refresh layout,
 * requests the student's cart through the CouponCartFeatureController singleton, and at once shows
 * any non-empty list that singleton already holds. Each request registers this object on notifiers
 * 10 and 1 before it is sent. eventNotify maps each reply id to fragment states: spinner, rewards
 * available, coupon available, purchase result. The buy button confirms the cart with status "3",
 * while the refresh button only shows the singleton's stored list again without a new request.
 * close() unregisters both notifiers and drops the fragment reference.
 */
package com.lornevik.smartstudentmodified.ui.controller;

import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.database.Dbhelper;
import com.lornevik.smartstudentmodified.log.mywallet.CouponCartFeatureController;
import com.lornevik.smartstudentmodified.log.mywallet.GenerateCouponFeatureController;
import com.lornevik.smartstudentmodified.log.mywallet.VendorCouponModel;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.network.NetworkManager;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.ui.MyCartFragment;

import java.util.ArrayList;

public class CouponCartFragmentController implements IEventListener, View.OnClickListener {
    private final String _TAG = this.getClass().getSimpleName();
    SwipeRefreshLayout refreshLayout;
    Button btnBuyCoupon_vendor_coupon_view,btn_refresh_vendor_coupon_cart;
    Dbhelper dbhelper;
    Student student=null;
    private MyCartFragment _cartFragment = null;
    /**
     * Holds the list last passed to the fragment by getCouponsFromLocalDB.
     */
    private ArrayList<VendorCouponModel> arr_coupons = null;
    private View _view;

    public CouponCartFragmentController(MyCartFragment cartFragment, View view) {
        _cartFragment = cartFragment;
        _view = view;
        _initUI();
        // Here the student is read after _initUI, because view lookup does not depend on it; the
        // next line needs it to be non-null.
        student = LoginFeatureController.getInstance().getSeletedStudent();
        // The student's id goes in the parameter named standard.
        getMyCouponsFromCart(String.valueOf(student.getId()));
        //first time fetch data from server and then always local db
        if(CouponCartFeatureController.getInstance().getVendorCouponModelArrayList()==null){
        }else if(CouponCartFeatureController.getInstance().getVendorCouponModelArrayList().size()>=1){
            // Shows a non-empty cached cart right away; a null or empty list leaves the screen to
            // wait for event 215.
            getCouponsFromLocalDB();
        }

    }


    private void _initUI() {
        refreshLayout = (SwipeRefreshLayout) _view.findViewById(R.id.refresh_recycler_list_1);
        btn_refresh_vendor_coupon_cart = (Button) _view.findViewById(R.id.btn_refresh_vendor_coupon_cart);
        btnBuyCoupon_vendor_coupon_view = (Button) _view.findViewById(R.id.btnBuyCoupon_vendor_coupon_view);

    }

    private void getCouponsFromLocalDB() {
        // Despite the name, this reads the singleton's in-memory list rather than querying the
        // database, then gives it to the fragment.
        ArrayList<VendorCouponModel> arr_couponcart = arr_coupons = CouponCartFeatureController.getInstance().getVendorCouponModelArrayList();
        _cartFragment.ShowMyCart(arr_couponcart);
    }

    private void _registerEventListeners(){
        NotifierFactory.getInstance().getNotifier(10).registerListener(this,500);
    }

    private void _registerNetworkListener(){
        NotifierFactory.getInstance().getNotifier(1).registerListener(this,500);
    }

    public void close() {
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
        if (_cartFragment != null) {
            _cartFragment = null;
        }
    }

    /**
     * Registers both listeners, then asks the coupon-generation singleton for one coupon's data by
     * sponsor and event id; unlike the other requests, it does not show a spinner.
     */
    private void getGeneratedCouponData(String prn, String schoolId, String standard, String sponsorId, String eventId) {
        //register Listener
        _registerEventListeners();
        _registerNetworkListener();
        GenerateCouponFeatureController.getInstance().getCoupondataFromServer(prn, schoolId, standard, sponsorId, eventId);

    }

    private void getMyCouponsFromCart(String standard) {
        //register Listener
        _registerEventListeners();
        _registerNetworkListener();
        // The spinner starts after the request is sent and is stopped by whichever result event
        // arrives.
        CouponCartFeatureController.getInstance().getSponsorCouponsFromCart(standard);
        _cartFragment.showOrHideLoadingSpinner(true);
    }

    @Override
    public int eventNotify(int eventID, Object message) {
        int errorCode = -1;
        // The message must be a ServerResponse or null; a null message leaves errorCode at -1,
        // which the errorCode checks below treat as failure.
        ServerResponse serverResponse = (ServerResponse) message;
        if(serverResponse != null){
            errorCode = serverResponse.getErrorCode();
        }
        Log.i(_TAG,""+eventID);
        switch (eventID){
            case 166: // bad request

                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _cartFragment.showOrHideLoadingSpinner(false);
                _cartFragment.showbadRequestMessage();
                break;

            case -1: // network not available

                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                _cartFragment.showOrHideLoadingSpinner(false);
                _cartFragment.showNetworkMessage(false);
                break;

            case 100: // network available
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                _cartFragment.showNetworkMessage(true);
                break;

            // With errorCode 0 the stored cart is shown again and rewards are marked available;
            // any other code marks them unavailable.
            case 215: // cart received
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _cartFragment.showOrHideLoadingSpinner(false);
                if(errorCode == 0) {
                    //show local cart data
                    getCouponsFromLocalDB();
                    _cartFragment.showrewardsisavailable(true);
                }
                else {
                    _cartFragment.showrewardsisavailable(false);
                }
                break;

            // A failed cart fetch sets both the rewards and coupon flags to unavailable.
            case 216: // cart not received
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _cartFragment.showOrHideLoadingSpinner(false);
                _cartFragment.showrewardsisavailable(false);
                _cartFragment.showCouponisavailable(false);
                break;

            case 167: // coupons not available
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _cartFragment.showOrHideLoadingSpinner(false);
                _cartFragment.showCouponisavailable(false);
                break;

            // 610 always reports the purchase as failed, while 608 and 609 report success only
            // when errorCode is 0.
            case 610: // cart not confirmed
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _cartFragment.showOrHideLoadingSpinner(false);
                _cartFragment.showCouponisPurchased(false);
                break;

            case 608: // cart confirmed
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _cartFragment.showOrHideLoadingSpinner(false);
                if(errorCode == 0) {
                    _cartFragment.showCouponisPurchased(true);
                }else {
                    _cartFragment.showCouponisPurchased(false);
                }
                break;

            case 609:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _cartFragment.showOrHideLoadingSpinner(false);
                if(errorCode == 0) {
                    _cartFragment.showCouponisPurchased(true);
                }else {
                    _cartFragment.showCouponisPurchased(false);
                }
                break;

            // 602 marks rewards available but the coupon unavailable.
            case 602:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _cartFragment.showOrHideLoadingSpinner(false);
                _cartFragment.showrewardsisavailable(true);
                _cartFragment.showCouponisavailable(false);
                break;

            // 601 marks rewards available whatever the error code, and unlike the other cases it
            // leaves the spinner as it is.
            case 601:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                if(errorCode == 0) {
                    _cartFragment.showrewardsisavailable(true);
                }
                else {
                    _cartFragment.showrewardsisavailable(true);
                }
                break;

            default:
                break;
        }
        // Every event, handled or not, returns 2.
        return 2;
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh_vendor_coupon_cart:
                // Refresh needs the network, yet it sends no request; it only shows the
                // singleton's list again. When offline it shows the network message instead.
                if(NetworkManager.isNetworkAvailable()) {
                    if(student!=null) {
                        getCouponsFromLocalDB();
                    }
                }
                else{
                    _cartFragment.showNetworkMessage(false);
                }
                break;

            case R.id.btnBuyCoupon_vendor_coupon_view:

                if(NetworkManager.isNetworkAvailable()) {
                    // Confirms the cart with status "3" for the student's id; offline taps only
                    // show the network message.
                    confirmCart("3",String.valueOf(student.getId()));
                }
                else{
                    _cartFragment.showNetworkMessage(false);
                }
                break;

        }
    }


    private void confirmCart(String status,String standard) {
        //register Listener
        _registerEventListeners();
        _registerNetworkListener();
        // The third argument to ConfirmCart is passed as null; the listeners registered above
        // receive 608, 609 or 610 as the result.
        CouponCartFeatureController.getInstance().ConfirmCart(status,standard,null);
        _cartFragment.showOrHideLoadingSpinner(true);

    }
}
