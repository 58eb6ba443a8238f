/*
 * Process-wide holder for the catalogue of soft rewards and the currently selected one. It keeps
 * two separate lists: arr_list of SoftRewardModel, filled by the notifier reply to
 * getsoftRewardlistFromServer, and softRewardListModelArrayList, which the list fragment sets
 * after its Retrofit load. The notifier path registers on notifier 10 before sending. eventNotify
 * then unregisters, stores the list, selects its first entry and re-posts the reply under an event
 * id that names the outcome.
 */
package com.lornevik.smartstudentmodified.log.softreward;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.SoftRewardModel;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.GetSoftRewrdList;

import java.util.ArrayList;

/**
 * Singleton class to manage all the operations related to
 * the Soft Reward module.
 * <p>
 * This is the single source point from which all activities for soft reward module
 * will obtain the data related with the available soft rewards.
 */
public class SoftRewardListFeatureController implements IEventListener {
    public static SoftRewardListFeatureController _softRewardModelFeatureController = null;
    private final String _TAG = this.getClass().getSimpleName();
    boolean flag = false;
    /**
     * Null until a fetch succeeds or the setter runs, so getsoftRewardList may return null.
     */
    private ArrayList<SoftRewardModel> arr_list = null;
    /**
     * Also null until set; the fragment stores here the same list object its adapter shows.
     */
    private ArrayList<SoftRewardListModel> softRewardListModelArrayList=null;
    private SoftRewardModel softRewardModel = null;
    private SoftRewardListFeatureController() {
        // DO NOT ALLOW TO
        // Instantiate from outside of this class
    }

    public static SoftRewardListFeatureController getInstance() {
        if (_softRewardModelFeatureController == null) {

            _softRewardModelFeatureController = new SoftRewardListFeatureController();
        }
        return _softRewardModelFeatureController;
    }

    /**
     * Registering before send lets the reply find this controller. eventNotify removes it after
     * one event, so every fetch registers again.
     */
    public void getsoftRewardlistFromServer(String studntPrn) {
        _registerEventListeners();
        GetSoftRewrdList _getSoftRewrdList = new GetSoftRewrdList(studntPrn);
        _getSoftRewrdList.send();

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

    public void setsoftRewardList(ArrayList<SoftRewardModel> arr_list) {

        this.arr_list = arr_list;
    }

    public void clearsoftRewardModelList() {
        if (arr_list != null && arr_list.size() > 0) {
            this.arr_list.clear();
        }
    }


    /**
     * Clears in place the list the fragment set, which is the object the fragment's adapter shows;
     * null or empty lists are skipped.
     */
    public void clearList() {
        if (softRewardListModelArrayList != null && softRewardListModelArrayList.size() > 0) {
            this.softRewardListModelArrayList.clear();
        }
    }

    public void setSelectedsoftRewardModelNull() {
        if (softRewardModel != null) {
            softRewardModel = null;
        }
    }

    /***
     * Clears the reward list and the selected reward; used on logout
     ***/
    public void logout() {
        // softRewardListModelArrayList is not touched here; clearList empties it separately.
        clearsoftRewardModelList();
        setSelectedsoftRewardModelNull();

    }

    public ArrayList<SoftRewardListModel> getSoftRewardListModelArrayList() {
        return softRewardListModelArrayList;
    }

    public void setSoftRewardListModelArrayList(ArrayList<SoftRewardListModel> softRewardListModelArrayList) {
        this.softRewardListModelArrayList = softRewardListModelArrayList;
    }

    @Override
    public int eventNotify(int eventId, Object response) {
        // Unregistering first limits each registration to one notification, whatever its id.
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        Log.i(_TAG, " " + eventId);

        final ServerResponse serverResponse = (ServerResponse)response;
        int errorCode = serverResponse.getErrorCode();
        Log.i(_TAG, "Error code id:" + errorCode);

        final Object responseObject  = serverResponse.getResponseObject();

        // Only event 322 is handled; other ids are just logged.
        switch (eventId) {

            case 322:
            {
                if(errorCode == 0)
                {

                    // A successful reply carries the list itself, which replaces arr_list.
                    arr_list = (ArrayList<SoftRewardModel>) responseObject;
                    // Preselects the first reward through the static instance, which is this same
                    // object; a null or empty list keeps the previous selection.
                    if (arr_list != null && arr_list.size() >= 1) {
                        _softRewardModelFeatureController.setSeletedsoftReward(arr_list.get(0));
                    }
                    // The same ServerResponse is passed on, so listeners can read the list from it
                    // or from getsoftRewardList.
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(323,serverResponse);
                }
                else
                {
                    // Failures carry an ErrorInfo whose code picks the event: 204 posts 324, 400
                    // posts 166, and any other value posts 167.
                    int serverErrorCode = ((ErrorInfo)responseObject).getErrorCode();
                    if(serverErrorCode == 204)
                    {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(324,serverResponse);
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

        // Returns the same value for every event id.
        return 2;
    }

}
