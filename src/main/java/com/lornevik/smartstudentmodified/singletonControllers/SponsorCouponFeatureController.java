/*
 * Loads lists of sponsor coupons and the details of single coupons from the server, and holds them
 * for other code to read. Both request methods register the shared instance on notifier 10 before
 * sending, and eventNotify unregisters it on the first event. A successful list reply (event 211)
 * appends to the held list and fires 212. A successful detail reply (event 331) replaces the
 * selected coupon and fires 332. Failures are mapped by ErrorInfo code to 213 or 333, 166 or 167,
 * and logout empties and drops the list.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.SponsorCouponModel;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.GetCouponInfo;
import com.lornevik.smartstudentmodified.webservices.SponsorCoupon;

import java.util.ArrayList;

public class SponsorCouponFeatureController implements IEventListener {

    public static SponsorCouponFeatureController _SponsorCouponFeatureController = null;
    private final String _TAG = this.getClass().getSimpleName();
    boolean flag = false;
    /**
     * Null until the first successful list reply. Later replies append rather than replace, so
     * callers reset it with setArraynull or clearSponsorCouponList before loading again from the
     * start.
     */
    private ArrayList<SponsorCouponModel> arr_coupons = null;
    /**
     * Written either by setSeletedSponsorCoupon or by a successful coupon-info reply, whichever
     * happens last.
     */
    private SponsorCouponModel couponModel = null;

    private SponsorCouponFeatureController() {

    }

    public static SponsorCouponFeatureController getInstance() {
        if (_SponsorCouponFeatureController == null)
            _SponsorCouponFeatureController = new SponsorCouponFeatureController();
        return _SponsorCouponFeatureController;
    }
    public void getSponsorCouponFromServer(String loginId, String authToken, String vendorId, String couponType) {

        _registerEventListeners();
        SponsorCoupon couponcall = new SponsorCoupon(loginId, authToken, vendorId, couponType);
        couponcall.send();
    }

    /**
     * Uses the same listener registration as the list request; eventNotify tells the two replies
     * apart by event id, 211 or 331.
     */
    public void getCouponInfoFromServer(String loginId, String authToken, int couponId) {

        _registerEventListeners();
        GetCouponInfo couponInfocall = new GetCouponInfo(loginId, authToken, couponId);
        couponInfocall.send();
    }

    private void _registerEventListeners()
    {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }

    public void setArraynull(){
        this.arr_coupons = null;
    }

    public SponsorCouponModel getSeletedSponsorCoupon()
    {
        return couponModel;
    }

    public void setSeletedSponsorCoupon( SponsorCouponModel couponModel)
    {
        this.couponModel = couponModel;
    }

    /**
     * This will return the list of sponsor coupons.
     */
    public ArrayList<SponsorCouponModel> getSponsorCoupon() {
        return this.arr_coupons;
    }

    /**
     * This will clear the list of sponsor coupons.
     */
    public void clearSponsorCouponList() {

        // Only a non-empty list is cleared and then nulled. An empty list stays as an object, so
        // getSponsorCoupon still returns it rather than null.
        if (arr_coupons != null && arr_coupons.size() > 0) {
            arr_coupons.clear();
            arr_coupons = null;
        }
    }

    public void setSelectedCouponNull() {
        // Nulls the coupon list and leaves couponModel as it is.
        if (arr_coupons != null) {
            arr_coupons = null;
        }
    }

    /**
     * Clears and nulls the list; the selected coupon is kept.
     */
    public void logout() {
        clearSponsorCouponList();
        setSelectedCouponNull();
    }

    @Override
    public int eventNotify(int eventId, Object eventData) {

        // The listener is removed for any event id, before the id is checked.
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        Log.i(_TAG, " " + eventId);
        ServerResponse response = (ServerResponse) eventData;
        int errorCodeId = response.getErrorCode();
        Log.i(_TAG, "Error code id:" + errorCodeId);
        Object responseObj = response.getResponseObject();

        if (eventId == 211) {
            // successfully got the list of coupons from the server; append to any earlier page.
            if (errorCodeId == 0) {

                // The first page becomes the list object itself, and later pages are added to it.
                // For example, pages of 10 and 5 coupons leave 15 entries.
                if (arr_coupons == null) {
                    arr_coupons = (ArrayList<SponsorCouponModel>) responseObj;
                } else {
                    arr_coupons.addAll((ArrayList<SponsorCouponModel>) responseObj);
                }
                NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(212, response);
            }
            // failed to get the list of coupons from the server
            else {
                ErrorInfo errorInfo = (ErrorInfo) responseObj;
                if (errorInfo.getErrorCode() == 204) {
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(213, response);
                } else if(errorInfo.getErrorCode() == 400){
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(166, response);
                } else{
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(167, response);
                }
            }
        }
        else if(eventId==331)
        {
            if (errorCodeId == 0) {
                // Replaces whatever coupon was selected with the one the server returned.
                couponModel = (SponsorCouponModel) responseObj;
                NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(332, response);
            }
            // failed to get the coupon info from the server
            else {
                // Error codes route the same way as for the list, except that 204 goes to 333
                // instead of 213.
                ErrorInfo errorInfo = (ErrorInfo) responseObj;
                if (errorInfo.getErrorCode() == 204) {
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(333, response);
                }
                else if(errorInfo.getErrorCode()== 400)
                {
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(166,response);
                }
                else {
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(167, response);
                }
            }
        }
        // Returns 2 for every event.
        return 2;
    }
}
