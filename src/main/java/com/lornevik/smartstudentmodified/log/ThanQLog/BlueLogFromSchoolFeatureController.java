/*
 * Keeps a process-wide cache of blue point log entries, one selected entry and a saved offset, all
 * held on a single shared instance so they survive between screens until logout. A fetch first
 * registers this object on notifier 10 and then sends the request. When event 183 arrives,
 * eventNotify unregisters, then appends the returned page to the cache or adopts it when the cache
 * is null. It then re-posts the outcome on the same notifier as another event for screens to react
 * to.
 */
package com.lornevik.smartstudentmodified.log.ThanQLog;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.BluePointLogModel;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.BluePointLogFromSchool;

import java.util.ArrayList;

public class BlueLogFromSchoolFeatureController  implements IEventListener {

    private final String        _TAG = getClass().getSimpleName();

    /**
     * Created on the first getInstance call, after which every caller reads and resets the same
     * cache through it.
     */
    public static BlueLogFromSchoolFeatureController _BlueLogFromSchoolFeatureController;
    boolean flag=false;

    /**
     * Grows across fetches, because each successful response is appended. It shrinks only through
     * clearLog, logout or setSelectedLogNull.
     */
    private ArrayList<BluePointLogModel> arr_log=new ArrayList<>();

    private BluePointLogModel log=null;

    private BlueLogFromSchoolFeatureController(){

    }

    /**
     * Only stored here for callers and reset to 0 by logout; the request sent by this class takes
     * its offset from the argument instead.
     */
    private int lastOffsetId=0;
    public static  BlueLogFromSchoolFeatureController getInstance(){
        if(_BlueLogFromSchoolFeatureController ==null){
            _BlueLogFromSchoolFeatureController =new BlueLogFromSchoolFeatureController();
        }

        return  _BlueLogFromSchoolFeatureController;

    }
    /**
     * Registration must come before send so the listener is in place when the response event
     * fires; eventNotify removes it again, so every request registers anew.
     */
    public  void getBlueLogThFromServer(String schoolId,String stdPRN,String entityID,int offSet){
        _registerEventListeners();
        new BluePointLogFromSchool(schoolId,stdPRN ,entityID,offSet).send();


    }
    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }


    public BluePointLogModel getSeletedLog(){

        return  this.log;
    }
    public void setSeletedLog(BluePointLogModel log){
        this.log=log;
    }

    public ArrayList<BluePointLogModel> getLog(){
        return  this.arr_log;
    }

    /**
     * Empties the list in place, so any caller holding the same reference sees it empty as well.
     */
    public void clearLog(){
        if (arr_log!=null && arr_log.size()>0){
            arr_log.clear();
        }
    }
    /**
     * After this the list is null; eventNotify then adopts the next response list instead of
     * appending, and clearLog and logout leave it null.
     */
    public void setSelectedLogNull(){
        if(arr_log!=null){
            arr_log=null;
        }
    }


    /**
     * Resetting the offset to 0 makes the next paged fetch start from the first page.
     */
    public void logout(){
        if (arr_log!=null){
            arr_log.clear();
        }
        log=null;
        lastOffsetId=0;
    }
    @Override
    public int eventNotify(int eventID, Object eventData) {
        // Unregisters before handling, so each registration yields at most one callback.
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        Log.i(_TAG, " " + eventID);
        ServerResponse serverResponse = (ServerResponse) eventData;
        int errorCode = serverResponse.getErrorCode();
        Log.i(_TAG, "Error code id:" + errorCode);
        Object responseObject = serverResponse.getResponseObject();
        switch (eventID) {

            // On success a page of 10 added to 20 cached entries leaves 30, then 184 is posted. On
            // failure the response object is an ErrorInfo whose own code picks the event: 204
            // gives 185, 224 gives 1766, 400 gives 166, and any other code gives 167.
            case 183:
                if (errorCode == 0) {
                    if(arr_log==null){
                        arr_log=(ArrayList<BluePointLogModel>)responseObject;
                    }else {
                        arr_log.addAll((ArrayList)responseObject);
                    }

                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(184, serverResponse);

                } else {

                    int responseStatus = ((ErrorInfo) responseObject).getErrorCode();

                    if (responseStatus == 204) {

                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(185, serverResponse);
                    } else if (responseStatus == 224) {

                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(1766, serverResponse);
                    } else if (responseStatus == 400) {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(166, serverResponse);
                    } else {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(167, serverResponse);
                    }

                }
                break;


            default:
                break;
        }
        // Returns 2 for every event, whether or not it was handled.
        return 2;
    }

    public int getLastOffsetId() {
        return lastOffsetId;
    }

    public void setLastOffsetId(int lastOffsetId) {
        this.lastOffsetId = lastOffsetId;
    }
}
