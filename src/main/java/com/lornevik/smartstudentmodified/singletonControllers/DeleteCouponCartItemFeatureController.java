/*
 * Re-posts the reply that arrives as event 605 on notifier 10 as one of several follow-up events,
 * each carrying the same ServerResponse. Nothing from the reply is stored, and the shared instance
 * is created on the first getInstance call.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;

public class DeleteCouponCartItemFeatureController implements IEventListener {

    public static DeleteCouponCartItemFeatureController _deletefeatureController;
    private final String _TAG = getClass().getSimpleName();

    boolean flag = false;

    /**
     * Lazily creates one instance through the implicit default constructor and returns that same
     * object on later calls.
     */
    public static DeleteCouponCartItemFeatureController getInstance() {
        if (_deletefeatureController == null) {
            _deletefeatureController = new DeleteCouponCartItemFeatureController();
        }
        return _deletefeatureController;
    }


    /**
     * Adds this instance to notifier 10; eventNotify removes it again as soon as any reply
     * arrives.
     */
    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }


    @Override
    public int eventNotify(int eventId, Object data) {
        // Because the listener removes itself first, it has to be registered again before another
        // reply can reach it.
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        Log.i(_TAG, " " + eventId);

        ServerResponse response = (ServerResponse) data;
        int _errorCodeId = response.getErrorCode();
        Log.i(_TAG, "Error code id:" + _errorCodeId);
        Object _responseObject = response.getResponseObject();
        // success, 204 and other errors are forwarded as separate events
        switch (eventId) {

            // Error code 0 re-posts as 606 with nothing stored; a non-zero code is read as
            // ErrorInfo, where 204 posts 607, 400 posts 166 and any other code posts 167.
            case 605: {
                if (_errorCodeId == 0) {

                    NotifierFactory.getInstance().
                            getNotifier(10).
                            eventNotifyOnThread(606, response);

                } else {

                    // The response object is cast to ErrorInfo whenever the outer code is
                    // non-zero, so a reply of any other type here throws ClassCastException.
                    int error = ((ErrorInfo) _responseObject).getErrorCode();
                    if (error == 204) {
                        NotifierFactory.getInstance().
                                getNotifier(10).
                                eventNotifyOnThread
                                        (607, response);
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

        // Returns 2 on every path, handled or not.
        return 2;
    }

}
