/*
 * Sends a GetSocialPoints request built from four string arguments and turns the reply into a
 * follow-up event. getSocialActivityFromServer registers the shared instance with notifier 10 and
 * then sends. The reply reaches eventNotify as event 253, which unregisters the listener and
 * re-posts the ServerResponse as 254, 255, 166 or 167 depending on the outcome. Nothing from the
 * reply is stored, so logout has no data to clear.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.GetSocialPoints;

public class GetSocialPointsFeatureController implements IEventListener {

    /**
     * Public static holder of the lazily created instance, readable and writable from anywhere.
     */
    public static GetSocialPointsFeatureController _featureController;
    private final String _TAG = getClass().getSimpleName();

    boolean flag = false;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static GetSocialPointsFeatureController getInstance() {
        if (_featureController == null) {
            _featureController = new GetSocialPointsFeatureController();
        }
        return _featureController;
    }

    private GetSocialPointsFeatureController() {
    }

    /**
     * The four arguments are passed to the GetSocialPoints constructor in the same order,
     * unchanged.
     */
    public void getSocialActivityFromServer(String id, String studentid, String schoolG, String schoolB) {
        // Registering before send, and on every call, is required because eventNotify removes the
        // listener when a reply arrives.
        _registerEventListeners();
        GetSocialPoints worker = new GetSocialPoints(id, studentid, schoolG, schoolB);
        worker.send();
    }

    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }


    // this controller keeps no list, so there is nothing to clear
    public void clearActivityList() {
    }

    /**
     * Has an empty body, like clearActivityList, since no selection is kept either.
     */
    public void setSelectedActivityNull() {
    }

    /**
     * clears the stored data on logout or any other occasion when required
     */
    public void logout() {

        // Both calls are no-ops here, so logout changes no state in this class.
        clearActivityList();
        setSelectedActivityNull();
    }


    @Override
    public int eventNotify(int eventId, Object data) {
        // Unregistering first means each new request must go through getSocialActivityFromServer
        // to be heard again.
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        Log.i(_TAG, " " + eventId);

        ServerResponse response = (ServerResponse) data;
        int _errorCodeId = response.getErrorCode();
        Log.i(_TAG, "Error code id:" + _errorCodeId);
        Object _responseObject = response.getResponseObject();
        // success, 204 and other errors are forwarded as separate events
        switch (eventId) {

            // Only event 253 is acted on; other ids are logged and fall through to the return.
            case 253: {
                if (_errorCodeId == 0) {

                    NotifierFactory.getInstance().
                            getNotifier(10).
                            eventNotifyOnThread
                                    (254, response);

                } else {

                    // A non-zero outer code means the response object is read as ErrorInfo: 204
                    // posts 255, 400 posts 166, and any other code, for example 500, posts 167.
                    int error = ((ErrorInfo) _responseObject).getErrorCode();
                    if (error == 204) {
                        NotifierFactory.getInstance().
                                getNotifier(10).
                                eventNotifyOnThread
                                        (255, response);
                    }
                    else if (error == 400) {

                        NotifierFactory.getInstance().
                                getNotifier(10).
                                eventNotifyOnThread(166, response);
                    }
                    else {

                        NotifierFactory.getInstance().
                                getNotifier(10).
                                eventNotifyOnThread(167, response);


                    }

                }

                break;
            }
        }

        // Returns 2 for every event id and outcome.
        return 2;
    }


}
