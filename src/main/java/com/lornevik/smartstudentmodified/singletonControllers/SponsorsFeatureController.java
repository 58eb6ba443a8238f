/*
 * Keeps one shared copy of the sponsor data and turns server replies into notifier events. The two
 * request methods first register this object as a listener on notifier 10 and then send a
 * web-service call. The reply arrives later through eventNotify, which drops the registration,
 * stores the result and posts a follow-up event for the screens. Search results from event 174 are
 * added to the end of the shared list, so callers clear or replace it before a fresh search. A
 * single looked-up sponsor from event 331 becomes the selected sponsor.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.dashboard.SponsorModel;
import com.lornevik.smartstudentmodified.models.NearBySponsor;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.GetVendorInfo;
import com.lornevik.smartstudentmodified.webservices.StudentSponsors;

import java.util.ArrayList;

public class SponsorsFeatureController implements IEventListener {

    private final String _TAG = this.getClass().getSimpleName();

    /**
     * Created lazily by getInstance and kept afterwards, so every caller shares the same lists and
     * selection.
     */
    public static SponsorsFeatureController _SponsorsFeatureController = null;
    boolean flag = false;
    /**
     * Each successful 174 reply adds to this list instead of replacing it, so a new search shows
     * the old entries too unless the list is emptied or replaced first.
     */
    private ArrayList<NearBySponsor> arr_nearbySponsor = new ArrayList<NearBySponsor>();
    private ArrayList<SponsorModel> sponsorList = new ArrayList<SponsorModel>();
    private NearBySponsor nearBySponsor = null;
    /**
     * Held here for callers; nothing in this class reads or changes it apart from its getter and
     * setter.
     */
    private int lastOffsetIdSponser=0;

    /**
     * The first call builds the instance; later calls return the same one.
     */
    public static SponsorsFeatureController getInstance() {
        if (_SponsorsFeatureController == null) {
            _SponsorsFeatureController = new SponsorsFeatureController();
        }
        // return the SINGLETON instance to the caller
        return _SponsorsFeatureController;
    }

    //private Constructor
    private SponsorsFeatureController() {
    }

    /**
     * Registration comes before send so the listener is in place when the reply event is posted;
     * keyword and limit go into the request unchanged.
     */
    public void getSponsorListFromServer(String stSessionId, String stEmailId, String stLatitude, String stLongitude, String stKeyword, int limit) {
        // register the event and its handler with the Notifier Object
        this._registerEventListeners();

        StudentSponsors objStudentSponsors = new StudentSponsors(stSessionId, stEmailId, stLatitude, stLongitude, stKeyword, limit);
        objStudentSponsors.send();
    }

    /**
     * Same register-then-send order as the list search; the handler treats event 331 as this
     * lookup's reply and replaces the selected sponsor with it.
     */
    public void getSponsorFromServer(String stSessionId, String stEmailId, String stSearchedBy, String stName) {
        // register the event and its handler with the Notifier Object
        this._registerEventListeners();

        GetVendorInfo objVendorInfo = new GetVendorInfo(stSessionId, stEmailId, stSearchedBy, stName);
        objVendorInfo.send();
    }

    /**
     * Registers on notifier 10 with value 500; eventNotify removes the registration again on the
     * first event it receives.
     */
    private void _registerEventListeners() {
        // register the listener with the main notifier
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }

    public NearBySponsor getSeletedSponsor() {
        return nearBySponsor;
    }

    public void setSeletedSponsor(NearBySponsor nearBySponsor) {
        this.nearBySponsor = nearBySponsor;
    }

    public ArrayList<NearBySponsor> getSponsors() {
        return arr_nearbySponsor;
    }

    /**
     * Replaces the list reference, so later 174 replies add into the caller's own list object.
     */
    public void setArr_nearbySponsor(ArrayList<NearBySponsor> arr_nearbySponsor) {
        this.arr_nearbySponsor = arr_nearbySponsor;
    }


    /**
     * Empties the list in place, so anyone holding the reference from getSponsors sees it empty
     * too.
     */
    public void clearSponsorList() {
        if (arr_nearbySponsor != null && arr_nearbySponsor.size() > 0) {
            arr_nearbySponsor.clear();
        }

    }

    /**
     * Despite its name this replaces the sponsor list with a new empty one, not the selected
     * sponsor, so a later event 174 success appends to that new list.
     */
    public void setSelectedSponsorNull() {
        if (arr_nearbySponsor != null) {
            arr_nearbySponsor = new ArrayList<NearBySponsor>();
        }
    }

    /**
     * The list is cleared first, then replaced by a new empty one; the selected sponsor is left as
     * it is.
     */
    public void logout() {
        clearSponsorList();
        setSelectedSponsorNull();
    }

    @Override
    public int eventNotify(int eventId, Object data) {
        // Dropped before any check of the id, so one registration covers one delivered event of
        // any kind; the next request registers again.
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);

        Log.i(this._TAG, " " + eventId);

        // The data is expected to be a ServerResponse for every event delivered here.
        ServerResponse objServerResponse = (ServerResponse) data;

        int iErrorCode = objServerResponse.getErrorCode();
        Log.i(this._TAG, "Error code id:" + iErrorCode);

        Object objResponse = objServerResponse.getResponseObject();

        switch (eventId) {

            case 174:
                // Error code 0 means the response object is the result list; otherwise it is an
                // ErrorInfo whose status picks the failure event.
                if (iErrorCode == 0) {
                    ArrayList<NearBySponsor> arr_tempList = (ArrayList<NearBySponsor>) objResponse;
                    if (arr_tempList != null && arr_tempList.size() > 0) {
                        // Example: with 10 sponsors held and 5 returned, the list holds 15; an
                        // empty or null reply leaves the list as it was, but 175 is still posted.
                        arr_nearbySponsor.addAll((ArrayList<NearBySponsor>) objResponse);
                    }

                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(175, objServerResponse);
                } else {

                    ErrorInfo objErrorInfo = (ErrorInfo) objResponse;
                    int iStatus = objErrorInfo.getErrorCode();
                    // Status 204 goes out as 176, 224 as 1766, 400 as 166 and anything else as
                    // 167, each carrying the full response.
                    if (iStatus == 204) {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(176, objServerResponse);
                    } else if (iStatus == 224) {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(1766, objServerResponse);
                    } else if (iStatus == 400) {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(166, objServerResponse);
                    } else {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(167, objServerResponse);
                    }
                }

                break;
            case 331:
                if (iErrorCode == 0) {

                    // The lookup result replaces whatever sponsor was selected before, and then
                    // 332 is posted.
                    nearBySponsor = (NearBySponsor) objResponse;

                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(332, objServerResponse);
                } else {

                    ErrorInfo objErrorInfo = (ErrorInfo) objResponse;
                    int iStatus = objErrorInfo.getErrorCode();
                    // Same mapping as the list search without the 224 case: 204 becomes 333, 400
                    // becomes 166 and any other status becomes 167.
                    if (iStatus == 204) {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(333, objServerResponse);
                    } else if (iStatus == 400) {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(166, objServerResponse);
                    } else {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(167, objServerResponse);
                    }
                }

                break;
        }

        // Returns 2 on every path, including event ids with no case.
        return 2;
    }

    public int getlastOffsetIdSponser() {
        return lastOffsetIdSponser;
    }

    public void setlastOffsetIdSponser(int lastOffsetIdSponser) {
        this.lastOffsetIdSponser = lastOffsetIdSponser;
    }

    public ArrayList<SponsorModel> getSponsorList() {
        return sponsorList;
    }

    public void setSponsorList(ArrayList<SponsorModel> sponsorList) {
        this.sponsorList = sponsorList;
    }
}
