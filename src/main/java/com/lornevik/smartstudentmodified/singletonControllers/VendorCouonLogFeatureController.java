/*
 * Fetches pages of used vendor coupon log entries from the server, collects them in one shared
 * instance, and re-broadcasts each reply on notifier 10 as a success or error event.
 * getLogFromServer registers the listener and sends a request for the given offset. eventNotify
 * stops listening on the log reply, appends the page to arr_log and posts the follow-up event.
 * Entries accumulate across pages until clearLog or logout empties them.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.CouponLogModel;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.UsedVendorCouponLog;

import java.util.ArrayList;

public class VendorCouonLogFeatureController implements IEventListener {
    boolean flag = false;
    public static VendorCouonLogFeatureController couonLogFeatureController;
    private final String _TAG = this.getClass().getSimpleName();
    private ArrayList<CouponLogModel> arr_log = new ArrayList<>();
    private CouponLogModel log = null;
    /**
     * Kept only for callers to track paging; getLogFromServer takes its offset as a parameter and
     * never reads this.
     */
    private int lastOffsetId = 0;

    private VendorCouonLogFeatureController() {
    }

    public static VendorCouonLogFeatureController getInstance() {
        if (couonLogFeatureController == null) {
            couonLogFeatureController = new VendorCouonLogFeatureController();
        }
        return couonLogFeatureController;
    }

    public void getLogFromServer(String AuthToken, int offset) {
        this._registerEventListeners();
        UsedVendorCouponLog couonLog = new UsedVendorCouponLog(AuthToken, offset);
        couonLog.send();
    }

    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }


    public CouponLogModel getSeletedLog() {
        return log;
    }

    public void setSeletedLog(CouponLogModel couponLog) {
        this.log = couponLog;
    }


    public ArrayList<CouponLogModel> getLog() {
        return this.arr_log;
    }


    /**
     * Replaces the list object. Passing null makes the next successful reply adopt the received
     * page as the list.
     */
    public void SetLog(ArrayList<CouponLogModel> _arrlog) {
        this.arr_log = _arrlog;
    }


    /**
     * Empties the list in place when it has entries, so the same object stays referenced; a null
     * list is left null.
     */
    public void clearLog() {
        if (this.arr_log != null && this.arr_log.size() > 0) {
            this.arr_log.clear();
        }
    }


    public void setSelectedPointsNull() {
        if (this.log != null) {
            this.log = null;
        }
    }


    /**
     * Empties the log entries and drops the selected log; lastOffsetId is not reset.
     */
    public void logout() {
        this.clearLog();
        this.setSelectedPointsNull();
    }

    @Override
    public int eventNotify(int eventID, Object objServerResponse) {
        // The listener is removed on the coupon log reply, so each page request registers it again
        // before sending.
        if (eventID == 274) {
            NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        }
        // Events other than 274 are still cast to ServerResponse and logged, then ignored by the
        // switch.
        Log.i(_TAG, " " + eventID);
        ServerResponse response = (ServerResponse) objServerResponse;
        int error_id = response.getErrorCode();
        Log.i(_TAG, "Error code id:" + error_id);
        Object responseObject = response.getResponseObject();
        int errCd = 0;
        switch (eventID) {
            // used coupon log response
            case 274:

                // Server Response success
                if (error_id == 0) {
                    // With no list yet, the first page is adopted as it is; otherwise pages
                    // append. For example, a page of 10 entries followed by another page of 10
                    // leaves 20 entries in arrival order.
                    if (arr_log == null) {
                        arr_log = (ArrayList<CouponLogModel>) responseObject;
                    } else {
                        arr_log.addAll((ArrayList<CouponLogModel>) responseObject);
                    }
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(275, response);

                } else {
                    // An ErrorInfo code of 204 posts 276, 400 posts 166, 224 posts 1766, and any
                    // other code 167; the list is left unchanged.
                    errCd = ((ErrorInfo) responseObject).getErrorCode();
                    if (errCd == 204) {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(276, response);
                    } else if (errCd == 400) {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(166, response);
                    } else if (errCd == 224) {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(1766, response);
                    } else {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(167, response);
                    }
                }

                break;
        }
        return 2;
    }

    public int getLastOffsetId() {
        return lastOffsetId;
    }

    public void setLastOffsetId(int lastOffsetId) {
        this.lastOffsetId = lastOffsetId;
    }
}
