/*
 * Loads nearby sponsors page by page, and the details of single vendors, from the server. It keeps
 * a growing sponsor list, the selected sponsor and the last paging offset. Both request methods
 * register the shared instance on notifier 10 before sending, and eventNotify unregisters it on
 * the first event. A successful event 174 appends a page and fires 175. A successful event 331
 * replaces the selected sponsor and fires 332. Failures are mapped by ErrorInfo code. Callers
 * track paging through the offset getter and setter, which this class never changes itself.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.NearBySponsor;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.GetVendorInfo;
import com.lornevik.smartstudentmodified.webservices.StudentSponsors;

import java.util.ArrayList;

public class SponsorsDetailFeatureController implements IEventListener {

    public static SponsorsDetailFeatureController _SponsorsFeatureController = null;
    private final String _TAG = this.getClass().getSimpleName();
    boolean flag = false;
    /**
     * Starts as an empty list; success replies append to it and recreate it if it was nulled.
     */
    private ArrayList<NearBySponsor> arr_nearbySponsor = new ArrayList<>();
    private NearBySponsor nearBySponsor = null;
    /**
     * Kept only for callers. Nothing here reads it or passes it into a request, because the list
     * request takes offsetid as an argument.
     */
    private int lastOffsetIdSponser = 0;

    private SponsorsDetailFeatureController() {

    }

    public static SponsorsDetailFeatureController getInstance() {
        if (_SponsorsFeatureController == null)
            _SponsorsFeatureController = new SponsorsDetailFeatureController();
        return _SponsorsFeatureController;
    }

    /**
     * offsetid goes straight to StudentSponsors and is chosen by the caller. The replies append to
     * the existing list, so asking again for the same offset adds those sponsors a second time.
     */
    public void getSponsorListFromServer(String userId, String authToken, String latitude, String longitude, String miles, int offsetid) {

        _registerEventListeners();
        StudentSponsors sponsorcall = new StudentSponsors(userId, authToken, latitude, longitude, miles, offsetid);
        sponsorcall.send();
    }

    public void getSponsorFromServer(String userId, String authToken, String vendorId, String schoolId) {

        _registerEventListeners();
        GetVendorInfo vendorcall = new GetVendorInfo(userId, authToken, vendorId, schoolId);
        vendorcall.send();
    }

    private void _registerEventListeners()
    {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }

    public NearBySponsor getSeletedSponsor()
    {
        return nearBySponsor;
    }

    public void setSeletedSponsor(NearBySponsor sponsors)
    {
        this.nearBySponsor = sponsors;
    }

    /**
     * This will return the list of nearby sponsors.
     */
    public ArrayList<NearBySponsor> getSponsors() {
        // Returns the live list, not a copy, so callers see later appends. It is null after logout
        // until a non-empty page arrives.
        return this.arr_nearbySponsor;
    }

    /**
     * This will clear the list of nearby sponsors.
     */
    public void clearSponsorList() {

        // This keeps the list object and only empties it, so the next page appends to an empty
        // list.
        if (arr_nearbySponsor != null && arr_nearbySponsor.size() > 0) {
            arr_nearbySponsor.clear();
        }
    }

    /**
     * This will set the list of nearby sponsors to null.
     */
    public void setSelectedSponsorNull()
    {
        // After logout the list is null until a later page reply recreates it.
        if (arr_nearbySponsor != null)
        {
            arr_nearbySponsor = null;
        }
    }

    public void logout()
    {
        // clearSponsorList first empties the list object that any caller may still hold, and then
        // the field is nulled.
        clearSponsorList();
        setSelectedSponsorNull();
    }

    @Override
    public int eventNotify(int eventId, Object eventData)
    {
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        Log.i(_TAG, " " + eventId);
        ServerResponse response = (ServerResponse) eventData;
        int errorCodeId = response.getErrorCode();
        Log.i(_TAG, "Error code id:" + errorCodeId);
        Object responseObj = response.getResponseObject();

        if (eventId ==174) {
            // successfully got a page of sponsors from the server; append it to the list.
            if (errorCodeId == 0) {
                ArrayList<NearBySponsor> list = (ArrayList<NearBySponsor>) responseObj;
                // A null or empty page adds nothing but still fires 175, so listeners must check
                // the list themselves. For example, a list of 20 plus a page of 10 gives 30, while
                // an empty page leaves 20.
                if(list!=null && list.size()>0){
                    if (arr_nearbySponsor == null) {
                        arr_nearbySponsor = new ArrayList<>();
                    }
                    arr_nearbySponsor.addAll(list);
                }
                NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(175, response);
            }
            // failed to get the list of sponsors from the server
            else {
                ErrorInfo errorInfo = (ErrorInfo) responseObj;
                if (errorInfo.getErrorCode() == 204) {
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(176, response);
                }
                else if(errorInfo.getErrorCode()== 224)
                {
                    // Code 224 has its own event, 1766, separate from the handling of 204, 400 and
                    // all other codes.
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(1766,response);
                }
                else if(errorInfo.getErrorCode()== 400)
                {
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(166,response);
                }
                else {
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(167, response);
                }
            }
        }
        else if(eventId==331)
        {
            if (errorCodeId == 0) {
                // The vendor reply replaces any sponsor that setSeletedSponsor stored earlier.
                nearBySponsor = (NearBySponsor) responseObj;
                NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(332, response);
            }
            // failed to get the vendor info from the server
            else {
                ErrorInfo errorInfo = (ErrorInfo) responseObj;
                if (errorInfo.getErrorCode() == 204) {
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(333, response);
                }
                else if(errorInfo.getErrorCode()== 400)
                {
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(166,response);
                }
                else {
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(167, response);
                }
            }
        }
        // Returns 2 for every event.
        return 2;
    }


    public int getlastOffsetIdSponser()
    {
            return lastOffsetIdSponser;
    }

    /**
     * Stores any value, negatives included; no bounds are checked.
     */
    public void setlastOffsetIdSponser( int lastOffsetIdSponser)
    {
        this.lastOffsetIdSponser = lastOffsetIdSponser;
    }
}
