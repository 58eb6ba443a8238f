/*
 * Sends a suggestion for a new sponsor to the server and turns the reply into a notifier event.
 * SuggestNewSponsor registers this singleton on notifier 10 and then sends all the given fields in
 * one web-service request. The reply reaches eventNotify, which drops the registration. For event
 * 262 it posts 263 on success, or a failure event chosen by the error status. No reply data is
 * stored, so the class keeps no state besides the singleton itself.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.SuggestNewSponsor;

public class SuggestNewSponsorFeatureController implements IEventListener {

    private final String _TAG = this.getClass().getSimpleName();
    boolean flag = false;
    /**
     * Built on the first getInstance call and shared afterwards.
     */
    public static SuggestNewSponsorFeatureController featureController = null;


    public static SuggestNewSponsorFeatureController getInstance() {
        if (featureController == null) {
            featureController = new SuggestNewSponsorFeatureController();
        }
        return featureController;
    }

    //private Constructor
    private SuggestNewSponsorFeatureController() {
    }

    /**
     * Every argument is passed in the same order to the request constructor; registration comes
     * first so the listener is present when the reply is posted.
     */
    public void SuggestNewSponsor(String stSessionId, String stEmailId, String stTAGId, String stSuggestedSponsorOrgName, String stSuggestedSponsorWebSite, String stSuggestedSponsorContactFName, String stSuggestedSponsorContactLName,
                                  String stSuggestedSponsorHouseOrBuildingNo, String stSuggestedSponsorStreet, String stSuggestedSponsorCoordinates, String stSuggestedSponsorCity, String stSuggestedSponsorState, String stSuggestedSponsorZip,
                                  String stCountry, String stSuggestedSponsorType, String stSponsorId, String stPostalCode, String stStudentSponsorRelation) {
        // register the event and its handler with the Notifier Object
        this._registerEventListeners();

        SuggestNewSponsor objSuggestNewSponsor = new SuggestNewSponsor(stSessionId, stEmailId, stTAGId, stSuggestedSponsorOrgName, stSuggestedSponsorWebSite, stSuggestedSponsorContactFName, stSuggestedSponsorContactLName,
                stSuggestedSponsorHouseOrBuildingNo, stSuggestedSponsorStreet, stSuggestedSponsorCoordinates, stSuggestedSponsorCity, stSuggestedSponsorState, stSuggestedSponsorZip,
                stCountry, stSuggestedSponsorType, stSponsorId, stPostalCode, stStudentSponsorRelation);
        objSuggestNewSponsor.send();

    }

    /**
     * Uses notifier 10 with value 500, like the other sponsor controllers; the registration is
     * undone on the first event received.
     */
    private void _registerEventListeners() {
        // register the listener with the main notifier
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }

    @Override
    public int eventNotify(int eventId, Object data) {
        // Unregisters before checking the id, so any delivered event, even one other than 262,
        // ends this registration.
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);

        Log.i(this._TAG, " " + eventId);

        ServerResponse objServerResponse = (ServerResponse) data;

        int iErrorCode = objServerResponse.getErrorCode();
        Log.i(this._TAG, "Error code id:" + iErrorCode);

        Object objResponse = objServerResponse.getResponseObject();

        switch (eventId) {
            case 262:
                // On success the response object is not read; the full response is simply
                // forwarded with 263.
                if (iErrorCode == 0) {
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(263, objServerResponse);
                } else {

                    // A nonzero code means the response object is an ErrorInfo; status 204 maps to
                    // 264, 400 to 166 and any other status to 167.
                    ErrorInfo objErrorInfo = (ErrorInfo) objResponse;
                    int iStatus = objErrorInfo.getErrorCode();
                    if (iStatus == 204) {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(264, objServerResponse);
                    } else if (iStatus == 400) {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(166, objServerResponse);
                    } else {
                        NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(167, objServerResponse);
                    }
                }
                break;
        }
        // Always returns 2, also for ids without a case.
        return 2;
    }
}
