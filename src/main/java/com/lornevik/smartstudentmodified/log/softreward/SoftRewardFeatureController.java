/*
 * Process-wide holder for a student's soft rewards, fetched through the app's notifier rather than
 * Retrofit. getsoftRewardlistFromServer registers on notifier 10 and sends the request.
 * eventNotify then unregisters, stores the list on success and re-posts the same ServerResponse
 * under an event id that names the outcome. Screens read the reward list, the log list and the
 * selected reward through the getters, and logout empties all three.
 */
package com.lornevik.smartstudentmodified.log.softreward;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.SoftRewardModel;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.GetStudentSoftRewrd;

import java.util.ArrayList;

/**
 * Singleton class to manage all the operations related to
 * the Soft Reward module.
 * <p>
 * This is the single source point from which all activities for soft reward module
 * will obtain the data related with the student's soft rewards.
 */
public class SoftRewardFeatureController implements IEventListener {
    /**
     * Created on the first getInstance call; every later call returns this same instance and its
     * lists.
     */
    public static SoftRewardFeatureController _softRewardModelFeatureController = null;
    private final String _TAG = this.getClass().getSimpleName();
    boolean flag = false;
    /**
     * Starts empty and is replaced, not refilled, by each successful fetch, so references taken
     * earlier keep the old list.
     */
    private ArrayList<SoftRewardModel> arr_list = new ArrayList<>();
    private ArrayList<SoftRewardLogModel> softRewardLogModelArrayList=new ArrayList<>();
    private SoftRewardModel softRewardModel = null;
    private SoftRewardFeatureController() {
        // DO NOT ALLOW TO
        // Instantiate from outside of this class
    }

    public static SoftRewardFeatureController getInstance() {
        if (_softRewardModelFeatureController == null) {

            _softRewardModelFeatureController = new SoftRewardFeatureController();
        }
        return _softRewardModelFeatureController;
    }

    /**
     * Registration comes before send so the listener is in place when the reply is posted. Every
     * call must register again because eventNotify removes the listener after one event.
     */
    public void getsoftRewardlistFromServer(String schoolId, String stdPrn, String userType) {
        _registerEventListeners();
        GetStudentSoftRewrd getStudentSoftRewrd = new GetStudentSoftRewrd(schoolId, stdPrn, userType);
        getStudentSoftRewrd.send();

    }

    /**
     * Registers this controller with the soft reward notifier
     */
    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 1000);
    }

    public SoftRewardModel getSeletedsoftReward() {

        return softRewardModel;
    }

    public void setSeletedsoftReward(SoftRewardModel model) {

        softRewardModel = model;
    }

    public ArrayList<SoftRewardModel> getsoftRewardList() {

        return arr_list;
    }

    /**
     * Keeps the given reference, and clearsoftRewardModelList and logout later clear that object
     * in place.
     */
    public void setsoftRewardList(ArrayList<SoftRewardModel> arr_list) {

        this.arr_list = arr_list;
    }

    public ArrayList<SoftRewardLogModel> getSoftRewardLogModelArrayList() {
        return softRewardLogModelArrayList;
    }

    public void setSoftRewardLogModelArrayList(ArrayList<SoftRewardLogModel> softRewardLogModelArrayList) {
        this.softRewardLogModelArrayList = softRewardLogModelArrayList;
    }

    /**
     * Null or empty lists are left alone; otherwise the list is cleared in place, so anyone
     * holding the same reference sees it emptied.
     */
    public void clearsoftRewardModelList() {
        if (arr_list != null && arr_list.size() > 0) {
            this.arr_list.clear();
        }
    }

    public void setSelectedsoftRewardModelNull() {
        if (softRewardModel != null) {
            softRewardModel = null;
        }
    }

    /***
     * Clears all the data in the class so that it can be refreshed with new data from the server; used on logout
     ***/
    public void logout() {
        // Clearing in place instead of reassigning also empties lists already handed to screens.
        arr_list.clear();
        softRewardLogModelArrayList.clear();
        softRewardModel = null;

    }

    @Override
    public int eventNotify(int eventId, Object response) {
        // Unregistering first limits each registration to one notification, whatever its event id.
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        Log.i(_TAG, " " + eventId);

        final ServerResponse serverResponse = (ServerResponse)response;
        int errorCode = serverResponse.getErrorCode();
        Log.i(_TAG, "Error code id:" + errorCode);

        final Object responseObject  = serverResponse.getResponseObject();

        // Only event 328 is handled; any other id is just logged.
        switch (eventId) {

            case 328:
            {
                if(errorCode == 0)
                {

                    arr_list = (ArrayList<SoftRewardModel>) responseObject;
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(329,serverResponse);
                }
                else
                {
                    // On failure the response object is an ErrorInfo, and its code picks the event
                    // re-posted: 204 gives 330, 400 gives 166, anything else gives 167.
                    int serverErrorCode = ((ErrorInfo)responseObject).getErrorCode();
                    if(serverErrorCode == 204)
                    {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(330,serverResponse);
                    }
                    else if(serverErrorCode == 400)
                    {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(166,serverResponse);
                    }
                    else
                    {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(167,serverResponse);
                    }
                }
            }
            break;
        }

        // The same value is returned for every event.
        return 2;
    }

}
