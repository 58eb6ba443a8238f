/*
 * Requests the sponsors near a position and turns the one reply into a follow-up event for
 * screens. getSponsorsOnMapFromServer registers this object on notifier 10 and sends a
 * SponsorsOnMap request. eventNotify waits for 316, unregisters, updates arr_sponsors and posts
 * the outcome on the same notifier. Listeners of 317 and 318 read the result back through
 * getSponsors, so the list is always set before those events are posted.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.SponsorOnMapModel;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.SponsorsOnMap;

import java.util.ArrayList;

/**
 * Singleton that loads the sponsors shown on the sponsor map and keeps the last list. Like
 * SponsorsFeatureController it turns the raw reply (316) into a follow-up event on notifier 10:
 * 317 when sponsors came back, 318 when there are none (204), 166 for a bad request (400) and 167
 * for anything else.
 */
public class SponsorsOnMapFeatureController implements IEventListener {

    private final String _TAG = this.getClass().getSimpleName();

    /**
     * Created on the first getInstance call and then shared by every caller. The field is public,
     * so code outside this class can also read or replace it.
     */
    public static SponsorsOnMapFeatureController _SponsorsOnMapFeatureController = null;
    private ArrayList<SponsorOnMapModel> arr_sponsors = null;

    public static SponsorsOnMapFeatureController getInstance() {
        if (_SponsorsOnMapFeatureController == null) {
            _SponsorsOnMapFeatureController = new SponsorsOnMapFeatureController();
        }
        return _SponsorsOnMapFeatureController;
    }

    //private Constructor
    private SponsorsOnMapFeatureController() {
    }

    /**
     * The reply arrives later through eventNotify; range is the search radius the map service
     * takes.
     */
    public void getSponsorsOnMapFromServer(String latitude, String longitude, String range) {
        // eventNotify unregisters after one reply, so every request registers again.
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
        SponsorsOnMap objSponsorsOnMap = new SponsorsOnMap(latitude, longitude, range);
        objSponsorsOnMap.send();
    }

    /**
     * The sponsors of the last successful reply; null before the first one and after logout.
     */
    public ArrayList<SponsorOnMapModel> getSponsors() {
        return arr_sponsors;
    }

    public void logout() {
        arr_sponsors = null;
    }

    @Override
    public int eventNotify(int eventId, Object data) {
        // Other events on notifier 10 are ignored and leave the registration in place, so the wait
        // ends only at a 316 reply.
        if (eventId != 316) {
            return 2;
        }
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        Log.i(_TAG, " " + eventId);

        // The 316 data is taken to be a ServerResponse, and its error code 0 marks success.
        ServerResponse objServerResponse = (ServerResponse) data;
        Object objResponse = objServerResponse.getResponseObject();

        if (objServerResponse.getErrorCode() == 0) {
            // Each reply replaces the list: the map shows one search at a time.
            arr_sponsors = (ArrayList<SponsorOnMapModel>) objResponse;
            NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(317, objServerResponse);
        } else {
            // A payload that is not an ErrorInfo, null included, gives status -1 and so ends at
            // event 167.
            int iStatus = objResponse instanceof ErrorInfo ? ((ErrorInfo) objResponse).getErrorCode() : -1;
            if (iStatus == 204) {
                // no sponsors around: the map shows none
                arr_sponsors = new ArrayList<SponsorOnMapModel>();
                NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(318, objServerResponse);
            } else if (iStatus == 400) {
                // After a 400 or any other failure, the list from the previous reply stays in
                // place.
                NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(166, objServerResponse);
            } else {
                NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(167, objServerResponse);
            }
        }
        return 2;
    }
}
