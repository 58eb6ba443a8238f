/*
 * Sends a DeleteGCM request built from a student id, a Google id and a device id, and turns the
 * reply into a follow-up event. deleteGCMfromServer registers the shared instance with notifier 10
 * and then sends. The reply reaches eventNotify as event 292, which unregisters the listener and
 * re-posts the ServerResponse as 293, 294, 166 or 167 depending on the outcome. Nothing from the
 * reply is kept.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.DeleteGCM;

public class DeleteGCMFeatureController implements IEventListener {

    public static DeleteGCMFeatureController gcmFeatureController;
    private final String _TAG = getClass().getSimpleName();

    private DeleteGCMFeatureController() {

    }

    boolean flag = false;


    /**
     * Creates the instance on the first call and returns it afterwards; the private constructor
     * leaves this as the only way to obtain one.
     */
    public static DeleteGCMFeatureController getInstance() {

        if (gcmFeatureController == null) {
            gcmFeatureController = new DeleteGCMFeatureController();
        }
        return gcmFeatureController;
    }

    /**
     * The three ids are passed to the DeleteGCM constructor unchanged; this method does no
     * checking of its own.
     */
    public void deleteGCMfromServer(String studentid, String googleId, String deviceId) {

        // Registration comes before send so the listener is in place when the request goes out;
        // eventNotify removes it again on the first reply.
        _registerEventListeners();
        DeleteGCM worker = new DeleteGCM(studentid, googleId, deviceId);
        worker.send();
    }

    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }


    @Override
    public int eventNotify(int eventId, Object data) {
        // Unregistering first means every new delete has to go through deleteGCMfromServer to be
        // heard again.
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        Log.i(_TAG, " " + eventId);

        ServerResponse response = (ServerResponse) data;
        int _errorCodeId = response.getErrorCode();
        Log.i(_TAG, "Error code id:" + _errorCodeId);
        Object _responseObject = response.getResponseObject();
        // success, 204 and other errors are forwarded as separate events
        switch (eventId) {

            // Only this event id is acted on; other ids are logged and fall through to the return.
            case 292: {
                if (_errorCodeId == 0) {

                    NotifierFactory.getInstance().
                            getNotifier(10).
                            eventNotifyOnThread(293, response);

                } else {

                    // The outer code is non-zero here: an ErrorInfo code of 204 posts 294, 400
                    // posts 166, and anything else, for example 401, posts 167.
                    int error = ((ErrorInfo) _responseObject).getErrorCode();
                    if (error == 204) {
                        NotifierFactory.getInstance().
                                getNotifier(10).
                                eventNotifyOnThread
                                        (294, response);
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

        // Returns 2 for every event id and every outcome.
        return 2;
    }

}
