/*
 * Sends a points transfer to another student and passes the server's reply on as a new event.
 * Share_Points_To_Student registers the shared instance on notifier 10 and then sends. eventNotify
 * drops that registration on the first event it gets. For event 235 it republishes the response as
 * 236 on success, or as 237, 166 or 167 depending on the ErrorInfo code.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.SharePoints;

public class SharePointsFeatureController implements IEventListener {

    public static SharePointsFeatureController sharePointsFeatureController = null;
    private final String _TAG = this.getClass().getSimpleName();
    boolean flag = false;



    private SharePointsFeatureController() {

    }

    /**
     * Builds the one instance on first use; later calls return it unchanged.
     */
    public static SharePointsFeatureController getInstance() {
        if (sharePointsFeatureController == null) {
            sharePointsFeatureController = new SharePointsFeatureController();
        }
        return sharePointsFeatureController;
    }

    public void Share_Points_To_Student(String userId, String authToken, String to_studentId, String studentpoints,String message,String SchoolID,String sessionID)
    {
        _registerEventListeners();
        // Every value, the point count included, goes to SharePoints as a string and is not
        // checked here.
        SharePoints sharePoins = new SharePoints(userId, authToken, to_studentId,studentpoints,message,SchoolID,sessionID);
        sharePoins.send();
    }
    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }

    @Override
    public int eventNotify(int eventId, Object eventData)
    {
        // The listener is removed for any event id, so a reply other than 235 also ends listening
        // until the next send.
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        Log.i(_TAG, " " + eventId);
        ServerResponse response = (ServerResponse) eventData;
        int errorCodeId = response.getErrorCode();
        Log.i(_TAG, "Error code id:" + errorCodeId);
        Object responseObj = response.getResponseObject();

        if (eventId == 235) {
            if (errorCodeId == 0) {
                NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(236, response);
            } else {
                // A nonzero code means the response object is an ErrorInfo. Code 204 maps to 237,
                // 400 maps to 166, and any other code, such as 500, maps to 167.
                ErrorInfo errorInfo = (ErrorInfo) responseObj;
                if (errorInfo.getErrorCode() == 204) {
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(237, response);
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
        // Always returns 2.
        return 2;

    }
}
