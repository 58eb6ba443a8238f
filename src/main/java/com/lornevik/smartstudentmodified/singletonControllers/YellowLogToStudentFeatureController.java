/*
 * Fetches pages of yellow point log entries for an account from the server, collects them in one
 * shared instance, and re-broadcasts each reply on notifier 10 as a success or error event.
 * getYellowLogFromServer registers the listener and sends a request for the account and offset.
 * eventNotify handles only the yellow log reply: it unregisters, appends the page to arr_log and
 * posts the follow-up event. clearLog and logout drop the list to null, and the next page received
 * rebuilds it.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.YellowPointLogModel;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.YellowLogToStudents;

import java.util.ArrayList;

public class YellowLogToStudentFeatureController implements IEventListener {
    boolean flag = false;
    public static YellowLogToStudentFeatureController _yellowLogToStudentFeatureController;
    private final String _TAG = this.getClass().getSimpleName();
    /**
     * Starts empty but becomes null after clearing or logout, so callers of getLog must handle
     * null until the next successful reply.
     */
    private ArrayList<YellowPointLogModel> arr_log = new ArrayList<>();
    private YellowPointLogModel log = null;
    /**
     * Kept only for callers to track paging; the request takes its offset as a parameter and never
     * reads this.
     */
    private int lastOffsetId = 0;

    private YellowLogToStudentFeatureController() {
    }

    public static YellowLogToStudentFeatureController getInstance() {
        if (_yellowLogToStudentFeatureController == null) {
            _yellowLogToStudentFeatureController = new YellowLogToStudentFeatureController();
        }
        return _yellowLogToStudentFeatureController;
    }

    public void getYellowLogFromServer(String AuthToken, String accid, int offset) {
        this._registerEventListeners();
        YellowLogToStudents yellowPoints = new YellowLogToStudents(AuthToken, accid, offset);
        yellowPoints.send();
    }

    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }


    public YellowPointLogModel getSeletedLog() {
        return log;
    }

    public void setSeletedLog(YellowPointLogModel yellowPoint) {
        this.log = yellowPoint;
    }


    public ArrayList<YellowPointLogModel> getLog() {
        return this.arr_log;
    }


    public void setArr_log(ArrayList<YellowPointLogModel> _arrLog) {
        this.arr_log = _arrLog;
    }


    /**
     * Only a non-empty list is emptied and dropped; an empty list stays in place.
     */
    public void clearLog() {
        if (this.arr_log != null && this.arr_log.size() > 0) {
            this.arr_log.clear();
            this.arr_log = null;
        }
    }


    /**
     * Drops the log list reference, including an empty one that clearLog leaves, so logout always
     * ends with arr_log null. The selected log itself is not touched.
     */
    public void setSelectedLogNull() {
        if (this.arr_log != null) {
            this.arr_log = null;
        }
    }


    public void logout() {
        this.clearLog();
        this.setSelectedLogNull();
    }

    @Override
    public int eventNotify(int eventID, Object objServerResponse) {
        // The early return also skips the ServerResponse cast and the logging for every other
        // event.
        if (eventID != 268) {
            return 2;
        }
        // The listener is removed on the yellow log reply, so each page request registers it
        // again before sending; other events on notifier 10 pass by.
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        Log.i(_TAG, " " + eventID);
        ServerResponse response = (ServerResponse) objServerResponse;
        int error_id = response.getErrorCode();
        Log.i(_TAG, "Error code id:" + error_id);
        Object responseObject = response.getResponseObject();
        int errCd = 0;
        switch (eventID) {
            // yellow point log response
            case 268:

                // Server Response success
                if (error_id == 0) {
                    // After clearLog or logout the list is null, so the first page received
                    // becomes the list object and later pages append to it. For example, clearing
                    // and then receiving two pages of 10 entries leaves 20 entries in arrival
                    // order.
                    if (arr_log == null) {
                        arr_log = (ArrayList<YellowPointLogModel>) responseObject;
                    } else {
                        arr_log.addAll((ArrayList<YellowPointLogModel>) responseObject);
                    }
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(269, response);
                } else {
                    // An ErrorInfo code of 204 posts 270, 400 posts 166, 224 posts 1766, and any
                    // other code 167; the list is left unchanged.
                    errCd = ((ErrorInfo) responseObject).getErrorCode();
                    if (errCd == 204) {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(270, response);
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
