/*
 * Holds the friend-request list and the currently selected request in one lazily created
 * singleton. getAcceptRequestListFromServer registers the singleton on notifier 10 and sends an
 * AcceptRequest. The server reply comes back through eventNotify, which stores the list on success
 * and passes the result on to other listeners as a new event. Screens read the list and selection
 * through the getters.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.FriendRequestModel;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.AcceptRequest;

import java.util.ArrayList;

public class AcceptRequestFeatureController implements IEventListener {

    private static AcceptRequestFeatureController _AcceptLogFeatureController;
    /**
     * Starts empty but can become null through clearRewardPointList; after that, the getter
     * returns null until a successful reply replaces it.
     */
    private ArrayList<FriendRequestModel> _PointLogList = new ArrayList<FriendRequestModel>();
    private FriendRequestModel mSelectedRequest = null;

    private AcceptRequestFeatureController() {

    }

    public FriendRequestModel get_selectedRequest() {
        return mSelectedRequest;
    }

    public void set_selectedRequest(FriendRequestModel mFriend_selectedRequest) {
        this.mSelectedRequest = mFriend_selectedRequest;

    }

    public static AcceptRequestFeatureController getInstance() {

        // Created on first use and shared afterwards, so the list and the selection last as long
        // as the process does.
        if (_AcceptLogFeatureController == null) {
            _AcceptLogFeatureController = new AcceptRequestFeatureController();

        }
        return _AcceptLogFeatureController;
    }

    public ArrayList<FriendRequestModel> get_PointLogList() {
        return _PointLogList;
    }

    public void clearRewardPointList() {
        // The list is set to null only when it holds items; an empty list is left as it is.
        if (_PointLogList != null && _PointLogList.size() > 0) {
            _PointLogList = null;
        }
    }


    private void _clearRewardList() {
        if (_PointLogList != null && _PointLogList.size() > 0) {
            _PointLogList.clear();
        }
    }

    @Override
    public int eventNotify(int eventId, Object obj) {
        // The listener unregisters before it even checks the event id, so each registration
        // handles exactly one notification and a new request must register again.
        NotifierFactory.getInstance().getNotifier(10)
                .unRegisterListener(this);

        ServerResponse response = (ServerResponse) obj;
        // The response is used without a null check, so a null obj throws NullPointerException
        // here.
        int errorCode = response.getErrorCode();
        Object responseData = response.getResponseObject();

        switch (eventId) {
            case 334:

                // Success replaces the stored list with the response object, then relays 335;
                // error 204 relays 336, while 400 and any other error code relay 166.
                if (errorCode == 0) {
                    // The cast is unchecked; the stored list is whatever object the response
                    // carried, and a wrong type only fails later, when an element is read.
                    _PointLogList = (ArrayList<FriendRequestModel>) responseData;
                    NotifierFactory
                            .getInstance()
                            .getNotifier(10)
                            .eventNotifyOnThread(335, response);
                } else {
                    // On a non-zero error code, the response object is expected to be an
                    // ErrorInfo; anything else throws ClassCastException here.
                    ErrorInfo errorInfo = (ErrorInfo) responseData;
                    int errCode = errorInfo.getErrorCode();
                    if (errCode == 204) {
                        NotifierFactory
                                .getInstance()
                                .getNotifier(10)
                                .eventNotifyOnThread(336, response);
                    } else {
                        NotifierFactory
                                .getInstance()
                                .getNotifier(10)
                                .eventNotifyOnThread(166, response);
                    }
                }
                break;

            default:
        }
        return 2;
    }


    /**
     * Only studId, prn, friendName, friendPrn and is_flag reach the AcceptRequest; the other
     * arguments are not passed on.
     */
    public void getAcceptRequestListFromServer(String studId, String prn, String schoolid, String friendName, String friendPrn, String isread, String remarks, String is_flag) {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
        AcceptRequest mService = new AcceptRequest(studId, prn, friendName, friendPrn, is_flag);
        mService.send();

    }
}
