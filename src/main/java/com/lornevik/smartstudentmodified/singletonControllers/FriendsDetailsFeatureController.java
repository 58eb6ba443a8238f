/*
 * Fetches details for a set of friends of a student and keeps the result, plus the friend the user
 * picked, in one shared instance. getFriendsDetailsFromServer registers the instance with notifier
 * 10 and sends a GetStudentDetails request. The reply arrives at eventNotify as event 232, which
 * unregisters the listener, stores the friends list on success and re-posts the ServerResponse
 * under an event id chosen by the outcome. Screens read the list with getFriends, hold a selection
 * through the setter and getter, and call logout to drop the list.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.FriendsModel;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.GetStudentDetails;

import java.util.ArrayList;

public class FriendsDetailsFeatureController implements IEventListener {

    public static FriendsDetailsFeatureController _detailsFeatureController;
    private final String _TAG = getClass().getSimpleName();

    private FriendsDetailsFeatureController() {
    }

    boolean flag = false;
    /**
     * Set only by a successful event 232 reply; null before that and after clearFriends or
     * setSelectedFriendNull.
     */
    private ArrayList<FriendsModel> arr_friends = null;
    /**
     * Changed only by setSeletedFriends; logout leaves it as it is.
     */
    private FriendsModel friendsModel = null;

    public static FriendsDetailsFeatureController getInstance() {

        if (_detailsFeatureController == null) {
            _detailsFeatureController = new FriendsDetailsFeatureController();
        }
        return _detailsFeatureController;
    }

    /**
     * The friendIds string is passed to GetStudentDetails as given; this method does not split or
     * check it.
     */
    public void getFriendsDetailsFromServer(String studentid, String friendIds) {

        // Registering on every call is needed because eventNotify removes the listener as soon as
        // a reply arrives.
        _registerEventListeners();
        GetStudentDetails worker = new GetStudentDetails(studentid, friendIds);
        worker.send();
    }

    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }

    /**
     * used for accessing selected friend object
     */
    public FriendsModel getSeletedFriends() {
        return friendsModel;
    }

    /**
     * used for setting seleted friend, later on used for accessing the object
     *
     * @param friendsModel
     */
    public void setSeletedFriends(FriendsModel friendsModel) {
        this.friendsModel = friendsModel;
    }

    /**
     * Returns the stored list object itself, so clearFriends also empties a list a caller already
     * holds.
     */
    public ArrayList<FriendsModel> getFriends() {
        return arr_friends;
    }

    public void clearFriends() {

        // An empty list is neither cleared nor dropped here; setSelectedFriendNull drops it.
        if (arr_friends != null && arr_friends.size() > 0) {
            arr_friends.clear();
            arr_friends = null;
        }
    }

    /**
     * drops the friends list reference on logout or any other occasion when required
     */
    public void setSelectedFriendNull() {

        // Drops the list reference whether it is empty or not; the selected friend field keeps its
        // value.
        if (arr_friends != null) {
            arr_friends = null;
        }
    }

    /**
     * clears the stored data on logout or any other occasion when required
     */
    public void logout() {

        // Together these leave the list null in every case: a non-empty list is handled by the
        // first call, an empty one by the second.
        clearFriends();
        setSelectedFriendNull();

    }

    @Override
    public int eventNotify(int eventId, Object data) {
        // Unregistering first means a later request must register again, as
        // getFriendsDetailsFromServer does.
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        Log.i(_TAG, " " + eventId);

        ServerResponse response = (ServerResponse) data;
        int _errorCodeId = response.getErrorCode();
        Log.i(_TAG, "Error code id:" + _errorCodeId);
        Object _responseObject = response.getResponseObject();
        // success, 204 and other errors are forwarded as separate events
        switch (eventId) {

            // Only event 232 is acted on; other ids are logged and the method still returns 2.
            case 232: {
                if (_errorCodeId == 0) {

                    // Error code 0 means the response object is the friends list; storing it
                    // before event 233 goes out lets listeners for 233 read it through getFriends.
                    arr_friends = (ArrayList<FriendsModel>) _responseObject;
                    NotifierFactory.getInstance().
                            getNotifier(10).
                            eventNotifyOnThread
                                    (233, response);

                } else {

                    // A non-zero code is read as ErrorInfo: 204 posts 234, 400 posts 166, any
                    // other code, for example 500, posts 167; the stored list is left unchanged.
                    int error = ((ErrorInfo) _responseObject).getErrorCode();
                    if (error == 204) {
                        NotifierFactory.getInstance().
                                getNotifier(10).
                                eventNotifyOnThread
                                        (234, response);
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
