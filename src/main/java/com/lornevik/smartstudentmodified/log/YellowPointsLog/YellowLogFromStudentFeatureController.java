/*
 * Keeps the fetched yellow-point log list, a selected entry and the last paging offset in one
 * process-wide singleton, so they outlive any single fragment. getYellowLogFromServer registers
 * the controller on notifier 10 and sends a YellowLogFromStudents request. eventNotify then
 * handles reply event 265: it appends the returned rows or maps the server error code to a
 * follow-up event posted on the same notifier. The fragment shown here reads and writes the list
 * and offset directly through the accessors.
 */
package com.lornevik.smartstudentmodified.log.YellowPointsLog;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.YellowPointLogModel;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.YellowLogFromStudents;

import java.util.ArrayList;

public class YellowLogFromStudentFeatureController implements IEventListener {

    /**
     * Created on the first getInstance call and reused after that, so every caller shares the same
     * list and offset.
     */
    public static YellowLogFromStudentFeatureController _yellowLogFromStudentFeatureController;
    private final String _TAG = this.getClass().getSimpleName();
    boolean flag = false;
    private ArrayList<YellowPointLogModel> arr_log = new ArrayList<>();
    private YellowPointLogModel log = null;
    private int lastOffsetId=0;


    private YellowLogFromStudentFeatureController() {

    }

    public static YellowLogFromStudentFeatureController getInstance() {
        if (_yellowLogFromStudentFeatureController == null) {
            _yellowLogFromStudentFeatureController = new YellowLogFromStudentFeatureController();
        }
        return _yellowLogFromStudentFeatureController;
    }

    /**
     * Registration comes before send so that the listener is already in place when reply 265 is
     * posted.
     */
    public void getYellowLogFromServer(String school_id, String prN, int offset) {
        _registerEventListeners();

        YellowLogFromStudents yellowLogFromStudents = new YellowLogFromStudents(school_id, prN, offset);
        yellowLogFromStudents.send();
    }

    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }

    public YellowPointLogModel getSeletedLog() {
        return log;
    }

    public void setSeletedLog(YellowPointLogModel res) {
        log = res;
    }

    public ArrayList<YellowPointLogModel> getLog() {
        return arr_log;
    }

    public void setArr_log(ArrayList<YellowPointLogModel> arr_res) {
        this.arr_log = arr_res;
    }

    /**
     * clearLog empties the list in place, so anyone holding the same reference sees it empty.
     * setSelectedLogNull instead drops the reference; getLog then returns null, and the next
     * successful reply replaces the list rather than appending to it.
     */
    public void clearLog() {
        if (arr_log != null && arr_log.size() > 0)
            arr_log.clear();
    }

    public void setSelectedLogNull() {
        if (arr_log != null)
            arr_log = null;
    }

    /**
     * Resets the list, the selection and the offset together, so the next login starts paging from
     * 0.
     */
    public void logout() {
        arr_log.clear();
        log = null;
        lastOffsetId=0;
    }

    @Override
    public int eventNotify(int eventId, Object data) {
        // Any other event is ignored and the listener stays registered, so it can still receive
        // its reply.
        if (eventId != 265) {
            return 2;
        }
        // Listener is one-shot: removed on its reply before the response is handled; other events
        // on notifier 10 pass by.
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);

        Log.i(_TAG, " " + eventId);
        ServerResponse serverResponse = (ServerResponse) data;
        int errcode = serverResponse.getErrorCode();
        Log.i(_TAG, "Error code id:" + errcode);
        Object objectResponse = serverResponse.getResponseObject();

        switch (eventId) {
            case 265:
                if (errcode == 0) {


                    // If the list was dropped, the response list becomes the stored list.
                    // Otherwise the rows are appended, so pages pile up in the order their replies
                    // arrive.
                    if (this.getLog() == null) {
                        this.setArr_log((ArrayList<YellowPointLogModel>) objectResponse);
                    } else {
                        this.getLog().addAll((ArrayList<YellowPointLogModel>) objectResponse);
                    }

                    // Success is passed on as event 266 with the same ServerResponse, so listeners
                    // can read the rows themselves.
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(266, serverResponse);
                } else {
                    // When errcode is non-zero, the response object is taken as an ErrorInfo. Its
                    // code picks the event: 204 gives 267, 224 gives 1766, 400 gives 166, and any
                    // other code gives 167.
                    ErrorInfo errinfo = (ErrorInfo) objectResponse;
                    int errid = errinfo.getErrorCode();
                    if (errid == 204) {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(267, serverResponse);
                    } else if (errid == 224) {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(1766, serverResponse);
                    } else if (errid == 400) {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(166, serverResponse);
                    } else {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(167, serverResponse);
                    }
                }
                break;


        }
        return 2;
    }

    public int getLastOffsetId() {
        return lastOffsetId;
    }

    /**
     * Called by the fragment before each request; the value is the number of rows already held.
     */
    public void setLastOffsetId(int lastOffsetId) {
        this.lastOffsetId = lastOffsetId;
    }
}
