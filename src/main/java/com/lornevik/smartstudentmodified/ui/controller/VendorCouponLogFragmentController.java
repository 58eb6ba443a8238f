/*
 * Connects a coupon-log fragment to the shared `VendorCouonLogFeatureController`, which holds the
 * log list and its offset. The constructor finds the views, reads the stored offset and the
 * selected student, and starts the first server fetch. Each fetch registers this object on
 * notifiers 10 and 1, so that `eventNotify` then gets the result events. `eventNotify` unregisters
 * from whichever notifier sent the event and updates the fragment's spinner, messages and refresh
 * indicator. On a successful result it shows the feature controller's current log. `close`
 * detaches from both notifiers and nulls the fragment, so it must be the last call made on this
 * object.
 */
package com.lornevik.smartstudentmodified.ui.controller;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.CouponLogModel;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.VendorCouonLogFeatureController;
import com.lornevik.smartstudentmodified.ui.VendorCouponLogFragment;

import java.util.ArrayList;

public class VendorCouponLogFragmentController implements View.OnClickListener, IEventListener {

    /**
     * Uses the runtime class's simple name, so a subclass would log under its own name.
     */
    private final String _TAG = this.getClass().getSimpleName();


    private VendorCouponLogFragment _CouponLogFragment = null;
    private CouponLogModel logModel = null;
    private ArrayList<CouponLogModel> arr_coupon_log = null;
    private View view;

    Button btn_refresh_coupon_log;
    /**
     * Sent with each fetch. The constructor sets it from the feature controller, and
     * pull-to-refresh resets it to 0.
     */
    int offset;
    private Student student;
    RecyclerView listst;
    private SwipeRefreshLayout refreshLayout;


    public VendorCouponLogFragmentController(VendorCouponLogFragment fragment, View view) {
        this._CouponLogFragment = fragment;
        this.view = view;

        // Must run before the listener is attached below, because `refreshLayout` stays null until
        // `_initUI` assigns it.
        _initUI();
        // The offset is read here. The refresh button reuses this captured value; pull-to-refresh
        // clears the log and starts again at offset 0.
        this.offset = VendorCouonLogFeatureController.getInstance().getLastOffsetId();
        // The student's id, as a string, is passed as the `prn` argument of every fetch, so a
        // selected student must exist before this controller is built.
        this.student = LoginFeatureController.getInstance().getSeletedStudent();
        this.getcouponLogFromServer(String.valueOf(this.student.getId()), this.offset);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){

            @Override
            public void onRefresh() {
                // Resets both the cached list and the stored offset in the shared feature
                // controller, and the local field too. Afterwards the refresh button also fetches
                // from offset 0.
                VendorCouonLogFeatureController.getInstance().clearLog();
                VendorCouonLogFeatureController.getInstance().setLastOffsetId(0);
                offset = 0;
                getcouponLogFromServer(String.valueOf(student.getId()), offset);
            }
        });
    }

    /**
     * Both lookups search the view passed to the constructor, not the fragment's own root.
     */
    private void _initUI(){
        this.btn_refresh_coupon_log = (Button)view.findViewById(R.id.btn_refresh_coupon_log);
        refreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.refreshcouponlog);
    }



    /**
     * Queries `dbhelper` with the student's `S_PRN`, then passes whatever list the feature
     * controller now holds to the fragment.
     */
    private void LoadMyRewards(){
        MainApplication.dbhelper.getVendorCouponLog(student.getS_PRN());

        this.arr_coupon_log = VendorCouonLogFeatureController.getInstance().getLog();
        this._CouponLogFragment.ShowMyLog(this.arr_coupon_log);
    }



    /**
     * Notifier 10 delivers the fetch result events: 275, 276, 166, 167 and 1766.
     */
    private void _registerEventListeners(){
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }
    /**
     * Notifier 1 delivers the connectivity events -1 and 100.
     */
    private void _registerNetworkListener() {
        NotifierFactory.getInstance().getNotifier(1)
                .registerListener(this, 500);
    }

    /**
     * Detaches this controller from both notifiers and drops the fragment reference.
     */
    public void close(){
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
        if (_CouponLogFragment != null){
            _CouponLogFragment = null;
        }
    }
    /**
     * Listeners are registered before the request is sent, so a quick reply is not missed. The
     * spinner is shown after the request is sent.
     */
    public void getcouponLogFromServer(String prn, int offset){
        this._registerEventListeners();
        this._registerNetworkListener();
        VendorCouonLogFeatureController.getInstance().getLogFromServer(prn,offset);
        this._CouponLogFragment.showOrHideLoadingSpinner(true);
    }
    @Override
    public void onClick(View v) {

        // Only the refresh button's id starts a fetch, and it reuses the current `offset` field.
        if (v.getId() == R.id.btn_refresh_coupon_log){
            this.getcouponLogFromServer(String.valueOf(student.getId()), offset);
        }
    }
    @Override
    public int eventNotify(int evt, Object responseObject) {

        // The cast expects a `ServerResponse` or null. With null, `errorCode` stays -1, so a 275
        // event then takes the failure branch.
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
                this._CouponLogFragment.showOrHideLoadingSpinner(false);
                this._CouponLogFragment.showNetworkMessage(false);
                break;

            // Unlike -1, this case leaves the spinner as it is.
            case 100:
                NotifierFactory.getInstance().getNotifier(1).
                        unRegisterListener(this);
                this._CouponLogFragment.showNetworkMessage(true);
                break;

            // Only stops listening for results and hides the spinner. No message is shown.
            case 1766:
                NotifierFactory.getInstance().getNotifier(10).
                        unRegisterListener(this);
                this._CouponLogFragment.showOrHideLoadingSpinner(false);
                break;

            // A 275 event counts as success only when `errorCode` is 0. For example, a response
            // with error code 3 hides the spinner, stops the refresh indicator and reports that no
            // logs are available.
            case 275:
                NotifierFactory.getInstance().getNotifier(10).
                        unRegisterListener(this);
                if (errorCode == 0){
                    this._CouponLogFragment.showOrHideLoadingSpinner(false);
                    // Stops the pull-to-refresh indicator on the UI thread, because this
                    // callback's thread is set by the notifier.
                    this._CouponLogFragment.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(false);
                        }
                    });
                    this.LoadMyRewards();
                    this._CouponLogFragment.showlogsisavailable(true);
                }
                else {
                    this._CouponLogFragment.showOrHideLoadingSpinner(false);
                    refreshLayout.setRefreshing(false);
                    this._CouponLogFragment.showlogsisavailable(false);
                }
                break;

            // Handled like a failed 275, except the order of the UI calls differs.
            case 276:

                NotifierFactory.getInstance().getNotifier(10).
                        unRegisterListener(this);
                this._CouponLogFragment.showOrHideLoadingSpinner(false);
                this._CouponLogFragment.showlogsisavailable(false);
                refreshLayout.setRefreshing(false);
                break;

            case 166:

                NotifierFactory.getInstance().getNotifier(10).
                        unRegisterListener(this);
                this._CouponLogFragment.showOrHideLoadingSpinner(false);
                // Shows the fragment's bad-request message instead of the "no logs" state.
                this._CouponLogFragment.showbadRequestMessage();

                break;

            case 167:

                NotifierFactory.getInstance().getNotifier(10).
                        unRegisterListener(this);
                this._CouponLogFragment.showOrHideLoadingSpinner(false);
                this._CouponLogFragment.showlogsisavailable(false);
                break;
        }

        // Returns 2 for every event, handled or not.
        return 2;
    }
}
