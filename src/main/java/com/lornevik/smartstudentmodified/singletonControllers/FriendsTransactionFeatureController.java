/*
 * Holds a friend transaction list and the transaction the user picked in one shared instance. The
 * list is filled either from outside through setTransaction or by eventNotify when event 232
 * arrives with error code 0. eventNotify unregisters from notifier 10, re-posts the ServerResponse
 * under an event id chosen by the outcome, and stores the list only on success. Screens read the
 * list with getTransaction, hold a selection through the setter and getter, and call logout to
 * drop the list.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.FriendTransactionModel;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;

import java.util.ArrayList;

public class FriendsTransactionFeatureController implements IEventListener {

    public static FriendsTransactionFeatureController _friendsTransactionFeatureController;
    private final String _TAG = getClass().getSimpleName();

    private FriendsTransactionFeatureController() {
    }

    boolean flag = false;
    /**
     * Set by setTransaction or a successful event 232 reply; null after clearFriends or
     * setSelectedFriendNull.
     */
    private ArrayList<FriendTransactionModel> arr_transaction = null;
    /**
     * Changed only by setSeletedTransaction; logout leaves it untouched.
     */
    private FriendTransactionModel transactionModel = null;

    /**
     * Creates the instance on the first call and returns it afterwards, so every caller shares one
     * list and one selection.
     */
    public static FriendsTransactionFeatureController getInstance() {

        if (_friendsTransactionFeatureController == null) {
            _friendsTransactionFeatureController = new FriendsTransactionFeatureController();
        }
        return _friendsTransactionFeatureController;
    }


    /**
     * Adds this instance to notifier 10; eventNotify removes it again on the first reply it gets.
     */
    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }

    /**
     * used for accessing selected transaction object
     */
    public FriendTransactionModel getSeletedTransaction() {
        return transactionModel;
    }

    /**
     * used for setting seleted transaction latter on used for accessing object
     *
     * @param transactionModel
     */
    public void setSeletedTransaction(FriendTransactionModel transactionModel) {
        this.transactionModel = transactionModel;
    }

    public ArrayList<FriendTransactionModel> getTransaction() {
        return arr_transaction;
    }

    /**
     * Stores the given list reference as it is, so later changes the caller makes to that list
     * show up through getTransaction.
     */
    public void setTransaction(ArrayList<FriendTransactionModel> arr_friends) {
        this.arr_transaction = arr_friends;
    }

    public void clearFriends() {

        // Only a non-empty list is cleared in place and dropped; an empty one stays until
        // setSelectedFriendNull runs.
        if (arr_transaction != null && arr_transaction.size() > 0) {
            arr_transaction.clear();
            arr_transaction = null;
        }
    }

    /**
     * drops the transaction list reference on logout or any other occasion when required
     */
    public void setSelectedFriendNull() {

        // Drops the list reference in every case; the selected transaction keeps its value.
        if (arr_transaction != null) {
            arr_transaction = null;
        }
    }

    /**
     * clears the stored data on logout or any other occasion when required
     */
    public void logout() {

        // The two calls together leave the list null whether it was empty, non-empty or already
        // null.
        clearFriends();
        setSelectedFriendNull();

    }

    @Override
    public int eventNotify(int eventId, Object data) {
        // The listener removes itself before handling, so it must be registered again before
        // another reply can reach it.
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        Log.i(_TAG, " " + eventId);

        ServerResponse response = (ServerResponse) data;
        int _errorCodeId = response.getErrorCode();
        Log.i(_TAG, "Error code id:" + _errorCodeId);
        Object _responseObject = response.getResponseObject();
        // success, 204 and other errors are forwarded as separate events
        switch (eventId) {

            // Only event 232 is acted on; any other id is logged and returns 2 without posting.
            case 232: {
                if (_errorCodeId == 0) {

                    // Error code 0 means the response object is the transaction list; it replaces
                    // any list set earlier through setTransaction before event 233 is posted.
                    arr_transaction = (ArrayList<FriendTransactionModel>) _responseObject;
                    NotifierFactory.getInstance().
                            getNotifier(10).
                            eventNotifyOnThread
                                    (233, response);

                } else {

                    // A non-zero code is read as ErrorInfo: 204 posts 234, 400 posts 166, and any
                    // other code, say 500, posts 167; the stored list keeps its old value.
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

        // Returns 2 on every path.
        return 2;
    }


}
