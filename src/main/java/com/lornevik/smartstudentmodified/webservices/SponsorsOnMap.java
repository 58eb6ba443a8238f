/*
 * Sends one sponsor search around a point and turns the reply into a result for listeners.
 * formRequest and formRequestBody give the URL and the JSON body. parseResponse builds either a
 * list of SponsorOnMapModel or an ErrorInfo, and fireEvent hands either one to the notifier. A
 * null result, treated as a timeout, is replaced by an error before posting, so listeners always
 * receive a ServerResponse. Success is code 0 with the list; every failure is code -1 with an
 * ErrorInfo.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.models.SponsorOnMapModel;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the sponsors around a location for the sponsor map (the map service that StudentSponsors
 * also asks, with the *_ON_MAP keys plus phone and maximum discount) and posts them as event 316
 * on notifier 10.
 */
public class SponsorsOnMap extends StudentService {

    /**
     * Log tag; getSimpleName gives "SponsorsOnMap" for this class itself.
     */
    private String _TAG = this.getClass().getSimpleName();
    /**
     * Kept as strings exactly as given and sent unchanged in the body.
     */
    private String latitude, longitude, range;

    public SponsorsOnMap(String latitude, String longitude, String range) {
        super();
        this.latitude = latitude;
        this.longitude = longitude;
        this.range = range;
    }

    @Override
    protected String formRequest() {
        // Always HTTPS, whatever host the constants name.
        return "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + WebserviceConstants.MAP_SERVICE_API;
    }

    @Override
    protected JSONObject formRequestBody() {
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("lat", latitude);
            jsonobject.put("long", longitude);
            jsonobject.put("range", range);
            // Fixed request fields: a search around the given current location, for sponsors only.
            // The offset is always 0, so only the first page of results is requested.
            jsonobject.put("loc_type", "CURRENT");
            jsonobject.put("entity_type", "SPONSOR");
            jsonobject.put("offset", 0);
        } catch (JSONException e) {
            // A failed put skips the keys after it, and the partial body is still sent.
            e.printStackTrace();
        }
        return jsonobject;
    }

    @Override
    protected void parseResponse(String response) {
        Log.i(_TAG, "In parseResponse");
        try {
            JSONObject jsonObjectOuter = new JSONObject(response);
            // getInt throws when responseStatus is missing or not a number. The catch below then
            // posts a 500 error carrying the exception text.
            int _responseStatus = jsonObjectOuter.getInt("responseStatus");
            String _responseMessage = jsonObjectOuter.optString("responseMessage");

            ServerResponse serverResponse;
            if (_responseStatus == 200) {
                ArrayList<SponsorOnMapModel> sponsors = new ArrayList<SponsorOnMapModel>();
                // A missing posts array gives an empty list with code 0 rather than an error; null
                // rows are skipped.
                JSONArray postJsonArray = jsonObjectOuter.optJSONArray(WebserviceConstants.KEY_POSTS);
                for (int i = 0; postJsonArray != null && i < postJsonArray.length(); i++) {
                    JSONObject jsonObject = postJsonArray.optJSONObject(i);
                    if (jsonObject == null) {
                        continue;
                    }
                    // The map keys name the sponsor "sp_name"; the same service answers
                    // StudentSponsors with "shop_name", so that is the fallback.
                    String name = jsonObject.optString(WebserviceConstants.KEY_SPONSOR_NAME_ON_MAP,
                            jsonObject.optString("shop_name"));
                    // optString turns missing fields into "", so a model never receives a null
                    // string. The image path also gets its spaces encoded as %20.
                    sponsors.add(new SponsorOnMapModel(
                            jsonObject.optString(WebserviceConstants.KEY_SPONSOR_ID_ON_MAP),
                            name,
                            jsonObject.optString(WebserviceConstants.KEY_SPONSOR_ADDRESS_ON_MAP),
                            jsonObject.optString(WebserviceConstants.KEY_SPONSOR_CITY_ON_MAP),
                            jsonObject.optString(WebserviceConstants.KEY_SPONSOR_COUNTRY_ON_MAP),
                            jsonObject.optString(WebserviceConstants.KEY_SPONSOR_LAT_ON_MAP),
                            jsonObject.optString(WebserviceConstants.KEY_SPONSOR_LONG_ON_MAP),
                            jsonObject.optString(WebserviceConstants.KEY_SPONSOR_DISTANCE_ON_MAP),
                            jsonObject.optString(WebserviceConstants.KEY_SPONSOR_CATEGORY_ON_MAP),
                            jsonObject.optString(WebserviceConstants.KEY_SPONSOR_IMG_PATH_ON_MAP).replace(" ", "%20"),
                            jsonObject.optString(WebserviceConstants.KEY_SPONSOR_SHOP_PHONE),
                            jsonObject.optString(WebserviceConstants.KEY_SPONSOR_SHOP_MAX_DISCOUNT)));
                }
                // Code 0 with the list, which may be empty.
                serverResponse = new ServerResponse(0, sponsors);
            } else {
                // The server's own status and message pass through. Example: a reply with
                // responseStatus 204 posts ErrorInfo(204, message) with code -1.
                serverResponse = new ServerResponse(-1, new ErrorInfo(_responseStatus, _responseMessage, null));
            }
            fireEvent(serverResponse);
        } catch (JSONException e) {
            e.printStackTrace();
            // The code 500 is set here for any reply that cannot be parsed, with the exception
            // text as its message.
            fireEvent(new ServerResponse(-1, new ErrorInfo(500, e.toString(), null)));
        }
    }

    @Override
    public void fireEvent(Object resultObj) {
        if (resultObj == null) {
            // Request timed out, because of no network or for some other reason.
            resultObj = new ServerResponse(-1, new ErrorInfo(601,
                    MainApplication.getContext().getString(R.string.msg_the_request_timed_out), null));
        }
        // Listeners on notifier 10 receive event 316 with a ServerResponse: code 0 carries the
        // sponsor list, -1 an ErrorInfo.
        NotifierFactory.getInstance().getNotifier(10).eventNotify(316, resultObj);
    }
}
