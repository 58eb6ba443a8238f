/*
 * Fetches suggested sponsors near a location and keeps the latest result list for the screens.
 * getSuggestedSponsorFromServer registers this singleton on notifier 10 and sends the request.
 * eventNotify handles only event 244: it unregisters, and on success replaces the stored list and
 * posts 245; on failure it posts an event chosen by the error status. Screens then read or edit
 * entries through the getters and setSuggestedSponsorLike, and logout discards the list.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.SuggestedSponsorModel;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.SuggetSponsorsList;

import java.util.ArrayList;

public class SuggestSponsorList_Current_LocFeatureController implements IEventListener {

    private final String _TAG = this.getClass().getSimpleName();

    public static SuggestSponsorList_Current_LocFeatureController featureController = null;
    boolean flag = false;
    /**
     * Null until a successful reply or a setter fills it, and set back to null by logout; each
     * success replaces the list rather than adding to it.
     */
    private ArrayList<SuggestedSponsorModel> arr_sponsor = null;
    private SuggestedSponsorModel sponsor = null;

    public static SuggestSponsorList_Current_LocFeatureController getInstance() {
        if (featureController == null) {
            featureController = new SuggestSponsorList_Current_LocFeatureController();
        }
        return featureController;
    }

    //private Constructor
    private SuggestSponsorList_Current_LocFeatureController() {
    }

    /**
     * All eight strings are passed through unchanged; registering before send keeps the listener
     * present when the reply is posted.
     */
    public void getSuggestedSponsorFromServer(String stSessionId, String stEmailId, String stLatitude, String stLongitude, String stCategory, String stRadius, String stSearchBy, String stManual) {
        // register the event and its handler with the Notifier Object
        this._registerEventListeners();

        SuggetSponsorsList objSuggetSponsorsList = new SuggetSponsorsList(stSessionId, stEmailId, stLatitude, stLongitude, stCategory, stRadius, stSearchBy, stManual);
        objSuggetSponsorsList.send();
    }

    private void _registerEventListeners() {
        // register the listener with the main notifier
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }

    /**
     * Replaces the entry at pos in the stored list; the list must already be loaded and pos must
     * lie within 0 to size minus 1, or set throws.
     */
    public void setSuggestedSponsorLike(int pos, SuggestedSponsorModel model) {
        arr_sponsor.set(pos, model);
    }

    public SuggestedSponsorModel getSuggestedSponsor() {
        return sponsor;
    }

    public void setSuggestedSponsor(SuggestedSponsorModel sponsor) {
        this.sponsor = sponsor;
    }

    public ArrayList<SuggestedSponsorModel> getSuggestedSponsorList() {
        return arr_sponsor;
    }

    public void setSuggestedSponsorList(ArrayList<SuggestedSponsorModel> arr_sponsor) {
        this.arr_sponsor = arr_sponsor;
    }

    /**
     * Clears and nulls the list only when it has entries; an empty list is kept as it is.
     */
    public void clearLog() {
        if (arr_sponsor != null && arr_sponsor.size() > 0) {
            arr_sponsor.clear();
            arr_sponsor = null;
        }

    }

    /**
     * Nulls any remaining list, including an empty one that clearLog left alone.
     */
    public void setSelectedLogNull() {
        if (arr_sponsor != null) {
            arr_sponsor = null;
        }
    }

    /**
     * clearLog empties the list in place, which reaches anyone holding it from
     * getSuggestedSponsorList; setSelectedLogNull then makes sure the field ends null. The
     * selected sponsor is not touched.
     */
    public void logout() {
        clearLog();
        setSelectedLogNull();
    }

    @Override
    public int eventNotify(int eventId, Object data) {
        if (eventId != 244) {
            return 2;
        }
        // One registration covers only one 244 reply; other events on notifier 10 pass by.
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);

        Log.i(this._TAG, " " + eventId);

        ServerResponse objServerResponse = (ServerResponse) data;

        int iErrorCode = objServerResponse.getErrorCode();
        Log.i(this._TAG, "Error code id:" + iErrorCode);

        Object objResponse = objServerResponse.getResponseObject();

        switch (eventId) {
            case 244:
                if (iErrorCode == 0) {
                    // The reply list itself is stored in place of the earlier one; a null response
                    // object leaves the field null.
                    arr_sponsor = (ArrayList<SuggestedSponsorModel>) objResponse;
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(245, objServerResponse);
                } else {
                    // Status 204 maps to 246, 400 to 166 and anything else to 167, each with the
                    // full response.
                    ErrorInfo objErrorInfo = (ErrorInfo) objResponse;
                    int iStatus = objErrorInfo.getErrorCode();
                    if (iStatus == 204) {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(246, objServerResponse);
                    } else if (iStatus == 400) {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(166, objServerResponse);
                    } else {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(167, objServerResponse);
                    }
                }

                break;
        }
        // Always returns 2, whether the event was handled or skipped.
        return 2;
    }
}
