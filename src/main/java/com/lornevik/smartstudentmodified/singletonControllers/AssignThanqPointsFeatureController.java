/*
 * Sends an AssignedThanqPoints request built from five strings and relays its reply. On notifier
 * 10, event 192 becomes 193 on success, or 194, 166 or 167 depending on the error id. The shared
 * instance registers itself before each send and unregisters on the first event it gets.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.AssignedThanqPoints;

public class AssignThanqPointsFeatureController implements IEventListener {
    private final String _TAG = this.getClass().getSimpleName();
    /**
     * Public and not final, so code outside this class can replace or clear the instance that
     * getInstance returns.
     */
    public static AssignThanqPointsFeatureController __AssignThanqPointsFeatureController;
    boolean flag = false;


    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AssignThanqPointsFeatureController getInstance() {
        if (__AssignThanqPointsFeatureController == null) {
            __AssignThanqPointsFeatureController = new AssignThanqPointsFeatureController();
        }
        return __AssignThanqPointsFeatureController;
    }


    private AssignThanqPointsFeatureController() {
    }

    /**
     * Registration comes before send() so the reply reaches eventNotify.
     */
    public void AssignThanqPoints(String notificationType, String averageRating, String learningPoints, String interactionCode, String interactionSubject) {
        _registerEventListeners();
        new AssignedThanqPoints(notificationType, averageRating, learningPoints,interactionCode,interactionSubject).send();
    }

    /**
     * Register event listeners.
     */
    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }


    /**
     * Unregisters before reading the response, so another reply needs another AssignThanqPoints
     * call. Events other than 192 are only logged, and every event returns 2.
     */
    @Override
    public int eventNotify(int i, Object o) {
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        Log.i(_TAG, " " + i);
        ServerResponse serverResponse = (ServerResponse) o;
        int errCode = serverResponse.getErrorCode();
        Log.i(_TAG, "Error code id:" + errCode);
        Object data = serverResponse.getResponseObject();
        switch (i) {

            case 192:

                if (errCode == 0) {
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(193, serverResponse);
                } else {
                    // With a non-zero error code the response object is read as an ErrorInfo, and
                    // its id picks between 194, 166 and 167.
                    ErrorInfo errorInfo = (ErrorInfo) data;
                    int errorId = errorInfo.getErrorCode();
                    if(errorId == 204){
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(194, serverResponse);
                    }else if(errorId == 400){
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(166, serverResponse);
                    }else
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(167, serverResponse);
                }
                break;
        }
        return 2;
    }
}
