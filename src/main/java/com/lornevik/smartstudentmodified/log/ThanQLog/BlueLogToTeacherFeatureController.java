/*
 * Follows the same fetch and notify pattern as the school-side controller for the log of points
 * given to teachers. It also holds two further lists and a second offset, which this class only
 * stores and clears. getBlueLogFromServer registers on notifier 10 and sends the request.
 * eventNotify handles event 186 by appending or adopting the returned page and re-posting 187, or
 * by mapping the error status to 188, 1766, 166 or 167. Callers can also replace the main list
 * with setArr_log, after which the cache and the caller share one list object.
 */
package com.lornevik.smartstudentmodified.log.ThanQLog;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.BluePointLogModel;
import com.lornevik.smartstudentmodified.models.WaterPointLogModel;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.BluePointLogToTeacher;

import java.util.ArrayList;

public class BlueLogToTeacherFeatureController implements IEventListener {

    private final String        _TAG = getClass().getSimpleName();

    public static BlueLogToTeacherFeatureController _BlueLogToTeacherFeatureController;
    boolean flag=false;

    /**
     * The main cache, filled by eventNotify or replaced wholesale through setArr_log; it can be
     * null after setSelectedLogNull.
     */
    private ArrayList<BluePointLogModel> arr_log=new ArrayList<>();

    /**
     * Neither this list nor the water point list is filled by eventNotify; they change only
     * through their setters, clear calls and logout.
     */
    private ArrayList<BluePointLogModel> schoolAdminLogList=new ArrayList<>();
    private ArrayList<WaterPointLogModel> waterPointLogArrayList=new ArrayList<>();

    private BluePointLogModel log=null;

    private BlueLogToTeacherFeatureController(){

    }

    /**
     * Read and written by callers to page requests; the fragment sets it to its item count before
     * each fetch.
     */
    private int lastOffsetId=0;

    /**
     * Stored for callers only and reset to 0 by logout.
     */
    private int schoolAdminOffset=0;

    public static  BlueLogToTeacherFeatureController getInstance(){
        if(_BlueLogToTeacherFeatureController ==null){
            _BlueLogToTeacherFeatureController =new BlueLogToTeacherFeatureController();
        }

        return  _BlueLogToTeacherFeatureController;

    }
    public  void getBlueLogFromServer(String schoolId,String stdPRN,String entityID,int offSet){
        _registerEventListeners();
        new BluePointLogToTeacher(schoolId,stdPRN ,entityID,offSet).send();


    }

    /**
     * Keeps the reference rather than a copy, so later clearLog or logout calls empty the very
     * list the caller passed in.
     */
    public void setArr_log(ArrayList<BluePointLogModel> arr_log) {
        this.arr_log = arr_log;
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

    public void clearLog(){
        if (arr_log!=null && arr_log.size()>0){
            arr_log.clear();
        }
    }

    public void clearAdminList(){
        schoolAdminLogList.clear();
    }
    public void clearWaterPointsList(){
        waterPointLogArrayList.clear();
    }
    /**
     * After this the list is null; eventNotify then adopts the next response list instead of
     * appending, and clearLog and logout skip clearing it while it is null.
     */
    public void setSelectedLogNull(){
        if(arr_log!=null){
            arr_log=null;
        }
    }

    public ArrayList<BluePointLogModel> getSchoolAdminLogList() {
        return schoolAdminLogList;
    }

    public void setSchoolAdminLogList(ArrayList<BluePointLogModel> schoolAdminLogList) {
        this.schoolAdminLogList = schoolAdminLogList;
    }

    /**
     * The main list is null-checked because setSelectedLogNull or setArr_log can leave it null.
     * The other two lists are cleared in place, which also empties any list a caller handed to
     * their setters.
     */
    public void logout(){
        if (arr_log != null) {
            arr_log.clear();
        }
        schoolAdminLogList.clear();
        waterPointLogArrayList.clear();
        log=null;
        lastOffsetId=0;
        schoolAdminOffset = 0;
    }

    public ArrayList<BluePointLogModel> getArr_log() {
        return arr_log;
    }

    public int getSchoolAdminOffset() {
        return schoolAdminOffset;
    }

    public void setSchoolAdminOffset(int schoolAdminOffset) {
        this.schoolAdminOffset = schoolAdminOffset;
    }

    public ArrayList<WaterPointLogModel> getWaterPointLogArrayList() {
        return waterPointLogArrayList;
    }

    public void setWaterPointLogArrayList(ArrayList<WaterPointLogModel> waterPointLogArrayList) {
        this.waterPointLogArrayList = waterPointLogArrayList;
    }

    @Override
    public int eventNotify(int eventID, Object eventData) {
        // Unregisters first so one request produces one handled response.
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        Log.i(_TAG, " " + eventID);
        ServerResponse serverResponse = (ServerResponse) eventData;
        int errorCode = serverResponse.getErrorCode();
        Log.i(_TAG, "Error code id:" + errorCode);
        Object responseObject = serverResponse.getResponseObject();
        switch (eventID) {

            // A page of 10 arriving while 15 entries are cached leaves 25 and posts 187. Error
            // codes from ErrorInfo map as follows: 204 to 188, 224 to 1766, 400 to 166, and
            // anything else to 167.
            case 186:
                if (errorCode == 0) {
                    if(arr_log==null){
                        arr_log=(ArrayList<BluePointLogModel>)responseObject;
                    }else {
                        arr_log.addAll((ArrayList<BluePointLogModel>)responseObject);
                    }

                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(187, serverResponse);

                } else {

                    int responseStatus = ((ErrorInfo) responseObject).getErrorCode();

                    if (responseStatus == 204) {

                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(188, serverResponse);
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
        // The same value 2 is returned for every event ID.
        return 2;
    }

    public int getLastOffsetId() {
        return lastOffsetId;
    }

    public void setLastOffsetId(int lastOffsetId) {
        this.lastOffsetId = lastOffsetId;
    }
}
