/*
 * Fetches a student's coupon category list and keeps it, with the user's chosen category, in one
 * shared instance. getCatagryListFromServer registers the instance with notifier 10 and sends a
 * CouponCatagory request. The reply arrives at eventNotify as event 195, which unregisters the
 * listener, stores the list on success and re-posts the same ServerResponse under an event id
 * chosen by the outcome. Screens read the list through getcatagory, keep a selection through the
 * setter and getter, and call logout to drop the list.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.CouponCatagoryDrawerModel;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.CouponCatagory;

import java.util.ArrayList;

/*
 * Controller for the coupon category list.
 * It fetches the categories from the server and keeps the list and the selected category.
 */
public class CouponCatagoryFeatureController implements IEventListener {

    /**
     * Holds the lazily created shared instance; it is public and static, so any code can read or
     * replace it directly.
     */
    public static CouponCatagoryFeatureController _CouponCatagoryFeatureController;
    private final String _TAG = getClass().getSimpleName();

    private CouponCatagoryFeatureController() {

    }

    boolean flag = false;
    /**
     * Set only by a successful event 195 reply; null before that and again after clearCatagoryList
     * or setSelectedcatagoryNull.
     */
    private ArrayList<CouponCatagoryDrawerModel> arr_catagory = null;
    /**
     * Set only from outside through setSeletedcatagory; no method in this class resets it.
     */
    private CouponCatagoryDrawerModel drawerModel = null;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so every
     * caller shares one list and one selection.
     */
    public static CouponCatagoryFeatureController getInstance() {

        if (_CouponCatagoryFeatureController == null) {
            _CouponCatagoryFeatureController = new CouponCatagoryFeatureController();
        }
        return _CouponCatagoryFeatureController;
    }

    public void getCatagryListFromServer(String studentid) {

        // Registering before send, and on every call, is required because eventNotify removes this
        // listener as soon as any reply arrives.
        _registerEventListeners();
        CouponCatagory worker = new CouponCatagory(studentid);
        worker.send();
    }

    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }

    /**
     * used for accessing selected catagory
     */
    public CouponCatagoryDrawerModel getSeletedcatagory() {
        return drawerModel;
    }

    /**
     * used for setting seleted catagory, later on used for accessing the object
     *
     * @param drawerModel
     */
    public void setSeletedcatagory(
            CouponCatagoryDrawerModel drawerModel) {
        this.drawerModel = drawerModel;
    }

    /**
     * Returns the stored list object itself, so clearCatagoryList also empties a list a caller got
     * earlier from here.
     */
    public ArrayList<CouponCatagoryDrawerModel> getcatagory() {
        return arr_catagory;
    }

    public void clearCatagoryList() {
        // Only a non-empty list is cleared and dropped; an empty one, as after a reply with zero
        // categories, stays referenced here.
        if (arr_catagory != null && arr_catagory.size() > 0) {
            arr_catagory.clear();
            arr_catagory = null;
        }
    }

    /**
     * drops the catagory list reference on logout or any other occasion when required
     */
    public void setSelectedcatagoryNull() {
        // Drops the list reference whether it is empty or not; the selected category field keeps
        // its value.
        if (arr_catagory != null) {
            arr_catagory = null;
        }
    }

    /**
     * clears the stored data on logout or any other occasion when required
     */
    public void logout() {

        // Together these two calls leave the list null in every case: the first handles a
        // non-empty list, the second an empty one.
        clearCatagoryList();
        setSelectedcatagoryNull();

    }

    @Override
    public int eventNotify(int eventId, Object data) {
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        Log.i(_TAG, " " + eventId);

        // The data must be a ServerResponse; the cast throws ClassCastException for any other
        // type.
        ServerResponse response = (ServerResponse) data;
        int _errorCodeId = response.getErrorCode();
        Log.i(_TAG, "Error code id:" + _errorCodeId);
        Object _responseObject = response.getResponseObject();
        // success, 204 and other errors are forwarded as separate events
        switch (eventId) {

            // Only event 195 is acted on; any other id is just logged and the method still returns
            // 2.
            case 195: {
                if (_errorCodeId == 0) {

                    // Error code 0 means the response object is the category list; it replaces any
                    // earlier list before event 196 goes out, so listeners for 196 can read it
                    // through getcatagory.
                    arr_catagory = (ArrayList<CouponCatagoryDrawerModel>) _responseObject;
                    NotifierFactory.getInstance().
                            getNotifier(10).
                            eventNotifyOnThread
                                    (196, response);

                } else {

                    // A non-zero code means the response object is read as ErrorInfo and its own
                    // code picks the event: 204 posts 197, 400 posts 166, any other value, for
                    // example 500, posts 167; the stored list is left unchanged.
                    int error = ((ErrorInfo) _responseObject).getErrorCode();
                    if (error == 204) {
                        NotifierFactory.getInstance().
                                getNotifier(10).
                                eventNotifyOnThread
                                        (197, response);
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

        // Returns 2 on every path, whether or not the event id was handled.
        return 2;
    }


}
