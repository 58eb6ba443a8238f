/*
 * Sends a LikeSuggestedSponsor request with a student id, a sponsor id and a like status, and
 * turns the reply into a follow-up event. LikeSponsoronserver registers the shared instance with
 * notifier 10 and then sends. The reply reaches eventNotify as event 295, which unregisters the
 * listener and re-posts the ServerResponse as 296, 297, 166 or 167 depending on the outcome.
 * Nothing from the reply is stored.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.LikeSuggestedSponsor;

public class LikeFeatureController implements IEventListener {

    /**
     * Public static holder of the lazily created instance, readable and writable from anywhere.
     */
    public static LikeFeatureController featureController;
    private final String _TAG = getClass().getSimpleName();

    private LikeFeatureController() {

    }

    boolean flag = false;

    /**
     * Creates the instance on the first call and returns it afterwards; the private constructor
     * leaves this as the only way to get one.
     */
    public static LikeFeatureController getInstance() {

        if (featureController == null) {
            featureController = new LikeFeatureController();
        }
        return featureController;
    }


    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }

    /**
     * The three strings go to the LikeSuggestedSponsor constructor unchanged; this method does not
     * check the like status value.
     */
    public void LikeSponsoronserver(String studentId, String sponsorId, String likestatus) {
        // Registration comes before send so the listener is in place for the reply, and it is
        // repeated on each call since eventNotify removes it.
        _registerEventListeners();
        LikeSuggestedSponsor worker = new LikeSuggestedSponsor(studentId, sponsorId, likestatus);
        worker.send();
    }

    @Override
    public int eventNotify(int eventId, Object data) {
        // The listener removes itself before handling, so a second reply without a new call to
        // LikeSponsoronserver does not reach it.
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        Log.i(_TAG, " " + eventId);

        ServerResponse response = (ServerResponse) data;
        int _errorCodeId = response.getErrorCode();
        Log.i(_TAG, "Error code id:" + _errorCodeId);
        Object _responseObject = response.getResponseObject();
        // success, 204 and other errors are forwarded as separate events
        switch (eventId) {

            // Only event 295 is acted on; other ids are logged and the method still returns 2.
            case 295: {
                if (_errorCodeId == 0) {

                    NotifierFactory.getInstance().
                            getNotifier(10).
                            eventNotifyOnThread(296, response);

                } else {

                    // A non-zero outer code is read as ErrorInfo: 204 posts 297, 400 posts 166,
                    // and any other code, say 500, posts 167.
                    int error = ((ErrorInfo) _responseObject).getErrorCode();
                    if (error == 204) {
                        NotifierFactory.getInstance().
                                getNotifier(10).
                                eventNotifyOnThread
                                        (297, response);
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

        // Returns 2 on every path.
        return 2;
    }

}
