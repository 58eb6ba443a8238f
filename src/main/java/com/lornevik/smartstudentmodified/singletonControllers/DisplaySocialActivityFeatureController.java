/*
 * Fetches the social activity list for a student and school and keeps it, along with the activity
 * the user picked, in one shared instance. getSocialActivityFromServer registers the instance with
 * notifier 10 and sends a DisplaySocialActivity request. The reply arrives at eventNotify as event
 * 250, which unregisters the listener, stores the list on success and re-posts the ServerResponse
 * under an event id chosen by the outcome. Screens read the list with getSocialActivity, hold a
 * selection through the setter and getter, and call logout to drop the list.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.DisplaySocialActivityModel;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.DisplaySocialActivity;

import java.util.ArrayList;

public class DisplaySocialActivityFeatureController implements IEventListener {

    /**
     * Public static holder of the lazily created instance, readable and writable from anywhere.
     */
    public static DisplaySocialActivityFeatureController _featureController;
    private final String _TAG = getClass().getSimpleName();

    boolean flag = false;
    /**
     * Filled only by a successful event 250 reply; null before that and after clearActivityList or
     * setSelectedActivityNull.
     */
    private ArrayList<DisplaySocialActivityModel> arr_activity = null;
    /**
     * Set only through setSeletedSocialActivity; nothing in this class resets it, not even logout.
     */
    private DisplaySocialActivityModel activityModel = null;

    /**
     * Returns one shared instance, creating it on the first call, so every caller sees the same
     * list and selection.
     */
    public static DisplaySocialActivityFeatureController getInstance() {
        if (_featureController == null) {
            _featureController = new DisplaySocialActivityFeatureController();
        }
        return _featureController;
    }

    private DisplaySocialActivityFeatureController() {
    }

    public void getSocialActivityFromServer(String studentid, String schoolId) {
        // Must run before send and on every request, since eventNotify removes the listener when
        // any reply arrives.
        _registerEventListeners();
        DisplaySocialActivity worker = new DisplaySocialActivity(studentid, schoolId);
        worker.send();
    }

    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }


    /**
     * used for accessing selected Social Activity Details
     */
    public DisplaySocialActivityModel getSeletedSocialActivity() {
        return activityModel;
    }

    /**
     * used for setting seleted Social Activity Details to access its object
     *
     * @param activityModel
     */
    public void setSeletedSocialActivity(
            DisplaySocialActivityModel activityModel) {
        this.activityModel = activityModel;
    }

    /**
     * Returns the stored list object itself, so later clearing here also empties the list a caller
     * already holds.
     */
    public ArrayList<DisplaySocialActivityModel> getSocialActivity() {
        return arr_activity;
    }

    public void clearActivityList() {
        // Only a non-empty list is cleared in place and dropped; an empty list stays referenced
        // until setSelectedActivityNull.
        if (arr_activity != null && arr_activity.size() > 0) {
            arr_activity.clear();
            arr_activity = null;
        }
    }

    /**
     * drops the activity list reference on logout or any other occasion when required
     */
    public void setSelectedActivityNull() {
        // Drops the list reference in every case; the selected activity field keeps its value.
        if (arr_activity != null) {
            arr_activity = null;
        }
    }

    /**
     * clears the stored data on logout or any other occasion when required
     */
    public void logout() {

        // The order covers both cases: a non-empty list is cleared and dropped by the first call,
        // an empty one is dropped by the second.
        clearActivityList();
        setSelectedActivityNull();
    }


    @Override
    public int eventNotify(int eventId, Object data) {
        // Removing the listener before handling means a later request must register again, which
        // getSocialActivityFromServer does.
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        Log.i(_TAG, " " + eventId);

        ServerResponse response = (ServerResponse) data;
        int _errorCodeId = response.getErrorCode();
        Log.i(_TAG, "Error code id:" + _errorCodeId);
        Object _responseObject = response.getResponseObject();
        // success, 204 and other errors are forwarded as separate events
        switch (eventId) {

            // Only event 250 is acted on; any other id is logged and returns 2 without posting.
            case 250: {
                if (_errorCodeId == 0) {

                    // Error code 0 means the response object is the activity list; it is stored
                    // before event 251 goes out so listeners for 251 can read it through
                    // getSocialActivity.
                    arr_activity = (ArrayList<DisplaySocialActivityModel>) _responseObject;
                    NotifierFactory.getInstance().
                            getNotifier(10).
                            eventNotifyOnThread
                                    (251, response);

                } else {

                    // A non-zero code is read as ErrorInfo: 204 posts 252, 400 posts 166, any
                    // other code, say 500, posts 167; the stored list keeps its old value.
                    int error = ((ErrorInfo) _responseObject).getErrorCode();
                    if (error == 204) {
                        NotifierFactory.getInstance().
                                getNotifier(10).
                                eventNotifyOnThread
                                        (252, response);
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
