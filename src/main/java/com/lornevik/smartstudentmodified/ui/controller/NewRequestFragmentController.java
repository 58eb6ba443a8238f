/*
 * Drives the new friend-request screen: on construction it asks NewRequestFeatureController for
 * the logged-in student's pending requests, and later it sends accept or decline calls for a
 * chosen request. Each call first registers this object on notifier 10 (task results) and notifier
 * 1 (network state), then starts the work and shows the fragment's spinner. Results arrive later
 * through eventNotify, which unregisters from the notifier that fired and updates the fragment.
 * The loaded list is kept in arr_request so that an accepted request can be taken out of it.
 * close() removes both registrations and drops the fragment reference.
 */
package com.lornevik.smartstudentmodified.ui.controller;

import android.util.Log;
import android.view.View;

import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.FriendRequestModel;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.NewRequestFeatureController;
import com.lornevik.smartstudentmodified.ui.NewRequestFragment;
import com.lornevik.smartstudentmodified.webservices.DeclineRequest;

import java.util.ArrayList;

public class NewRequestFragmentController implements IEventListener {

    private final String _TAG = getClass().getSimpleName();

    private NewRequestFragment newRequestFragment = null;

    /**
     * Filled only by ShowRequestList after a successful load (event 257) and null until then;
     * event 335 removes accepted entries from it in place.
     */
    private ArrayList<FriendRequestModel> arr_request = null;
    private ArrayList<FriendRequestModel> _PointLogList = new ArrayList<>();


    private View view;

    private Student student = null;


    private FriendRequestModel _selectedRequest = null;

    public FriendRequestModel get_selectedRequest() {
        return _selectedRequest;
    }

    public void set_selectedRequest(FriendRequestModel _selectedRequest) {
        this._selectedRequest = _selectedRequest;
    }

    public ArrayList<FriendRequestModel> get_PointLogList() {
        return _PointLogList;
    }

    /**
     * Only a non-empty list is dropped. An empty list survives, while a non-empty one becomes
     * null, so get_PointLogList can return null after this call.
     */
    public void clearRewardPointList() {
        if (null != _PointLogList && _PointLogList.size() > 0) {
            _PointLogList = null;
        }
    }

    /**
     * The load starts only when a student was selected at login. With no student nothing is
     * registered, no spinner shows, and the student field stays null.
     */
    public NewRequestFragmentController(NewRequestFragment fragment, View view) {
        this.newRequestFragment = fragment;
        this.view = view;

        student = LoginFeatureController.getInstance().getSeletedStudent();
        if (student != null) {
            getNewRequstFromServer(student.getS_PRN(), student.getSchoolId());
        }
    }


    /**
     * Reads the list NewRequestFeatureController stored for the last fetch, keeps it for later
     * removals and hands it to the fragment; it runs from event 257 through runOnUiThread.
     */
    private void ShowRequestList() {
        arr_request = NewRequestFeatureController.getInstance().getRequestList();

        newRequestFragment.ShowNewRequest(arr_request);

    }


    // notifier 10 carries task events
    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }

    // notifier 1 carries network failures
    private void _registerNetworkListener() {
        NotifierFactory.getInstance().getNotifier(1).registerListener(this, 500);
    }

    public void close() {
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
        if (newRequestFragment != null) {
            newRequestFragment = null;
        }
    }

    /**
     * Listeners are registered before the request is sent, so a result that is posted quickly
     * still reaches eventNotify.
     */
    private void getNewRequstFromServer(String prn, String schoolid) {
        _registerEventListeners();

        _registerNetworkListener();

        NewRequestFeatureController.getInstance().getNewRequestFromServer(prn, schoolid);

        newRequestFragment.showOrHideLoadingSpinner(true);
    }

    /**
     * Accepts the request on the server (flag "1"); the reply comes back as event 335 or 336.
     */
    public void acceptRequest(String studentId, String schoolId, String points, String requestId, String prn, String type, String reason) {
        _registerEventListeners();
        _registerNetworkListener();
        // The caller's values are passed through unchanged. On success, the request that leaves
        // the list is the one the feature controller records as selected (see event 335), not
        // _selectedRequest.
        NewRequestFeatureController.getInstance().getAcceptRequestListFromServer(studentId, schoolId, points, requestId, prn, type, reason, "1");
        newRequestFragment.showOrHideLoadingSpinner(true);
    }

    /**
     * Declines the request on the server (flag "2"); the reply comes back as event 337.
     */
    public void declineRequest(String requestId, String prn) {
        _registerEventListeners();
        _registerNetworkListener();
        // Sent directly, not through a feature controller. The student id comes from the student
        // read in the constructor.
        new DeclineRequest("", String.valueOf(student.getId()), requestId, prn, "2").send();
        newRequestFragment.showOrHideLoadingSpinner(true);
    }


    @Override
    public int eventNotify(int eventID, Object caller) {

        // A null caller leaves errorCode at -1, so every errorCode == 0 check fails and the
        // failure branch runs.
        ServerResponse response = (ServerResponse) caller;

        int errorCode = -1;
        if (response != null) {
            errorCode = response.getErrorCode();
        }

        Log.i(_TAG, "" + eventID);

        switch (eventID) {

            // The network events (100 and -1) remove only the notifier 1 registration, so a
            // pending task listener on notifier 10 stays registered.
            case 100:
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                newRequestFragment.showNetworkMessage(true);
                break;


            // The spinner is hidden on both branches. Only success touches the list, and it is
            // posted with runOnUiThread because this callback may arrive on another thread.
            case 257:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);

                if (errorCode == 0) {
                    newRequestFragment.showOrHideLoadingSpinner(false);

                    newRequestFragment.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowRequestList();
                        }
                    });
                } else {
                    newRequestFragment.showOrHideLoadingSpinner(false);
                    newRequestFragment.showrequestsisavailable(false);
                }

                break;

            // Both 167 and 258 end the load the same way: the spinner goes off and the no-requests
            // state is shown.
            case 167:
            case 258:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);

                newRequestFragment.showOrHideLoadingSpinner(false);

                newRequestFragment.showrequestsisavailable(false);

                break;

            case 166:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);

                newRequestFragment.showOrHideLoadingSpinner(false);

                newRequestFragment.showbadRequestMessage();
                break;

            // Accepted: the request is no longer pending, so it leaves the list.
            case 335:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                newRequestFragment.showOrHideLoadingSpinner(false);
                newRequestFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Removes, by equality, the request that NewRequestFeatureController marks
                        // as selected. If that object is not in arr_request, the list is unchanged
                        // but still refreshed.
                        arr_request.remove(NewRequestFeatureController.getInstance().getSeletedRequest());
                        newRequestFragment.refreshListview();
                    }
                });
                // Runs at once, which can be before the posted removal above has happened.
                newRequestFragment.showAcceptRequestPoint();
                break;

            case 336:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                newRequestFragment.showOrHideLoadingSpinner(false);
                newRequestFragment.showacceptNotPoint();
                break;

            // DeclineRequest's reply; no feature controller relays it.
            case 337:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                newRequestFragment.showOrHideLoadingSpinner(false);
                // Unlike accept, which has separate events 335 and 336, decline success and
                // failure share one event and are told apart by errorCode.
                if (errorCode == 0) {
                    newRequestFragment.showDeclineRequestPoint();
                } else {
                    newRequestFragment.showDeclineMessageNotAccepted();
                }
                break;

            // Unlike 100, this also hides the spinner, so the screen stops waiting on the request
            // that was in flight.
            case -1:
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);

                newRequestFragment.showOrHideLoadingSpinner(false);

                newRequestFragment.showNetworkMessage(false);


                break;
            default:
                break;
        }

        // Every event returns 2 to the notifier, whether handled or not.
        return 2;

    }

}
