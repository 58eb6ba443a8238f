/*
 * Fetches the list of thank-you reasons from the server, keeps it in one shared instance, and
 * re-broadcasts the reply on notifier 10 as a success or error event. getThanqReasonListFromServer
 * registers the listener and sends the request. eventNotify removes the listener on the first
 * event it receives, stores the list on success and posts the follow-up event.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.ThanqReasonModel;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.ThanqReason;

import java.util.ArrayList;

public class ThanqReasonFeatureController implements IEventListener {
    boolean flag = false;
    public static ThanqReasonFeatureController _ThanqReasonFeatureController;
    private final String _TAG = this.getClass().getSimpleName();
    /**
     * Null until the first successful reply, and null again after clearing or logout, so callers
     * of getThanqReason must handle null.
     */
    private ArrayList<ThanqReasonModel> arr_reason = null;
    private ThanqReason thanqReason;
    private ThanqReasonModel reasonModel = null;

    private ThanqReasonFeatureController() {
    }

    public static ThanqReasonFeatureController getInstance() {
        if (_ThanqReasonFeatureController == null) {
            _ThanqReasonFeatureController = new ThanqReasonFeatureController();
        }
        return _ThanqReasonFeatureController;
    }

    public void getThanqReasonListFromServer(String AuthToken) {
        this._registerEventListeners();
        ThanqReason reasonRequest = new ThanqReason(AuthToken);
        reasonRequest.send();
    }

    /**
     * Registers on every send, with no count, so each request relies on eventNotify removing the
     * listener when the next event arrives.
     */
    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }


    public ThanqReason getSeletedThanqReason() {
        return thanqReason;
    }

    public void setSeletedThanqReason(ThanqReason reason) {
        this.thanqReason = reason;
    }


    public ArrayList<ThanqReasonModel> getThanqReason() {
        return this.arr_reason;
    }


    /**
     * Acts only on a non-empty list, emptying it and then dropping the reference; an empty list is
     * left in place.
     */
    public void clearReasonList() {
        if (this.arr_reason != null && this.arr_reason.size() > 0) {
            this.arr_reason.clear();
            this.arr_reason = null;
        }
    }


    /**
     * Drops the reason list reference, including an empty one that clearReasonList skips, so after
     * logout getThanqReason returns null in every case.
     */
    public void setSelectedReasonNull() {
        if (this.arr_reason != null) {
            this.arr_reason = null;
        }
    }


    public void logout() {
        this.clearReasonList();
        this.setSelectedReasonNull();
    }

    @Override
    public int eventNotify(int eventID, Object objServerResponse) {
        // Removed before the event id is checked, so any event on notifier 10 ends the
        // registration, not only the reason list reply.
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        Log.i(_TAG, " " + eventID);
        ServerResponse response = (ServerResponse) objServerResponse;
        int error_id = response.getErrorCode();
        Log.i(_TAG, "Error code id:" + error_id);
        Object responseObject = response.getResponseObject();
        int errCd = 0;
        switch (eventID) {
            // thank-you reason list response
            case 189:

                //if server response ==success
                if (error_id == 0) {
                    // Replaces the list with the reply object. Success posts 190, while an
                    // ErrorInfo code of 204 posts 191, 400 posts 166, and any other code 167.
                    arr_reason = (ArrayList<ThanqReasonModel>) responseObject;
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(190, response);
                } else {
                    errCd = ((ErrorInfo) responseObject).getErrorCode();
                    if (errCd == 204) {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(191, response);
                    } else if (errCd == 400) {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(166, response);
                    } else {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(167, response);
                    }
                }
                break;
        }
        return 2;
    }
}
