/*
 * Holds process-wide state for the purple points log: cached entries, a selected entry, a list of
 * brown point entries, and the paging offset that the activity and fragment read and write. It
 * also has an event-based fetch path. getPurpleLogFromServer registers this controller on notifier
 * 10 before sending a PurpleLog request. eventNotify then unregisters it, merges a successful
 * result into the cache and re-posts the outcome as another event code. The cache can be null
 * after clearLog or setSelectedLogNull, so readers go through getLog, which recreates an empty
 * list.
 */
package com.lornevik.smartstudentmodified.log.PurplePointsLog;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.log.BrownPointLog.BrownPointLogModel;
import com.lornevik.smartstudentmodified.models.PurplePointLogModel;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.PurpleLog;

import java.util.ArrayList;

public class PurpleLogFeatureController implements IEventListener {
    private final String _TAG = this.getClass().getSimpleName();
    /**
     * Created on the first getInstance call and kept in a static field, so the cache and offset
     * survive leaving and reopening the screens.
     */
    public static PurpleLogFeatureController _featureController;
    boolean flag = false;
    private ArrayList<PurplePointLogModel> arr_log = new ArrayList<PurplePointLogModel>();
    private ArrayList<BrownPointLogModel> list = new ArrayList<BrownPointLogModel>();
    private PurplePointLogModel log = null;
    /**
     * Offset sent with the next page request; the screens set it to their item count, to the cache
     * size on restore, or to 0 on refresh.
     */
    private int lastOffsetId = 0;

    private PurpleLogFeatureController() {
    }

    public ArrayList<BrownPointLogModel> getList() {
        return list;
    }

    public void setList(ArrayList<BrownPointLogModel> list) {
        this.list = list;
    }

    public static PurpleLogFeatureController getInstance() {
        if (_featureController == null) {
            _featureController = new PurpleLogFeatureController();
        }

        return _featureController;
    }

    public void getPurpleLogFromServer(String prn, String deviceToken, int schoolId) {
        // Listening starts before the request is sent, so the response event cannot arrive while
        // no listener is registered.
        _registerEventListeners();
        PurpleLog v = new PurpleLog(prn, deviceToken, schoolId);
        v.send();
    }

    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this,
                500);

    }

    public PurplePointLogModel getSeletedLog() {
        return log;
    }

    public void setSeletedLog(PurplePointLogModel selectedChild) {
        this.log = selectedChild;
    }

    /**
     * After clearLog or setSelectedLogNull an empty list is made here, so callers never get null.
     */
    public ArrayList<PurplePointLogModel> getLog() {
        if (arr_log == null) {
            arr_log = new ArrayList<PurplePointLogModel>();
        }
        return arr_log;
    }

    /**
     * Stores the reference given, so the cache and the caller's list are the same object
     * afterwards.
     */
    public void setArr_log(ArrayList<PurplePointLogModel> log) {
        this.arr_log = log;
    }

    public void clearLog() {
        // The list is emptied before being dropped, which also empties it for any screen holding
        // the same object. An already empty list is left in place rather than set to null.
        if (arr_log != null && arr_log.size() > 0) {
            arr_log.clear();
            arr_log = null;
        }
    }

    public void setSelectedLogNull() {
        if (arr_log != null) {
            // The reference is dropped without clearing, so any other holder of the list keeps its
            // entries.
            arr_log = null;
        }
    }

    public void logout() {
        // arr_log may have been nulled by clearLog or setSelectedLogNull.
        if (arr_log != null) {
            arr_log.clear();
        }
        log = null;
        lastOffsetId = 0;
    }

    @Override
    public int eventNotify(int event, Object object) {
        // Unregistering first means each getPurpleLogFromServer call handles at most one response.
        NotifierFactory.getInstance().getNotifier(10)
                .unRegisterListener(this);
        Log.i(_TAG, " " + event);
        ServerResponse response = (ServerResponse) object;
        int errorId = response.getErrorCode();
        Log.i(_TAG, "Error code id:" + errorId);
        Object responseObject = response.getResponseObject();
        switch (event) {
            case 313:
                // An error id of 0 means the response object is a list of entries. It becomes the
                // cache when none exists; otherwise it is appended.
                if (errorId == 0) {
                    if (arr_log == null) {
                        arr_log = (ArrayList<PurplePointLogModel>) responseObject;
                    } else {
                        arr_log.addAll((ArrayList<PurplePointLogModel>) responseObject);
                    }

                    NotifierFactory.getInstance().getNotifier(10)
                            .eventNotifyOnThread(314, response);
                } else {
                    // On error the response object is an ErrorInfo, and its code picks which event
                    // is posted; codes other than 204, 400 and 224 all post 167.
                    ErrorInfo info = (ErrorInfo) responseObject;
                    int errorCode = info.getErrorCode();
                    if (errorCode == 204) {
                        NotifierFactory.getInstance().getNotifier(10)
                                .eventNotifyOnThread(315, response);
                    } else if (errorCode == 400) {
                        NotifierFactory.getInstance().getNotifier(10)
                                .eventNotifyOnThread(166, response);
                    } else if (errorCode == 224) {
                        NotifierFactory.getInstance().getNotifier(10)
                                .eventNotifyOnThread(1766, response);
                    } else {
                        NotifierFactory.getInstance().getNotifier(10)
                                .eventNotifyOnThread(167, response);
                    }
                }
                break;
        }
        // The same value is returned for every event.
        return 2;
    }

    public int getLastOffsetId() {
        return lastOffsetId;
    }

    public void setLastOffsetId(int lastOffsetId) {
        this.lastOffsetId = lastOffsetId;
    }
}
