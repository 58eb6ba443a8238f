/*
 * Sends a join-class request to the server and turns the server's reply into a follow-up event.
 * Send_request_to_join registers the one shared instance as a listener on notifier 10 before it
 * sends. eventNotify removes that registration on the first event it receives, so each request
 * expects one reply. For event 801, a zero error code is passed on as event 802. A nonzero code is
 * mapped through the ErrorInfo code to 803, 909, 910 or 166, and each of these carries the
 * original response.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.SendRequestToJoin;

public class SendRequestFeatureController implements IEventListener {


    public static SendRequestFeatureController sendRequestFeatureController = null;
    private final String _TAG = this.getClass().getSimpleName();
    boolean flag = false;



    private SendRequestFeatureController() {

    }

    /**
     * Builds the instance on the first call and returns the same one after that. The constructor
     * is private, so this is the only way to get an instance.
     */
    public static SendRequestFeatureController getIntance() {
        if (sendRequestFeatureController == null) {
            sendRequestFeatureController = new SendRequestFeatureController();
        }
        return sendRequestFeatureController;
    }


    public void Send_request_to_join(String userId,String authToken, String teacherId, String studentFirstName,
                                      String studentlastName , String studentcity , String studentstate , String from_ClassName, String to_classname,String from_grade,String to_grade,String schoolId){

        // Registration comes before send so the listener is already in place when the reply event
        // fires.
        _registerEventListeners();
        SendRequestToJoin joinclassrequest = new SendRequestToJoin(userId, authToken, teacherId, studentFirstName,   studentlastName ,  studentcity,  studentstate, from_ClassName,  to_classname, from_grade,to_grade,schoolId);
        joinclassrequest.send();
    }
    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }


    @Override
    public int eventNotify(int eventId, Object eventData) {


        // This unregisters before eventId is checked, so any event from this notifier ends the
        // listening, not only 801. A new request must register again.
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        // eventData must be a ServerResponse; any other object throws ClassCastException here.
        ServerResponse response = (ServerResponse) eventData;
        int errorCodeId = response.getErrorCode();
        Object responseObj= response.getResponseObject();

        if (eventId == 801) {

            if (errorCodeId == 0) {
                NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(802, response);
            }
            else {
                // A nonzero error code means the response object is read as an ErrorInfo, and its
                // own code picks the event. For example, 409 becomes 909 and 1000 becomes 910.
                ErrorInfo errorInfo = (ErrorInfo) responseObj;
                if (errorInfo.getErrorCode() == 204) {
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(803, response);
                }
               else if(errorInfo.getErrorCode()== 409)
                {
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(909,response);
                }
               else if(errorInfo.getErrorCode()== 1000)
                {
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(910,response);
                }
                // 400 and any other refusal, a server error for one, go to the bad-request event
                else
                {
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(166,response);
                }
            }

        }

        // Returns 2 for every event, whether or not it was 801.
        return 2;
    }
}
