/*
 * Connects a vendor-coupon wallet fragment to `CouponCartFeatureController`, which fetches the
 * coupons and holds the resulting list. The fetch offset comes from
 * `VendorCouonLogFeatureController`. The constructor adjusts the stored offset, starts a fetch,
 * sets up pull-to-refresh and shows the wallet activity's static snackbar. Each fetch registers
 * this object on notifiers 10 and 1. `eventNotify` unregisters from whichever notifier sent the
 * event and updates the fragment. When event 215 arrives with error code 0, it shows the coupon
 * list held by the cart controller. `close` detaches from both notifiers and nulls the fragment,
 * so it must be called last.
 */
package com.lornevik.smartstudentmodified.ui.controller;

import android.database.sqlite.SQLiteDatabase;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.database.Dbhelper;
import com.lornevik.smartstudentmodified.log.mywallet.CouponCartFeatureController;
import com.lornevik.smartstudentmodified.log.mywallet.MyWalletActivity;
import com.lornevik.smartstudentmodified.log.mywallet.VendorCouponModel;
import com.lornevik.smartstudentmodified.models.BluePointLogModel;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.network.NetworkManager;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.VendorCouonLogFeatureController;
import com.lornevik.smartstudentmodified.ui.Vendor_Coupon_Wallet_Fragment;

import java.util.ArrayList;

public class VendorCouponWalletFragmentController implements View.OnClickListener, IEventListener {

    private final String _TAG = this.getClass().getSimpleName();

    VendorCouponModel couponModel = null;
    private Vendor_Coupon_Wallet_Fragment vendorCouponWalletFragment = null;
    private Student student = null;
    private ArrayList<BluePointLogModel> arr_log = null;
    private ArrayList<VendorCouponModel> arr_coupons = null;

    private View view;
    Dbhelper dbhelper;
    SQLiteDatabase database;
    RecyclerView listst;

    /**
     * Captured once in the constructor, before the stored offset is adjusted. Pull-to-refresh and
     * the refresh button keep reusing this first value.
     */
    int offset;

    SwipeRefreshLayout refreshLayout;

    public VendorCouponWalletFragmentController(Vendor_Coupon_Wallet_Fragment vendorCouponWalletFragment, View view) {

        this.vendorCouponWalletFragment = vendorCouponWalletFragment;
        this.view = view;

        // Must run before `refreshLayout` is used below.
        _initUI();


        this.offset = VendorCouonLogFeatureController.getInstance().getLastOffsetId();

        this.student = LoginFeatureController.getInstance().getSeletedStudent();


        // Changes the stored offset to the log's current size only when it is already nonzero or
        // the log has entries. For example, a stored offset of 0 with 12 logged entries becomes
        // 12, and the first fetch uses 12. The `offset` field stays 0 in that case, so later
        // refreshes fetch from 0. With an offset of 0 and an empty log, nothing changes and the
        // fetch starts at 0.
        if (this.offset != 0 || VendorCouonLogFeatureController.getInstance().getLog().size() != 0) {

            VendorCouonLogFeatureController.getInstance().setLastOffsetId(VendorCouonLogFeatureController.getInstance().getLog().size());
        }

        // Reads the offset back from the feature controller, so it uses the adjusted value rather
        // than the `offset` field.
        this.getmyCouponFromServer(String.valueOf(this.student.getId()), VendorCouonLogFeatureController.getInstance().getLastOffsetId());

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){

            @Override
            public void onRefresh() {
                // Skips the fetch when no student is selected.
                if (student != null) {
                    getmyCouponFromServer(String.valueOf(student.getId()), offset);
                }
            }
        });
        // `MyWalletActivity.snackbar` is a static field, and it must be set before this
        // constructor runs. The empty handler still gives the snackbar an "Ok" action.
        MyWalletActivity.snackbar.setAction("Ok", new View.OnClickListener(){
            @Override
            public void onClick(View v) {
            }
        });
        MyWalletActivity.snackbar.show();
    }
    private void _initUI(){
        refreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.refreshvendorcoupon);
        listst = (RecyclerView)view.findViewById(R.id.lstvendorcoupon_wallet);
    }

    /**
     * Despite its name, this method reads the coupon list that the cart feature controller
     * currently holds and passes it to the fragment's cart display.
     */
    private void getCouponsFromLocalDB(){
        this.arr_coupons = CouponCartFeatureController.getInstance().getVendorCouponModelArrayList();

        this.vendorCouponWalletFragment.ShowMyCart(this.arr_coupons);
    }


    private void _registerEventListeners(){
        // Notifier 10 delivers the fetch results: 215, 216, 166, 167 and 1766.
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }
    private void _registerNetworkListener() {
        // Notifier 1 delivers the connectivity events -1 and 100.
        NotifierFactory.getInstance().getNotifier(1)
                .registerListener(this, 500);
    }

    public void close(){
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
        if (vendorCouponWalletFragment != null){
            vendorCouponWalletFragment = null;
        }
    }
    /**
     * The listeners are registered before the request is sent, so a quick reply is not missed. The
     * `prn` argument carries the student's id.
     */
    public void getmyCouponFromServer(String prn, int offset){
        this._registerEventListeners();
        this._registerNetworkListener();
        CouponCartFeatureController.getInstance().getSponsorCouponFromServer(prn,offset);
        this.vendorCouponWalletFragment.showOrHideLoadingSpinner(true);
    }
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_refresh_vendor_coupon_wallet){
            // The button checks connectivity before fetching, while pull-to-refresh does not. With
            // no network, it calls `showNetworkMessage(false)` without making a request.
            if (NetworkManager.isNetworkAvailable()){
                if (student != null) {
                    this.getmyCouponFromServer(String.valueOf(student.getId()), offset);
                }
            }
            else{
                this.vendorCouponWalletFragment.showNetworkMessage(false);
            }
        }
    }
    @Override
    public int eventNotify(int evt, Object responseObject) {

        // With a null response, `errorCode` stays -1, so a 215 event goes to the failure branch.
        ServerResponse response = (ServerResponse) responseObject;
        int errorCode = -1;
        if (response != null) {
            errorCode = response.getErrorCode();
        }
        Log.i(_TAG,""+evt);

        switch (evt){

            // Stops listening for connectivity events, hides the spinner and calls
            // `showNetworkMessage(false)`.
            case -1:
                NotifierFactory.getInstance().getNotifier(1)
                        .unRegisterListener(this);
                this.vendorCouponWalletFragment.showOrHideLoadingSpinner(false);
                this.vendorCouponWalletFragment.showNetworkMessage(false);
                break;

            // Leaves the spinner as it is and only calls `showNetworkMessage(true)`.
            case 100:
                NotifierFactory.getInstance().getNotifier(1).
                        unRegisterListener(this);
                this.vendorCouponWalletFragment.showNetworkMessage(true);
                break;

            case 1766:
                NotifierFactory.getInstance().getNotifier(10).
                        unRegisterListener(this);
                this.vendorCouponWalletFragment.showOrHideLoadingSpinner(false);
                break;

            // A 215 event counts as success only when `errorCode` is 0. Any other code, such as 1,
            // hides the spinner and reports that no coupons are available.
            case 215:
                NotifierFactory.getInstance().getNotifier(10).
                        unRegisterListener(this);
                if (errorCode == 0){
                    this.vendorCouponWalletFragment.showOrHideLoadingSpinner(false);

                    this.getCouponsFromLocalDB();
                    this.vendorCouponWalletFragment.showCouponisavailable(true);

                }
                else {
                    this.vendorCouponWalletFragment.showOrHideLoadingSpinner(false);
                    this.vendorCouponWalletFragment.showCouponisavailable(false);
                }
                break;

            // Handled the same way as a failed 215.
            case 216:

                NotifierFactory.getInstance().getNotifier(10).
                        unRegisterListener(this);
                this.vendorCouponWalletFragment.showOrHideLoadingSpinner(false);
                this.vendorCouponWalletFragment.showCouponisavailable(false);
                break;

            // Shows the bad-request message instead of the "no coupons" state.
            case 166:

                NotifierFactory.getInstance().getNotifier(10).
                        unRegisterListener(this);
                this.vendorCouponWalletFragment.showOrHideLoadingSpinner(false);
                this.vendorCouponWalletFragment.showbadRequestMessage();

                break;

            case 167:

                NotifierFactory.getInstance().getNotifier(10).
                        unRegisterListener(this);
                this.vendorCouponWalletFragment.showOrHideLoadingSpinner(false);
                this.vendorCouponWalletFragment.showCouponisavailable(false);
                break;
        }

        // Returns 2 for every event, handled or not.
        return 2;
    }
}
