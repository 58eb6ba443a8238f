/*
 * Sends a student-request acceptance or a request-point list query to the server through a
 * stateless singleton. Either entry method registers the singleton on notifier 10 and sends the
 * request. eventNotify then reads the reply for event 259 and passes on 260 for success, 261 for
 * error 204, 166 for error 400, and 167 for any other error. Nothing from the reply is stored
 * here.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.AcceptRequest;
import com.lornevik.smartstudentmodified.webservices.AcceptStudentRequest;

public class AcceptStudRequestFeatureController implements IEventListener{

    /**
     * The field is public and static, so outside code can read it, or replace the instance that
     * getInstance returns.
     */
    public static AcceptStudRequestFeatureController _requestFeatureController;
    private final String _TAG = this.getClass().getSimpleName();
    boolean flag = false;

    private AcceptStudRequestFeatureController() {
    }

    public static AcceptStudRequestFeatureController getInstance() {

        if (_requestFeatureController == null) {
            _requestFeatureController = new AcceptStudRequestFeatureController();
        }
        return _requestFeatureController;


    }

    @Override
    public int eventNotify(int eventId, Object obj) {
        // Unregistering first makes each registration a one-shot; the listener is dropped even for
        // event ids this switch ignores.
        NotifierFactory.getInstance().getNotifier(10)
                .unRegisterListener(this);
        Log.i(_TAG," " + eventId);
        // The method assumes obj is a non-null ServerResponse; null throws NullPointerException at
        // getErrorCode.
        ServerResponse response = (ServerResponse) obj;
        int errorCode = response.getErrorCode();
        Log.i(_TAG,"Error code id:"+errorCode);
        Object responseData = response.getResponseObject();

        switch(eventId)
        {
            case 259:

                if(errorCode == 0){


                    NotifierFactory
                            .getInstance()
                            .getNotifier(10)
                            .eventNotifyOnThread(260, response);

                }else{
                    // A non-zero error code assumes the response object is an ErrorInfo, and its
                    // own code picks the event that is passed on.
                    ErrorInfo errorInfo = (ErrorInfo) responseData;
                    int errCode = errorInfo.getErrorCode();
                    if (errCode == 204) {
                        NotifierFactory
                                .getInstance()
                                .getNotifier(10)
                                .eventNotifyOnThread(261, response);

                    }else if(errCode == 400){
                        NotifierFactory
                                .getInstance()
                                .getNotifier(10)
                                .eventNotifyOnThread(166, response);
                    }else{
                        NotifierFactory
                                .getInstance()
                                .getNotifier(10)
                                .eventNotifyOnThread(167, response);
                    }
                }
                break;
            default:
        }
        return 2;
    }
    /**
     * With a void return type, this is an ordinary method that shares the class name, not a
     * constructor; call it on the instance from getInstance.
     */
    public void AcceptStudRequestFeatureController(String stud_PRN,String school_staffid){

        _registerEventListeners();

        AcceptStudentRequest mService = new AcceptStudentRequest(stud_PRN,school_staffid);
        mService.send();


    }
    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }
    /**
     * This reuses the same listener, so its reply also arrives in eventNotify; it is only passed
     * on if the reply's event id is 259.
     */
    public void getRequestPointListFromServer(String studId, String school_id) {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
        AcceptRequest mService = new AcceptRequest(studId, school_id);
        mService.send();


    }
}
