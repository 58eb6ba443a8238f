/*
 * Loads the used cookie coupon log page by page and gathers the pages. getUsedCookieCouponLog
 * registers on notifier 10 and sends a UsedCookieCouponLog request for a date range and offset. A
 * successful 271 reply appends its entries to arr_log before re-broadcasting 272. Callers read the
 * gathered list with getLog, keep one chosen entry with setSeletedLog, and store the paging offset
 * with setLastOffsetId. logout empties both the list and the chosen entry.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.CouponLogModel;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.UsedCookieCouponLog;

import java.util.ArrayList;

public class CookiesCouonLogFeatureController implements IEventListener {
    private final String _TAG =this.getClass().getSimpleName();
    public static CookiesCouonLogFeatureController couonLogFeatureController;
    boolean flag =false;

    /**
     * Grows by addAll on each successful page, so entries from earlier pages or date ranges stay
     * until clearLog or logout.
     */
    private  ArrayList<CouponLogModel> arr_log = new ArrayList<CouponLogModel>();
    private CouponLogModel log = null;

    /**
     * Only stored and returned here; neither the request method nor eventNotify reads or changes
     * it.
     */
    private int lastOffsetId=0;

    public static CookiesCouonLogFeatureController getInstance(){
        if (couonLogFeatureController == null) {
            couonLogFeatureController = new CookiesCouonLogFeatureController();
        }
        return couonLogFeatureController;
    }


    private CookiesCouonLogFeatureController(){}

    /**
     * offsetId goes straight into the request; this method does not update lastOffsetId.
     */
    public void getUsedCookieCouponLog(String lastDate,String todate, int offsetId){
        _registerEventListeners();
        new UsedCookieCouponLog(lastDate,todate,offsetId).send();
    }
    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }

    public CouponLogModel getSeletedLog(){
        return log;
    }
    public void setSeletedLog(CouponLogModel log){
        this.log=log;
    }

    public ArrayList<CouponLogModel> getLog(){
        return arr_log;
    }

    public void setLog(ArrayList<CouponLogModel> arr_log){
        this.arr_log = arr_log;
    }

    /**
     * Empties the list in place, so any reference obtained from getLog also sees it empty; a null
     * list is left null.
     */
    public void clearLog(){
        if(arr_log !=null){
            if(arr_log.size()>0){
                arr_log.clear();
            }
        }
    }

    /**
     * Clears only the chosen entry and leaves the gathered list as it is.
     */
    public void setSelectedPointsNull(){
        if(log !=null){
            log=null;
        }
    }

    /**
     * Runs both resets in order; lastOffsetId is not reset here.
     */
    public void logout(){
        clearLog();
        setSelectedPointsNull();
    }



    @Override
    public int eventNotify(int eventCode, Object object) {
        // The listener is removed on the coupon log reply only.
        if (eventCode == 271) {
            NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        }
        Log.i(_TAG, " "+ eventCode);
        // The cast runs for every event, including codes other than 271 that arrive while the
        // listener is still registered; those only reach the logging.
        ServerResponse serverResponse = (ServerResponse) object;
        int errCode = serverResponse.getErrorCode();
        Log.i(_TAG, "Error code id:"+errCode);
        Object data =  serverResponse.getResponseObject();

        switch (eventCode){

            case 271 : // used coupon log page received; append to the loaded entries
                // If setLog left the list null, the page becomes the list itself and is not
                // copied. Otherwise it is appended: 20 held entries plus a 10-entry page gives 30.
                if(errCode==0){
                    if (arr_log == null){
                        arr_log =(ArrayList<CouponLogModel>)data;
                    }else{
                        arr_log.addAll((ArrayList<CouponLogModel>)data);
                    }
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(272, serverResponse);
                }else {
                    ErrorInfo errorInfo =(ErrorInfo) data;
                    int errorId = errorInfo.getErrorCode();
                    if(errorId == 204){
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(273, serverResponse);
                    }else if(errorId == 400){
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(166, serverResponse);
                    }else if(errorId == 224){
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(1766, serverResponse);
                    } else
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(167, serverResponse);
                }
                break;
        }
        return 2;
    }

    public int getLastOffsetId() {
        return lastOffsetId;
    }

    public void setLastOffsetId(int lastOffsetId) {
        this.lastOffsetId = lastOffsetId;
    }
}
