/*
 * Fetches a school's activities and keeps the returned list and a selected activity in a lazily
 * created singleton. getActivityFromServer registers the singleton on notifier 10 and sends a
 * SchoolActivities request. eventNotify handles event 310: on success it stores the list and
 * passes on 311; on failure it passes on 312 for error 204, 166 for error 400, and 167 otherwise.
 * logout empties both the list and the selection.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.ActivitiesModel;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.SchoolActivities;

import java.util.ArrayList;

public class ActivitiesFeatureController implements IEventListener{

    private final String _TAG = this.getClass().getSimpleName();
    boolean flag = false;
    public static ActivitiesFeatureController _featureController;
    /**
     * Stays null until the first successful reply or until setActivitylist is called, so callers
     * must check for null before reading it.
     */
    private ArrayList<ActivitiesModel> arr_activities = null;
    private ActivitiesModel activitiesModel = null;


    private ActivitiesFeatureController() {
    }
    public static ActivitiesFeatureController getInstance()
    {
        if(_featureController==null)
        {
            _featureController=new ActivitiesFeatureController();
        }
        return _featureController;
    }
    public void getActivityFromServer(String school_id){
        // The registration must come before send(), or a quick reply could arrive with no listener
        // to receive it.
        _registerEventListeners();

        SchoolActivities mService = new SchoolActivities(school_id);
        mService.send();

    }

    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 1000);
    }

    /**
     * The selection is only held here, separate from the list, so clearing the list does not clear
     * the selection; logout does both.
     */
    public void setSeletedActivity(ActivitiesModel selected_activity){
        this.activitiesModel = selected_activity;
    }
    public ActivitiesModel getSeletedACtivity(){
        return this.activitiesModel;
    }

    public ArrayList<ActivitiesModel> getActivitylist(){
        return  arr_activities;
    }
    public void setActivitylist(ArrayList<ActivitiesModel> arr_activities){
        this.arr_activities = arr_activities;
    }

    public void clearActivityList(){

        // A non-empty list is emptied and then dropped, and an empty list is left in place.
        // Emptying it first also empties any reference a screen already holds.
        if ((arr_activities != null && arr_activities.size() > 0)) {
            arr_activities.clear();
            arr_activities = null;
        }
    }
    public void setSelectedActivityNull()
    {
        if ((activitiesModel != null)) {
            this.activitiesModel = null;
        }
    }

    public void logout() {
        clearActivityList();
        setSelectedActivityNull();
    }

    @Override
    public int eventNotify(int eventId, Object obj) {
        // Unregisters before the switch, so one registration handles one reply whatever its event
        // id.
        NotifierFactory.getInstance().getNotifier(10)
                .unRegisterListener(this);
        Log.i(_TAG," " + eventId);
        ServerResponse response = (ServerResponse) obj;
        int errorCode = response.getErrorCode();
        Log.i(_TAG,"Error code id:"+errorCode);
        Object responseData = response.getResponseObject();

        switch(eventId)
        {
            case 310:

                if(errorCode == 0){
                    // The cast is unchecked; the response object is stored as the activity list
                    // without checking its type.
                    arr_activities = (ArrayList<ActivitiesModel>) responseData;

                    NotifierFactory
                            .getInstance()
                            .getNotifier(10)
                            .eventNotifyOnThread(311, response);

                }else{
                    // Error replies are expected to carry an ErrorInfo; its code, not the outer
                    // error code, decides which event is passed on.
                    ErrorInfo errorInfo = (ErrorInfo) responseData;
                    int errCode = errorInfo.getErrorCode();
                    if (errCode == 204) {
                        NotifierFactory
                                .getInstance()
                                .getNotifier(10)
                                .eventNotifyOnThread(312, response);

                    }else if(errCode == 400){
                        NotifierFactory
                                .getInstance()
                                .getNotifier(10)
                                .eventNotifyOnThread(166, response);
                    }else{
                        NotifierFactory
                                .getInstance()
                                .getNotifier(10)
                                .eventNotifyOnThread(167, response);
                    }
                }
                break;
            default:
        }
        return 2;
    }
}
