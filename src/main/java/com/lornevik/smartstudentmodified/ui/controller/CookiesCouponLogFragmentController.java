/*
 * Loads and shows the student's used cookie-coupon log, using offset paging and pull-to-refresh.
 * The constructor requests entries from the stored offset and shows any cached log at once. A
 * swipe clears the cache and refetches from offset 0, while the refresh button fetches from the
 * stored offset. Replies arrive through eventNotify: a 272 with error code 0 reloads the list from
 * the singleton, and the other events stop the spinner and the swipe indicator and show a message.
 */
package com.lornevik.smartstudentmodified.ui.controller;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.CouponLogModel;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.network.NetworkManager;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.CookiesCouonLogFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.ui.CookiesCouponLogFragment;

import java.util.ArrayList;

public class CookiesCouponLogFragmentController implements View.OnClickListener, IEventListener {

    Button btn_refresh_coupon_log;
    RecyclerView listst;
    private final String _TAG   = getClass().getSimpleName();
    private CookiesCouponLogFragment _CouponLogFragment = null;
    private CouponLogModel logModel = null;
    private Student student;
    private ArrayList<CouponLogModel> arr_coupon_log = new ArrayList<>();
    private int preLast;

    private View view;
    SwipeRefreshLayout refreshLayout;


    public CookiesCouponLogFragmentController(CookiesCouponLogFragment fragment, View view) {
        _CouponLogFragment = fragment;
        this.view = view;
        _initUI();

        // The student must be non-null, because getId and getSchoolId are called on it right away.
        student = LoginFeatureController.getInstance().getSeletedStudent();


        // Despite its name, this holds the stored log offset, so the first request continues from
        // there.
        int lastSubjectId = CookiesCouonLogFeatureController.getInstance().getLastOffsetId();
        GetCookiesLog(String.valueOf(student.getId()), student.getSchoolId(), lastSubjectId);

        // A cached log is shown immediately, without waiting for the server reply.
        if (CookiesCouonLogFeatureController.getInstance().getLog() != null && CookiesCouonLogFeatureController.getInstance().getLog().size() >= 1) {
            LoadMyUsedCouponLog();
        }


        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                               @Override
                                               public void onRefresh() {
                                                   // Emptying the cache and resetting the stored offset
                                                   // makes the request start from offset 0 with nothing
                                                   // already loaded.
                                                   CookiesCouonLogFeatureController.getInstance().clearLog();
                                                   CookiesCouonLogFeatureController.getInstance().setLastOffsetId(0);
                                                   GetCookiesLog(String.valueOf(student.getId()), student.getSchoolId(), 0);
                                               }
                                           }
        );


    }


    private void _initUI() {
        btn_refresh_coupon_log  = (Button) view.findViewById(R.id.btn_refresh_coupon_log);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshcouponlog);


    }


    /**
     * Replaces the local list with the singleton's current log and hands it to the fragment.
     */
    public void LoadMyUsedCouponLog(){

        arr_coupon_log = CookiesCouonLogFeatureController.getInstance().getLog();


        _CouponLogFragment.ShowMyLog(arr_coupon_log);


    }



    /**
     * The listeners are registered before the request, so its reply reaches eventNotify. The
     * spinner stays on until that reply.
     */
    public void GetCookiesLog(String prn, String schoolID, int offsetId){
        _registerEventListeners();
        _registerNetworkListener();

        CookiesCouonLogFeatureController.getInstance().getUsedCookieCouponLog(prn,schoolID,offsetId);
        _CouponLogFragment.showOrHideLoadingSpinner(true);

    }



    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }

    private void _registerNetworkListener(){
        NotifierFactory.getInstance().getNotifier(1).registerListener(this, 500);
    }

    /**
     * Posts to the layout so that setRefreshing runs on the UI thread, whatever thread delivers
     * the event.
     */
    private void _stopRefreshing() {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * After this, events no longer reach eventNotify, which dereferences the fragment.
     */
    public void close() {
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
        if (_CouponLogFragment != null) {
            _CouponLogFragment = null;

        }
    }





    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btn_refresh_coupon_log:
            {
                if(NetworkManager.isNetworkAvailable())
                {
                    // The button continues from the stored offset, unlike a swipe, which restarts
                    // at 0.
                    int offSetId = CookiesCouonLogFeatureController.getInstance().getLastOffsetId();
                    GetCookiesLog(String.valueOf(student.getId()), student.getSchoolId(), offSetId);
                }else
                {
                    // With no network no request is sent, and the message is shown with false, as
                    // for event -1.
                    _CouponLogFragment.showNetworkMessage(false);
                }


            }
            break;
        }

    }








    @Override
    public int eventNotify(int eventCode, Object dataObject) {
        // A null response leaves errorCode at -1, so case 272 takes its failure branch.
        ServerResponse response = (ServerResponse) dataObject;

        int errorCode = -1;

        if (response != null) {
            errorCode = response.getErrorCode();
        }

        Log.i(_TAG, eventCode + "");

        switch (eventCode)
        {
            case -1:
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                _CouponLogFragment.showOrHideLoadingSpinner(false);
                _CouponLogFragment.showNetworkMessage(false);
                break;

            case 166:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _CouponLogFragment.showOrHideLoadingSpinner(false);
                _stopRefreshing();
                _CouponLogFragment.showbadRequestMessage();
                break;
            // Only the network message changes here. The spinner and the swipe indicator are left
            // as they are.
            case 100:
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                _CouponLogFragment.showNetworkMessage(true);
                break;

            // 273 and 167 both stop the indicators and mark the log as unavailable.
            case 273:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _CouponLogFragment.showOrHideLoadingSpinner(false);
                _stopRefreshing();
                _CouponLogFragment.showlogsisavailable(false);
                break;


            // coupon log loaded
            case 272:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                if(errorCode == 0)
                { _CouponLogFragment.showOrHideLoadingSpinner(false);



                    // Stops the swipe indicator on the UI thread, then reloads the list from the
                    // singleton.
                    _CouponLogFragment.getActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(false);
                        }
                    });
                    LoadMyUsedCouponLog();

                    _CouponLogFragment.showlogsisavailable(true);




                }
                else
                { _CouponLogFragment.showOrHideLoadingSpinner(false);
                    _stopRefreshing();
                    _CouponLogFragment.showlogsisavailable(false);}
                break;

            case 167:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _CouponLogFragment.showOrHideLoadingSpinner(false);
                _stopRefreshing();
                _CouponLogFragment.showlogsisavailable(false);
                break;

            // The spinner and the swipe indicator are stopped, on the UI thread. The log is not
            // changed.
            case 1766:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _CouponLogFragment.getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        _CouponLogFragment.showOrHideLoadingSpinner(false);
                        refreshLayout.setRefreshing(false);
                    }
                });
                break;


        }
        // Returns 2 for every event code, handled or not.
        return 2;
    }









}
