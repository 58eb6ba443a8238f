/*
 * Fetches a school's activity list. formRequest gives the endpoint URL, and formRequestBody gives
 * a JSON body that holds only the school id. parseResponse reads the reply text and builds one
 * ActivitiesModel per entry of its "posts" array. It wraps that list in a ServerResponse with code
 * 0, or wraps an ErrorInfo with code -1 when the status is not 200. Every outcome reaches
 * fireEvent, which posts it as event 310 on notifier 10; a parse failure arrives there as null.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.models.ActivitiesModel;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolActivities extends StudentService {
    /**
     * Set only by the constructor and sent unchanged as the body's "school_id".
     */
    private String school_id;
    /**
     * getSimpleName gives the runtime class name, so log lines are tagged with the concrete class.
     */
    private String _TAG = getClass().getSimpleName();

    public SchoolActivities(String school_id) {
        this.school_id = school_id;
    }

    @Override
    protected String formRequest() {
        return "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL+ "core/Version3/activity_list.php";
    }

    @Override
    protected JSONObject formRequestBody() {
        JSONObject body = new JSONObject();
        // A JSONException here is only printed, and the body is still returned with whatever keys
        // were put before the failure.
        try {
            body.put("school_id", school_id);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }

    @Override
    protected void parseResponse(String response) {
        Log.i(_TAG, response.toString());
        Log.i(_TAG, "In parseResponse");
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getInt and getString throw when either key is missing, so such a reply ends in
            // the error event.
            int responseCode = jsonObject.getInt("responseStatus");
            String strResponse = jsonObject.getString("responseMessage");
            // Holds the last model built in the loop, only for the log line after it; it stays
            // null when "posts" is an empty array.
            ActivitiesModel activitiesModel = null;
            Log.i(_TAG, response.toString());
            ServerResponse sessionResponse;
            // Only status 200 counts as success. Any other value, such as 404, is wrapped as an
            // error together with the server's responseMessage.
            if (responseCode == 200) {

                ArrayList<ActivitiesModel> arrayObjectList = new ArrayList<>();
                Log.i(_TAG, response.toString());
                // optJSONArray yields null when "posts" is absent; the loop below then throws and
                // the catch fires the error event.
                JSONArray posts = jsonObject.optJSONArray("posts");
                for (int i = 0; i < posts.length(); i++) {
                    // optJSONObject gives null for an entry that is not an object, and the next
                    // line then throws, so the whole reply ends in the error event. Fields missing
                    // from an object become empty strings through optString.
                    JSONObject jtemp = posts.optJSONObject(i);
                    String sc_id = jtemp.optString("sc_id");
                    String sc_list = jtemp.optString("sc_list");
                    String activity_type = jtemp.optString("activity_type");
                    activitiesModel = new ActivitiesModel(sc_id, sc_list, activity_type);
                    arrayObjectList.add(activitiesModel);

                }
                // Logs only the last entry, or "null" when the list is empty.
                Log.i(_TAG, "" + activitiesModel);

                // Code 0 marks success, and the payload is the list, which is empty when "posts"
                // is an empty array.
                sessionResponse = new ServerResponse<ArrayList<ActivitiesModel>>(0,
                        arrayObjectList);


            } else {
                ErrorInfo errInfo = new ErrorInfo(responseCode, strResponse, null);
                sessionResponse =
                        new ServerResponse(-1, errInfo);
            }

            fireEvent(sessionResponse);


        } catch (JSONException e) {
            e.printStackTrace();
            // Null stands for failure here; fireEvent replaces it with an error response.
            fireEvent(null);
        } catch (Exception e) {
            e.printStackTrace();
            fireEvent(null);
        }
    }

    @Override
    public void fireEvent(Object obj) {
        // A null payload becomes error 601 with the timed-out string, so a reply that failed to
        // parse is reported with that same text.
        if (obj == null) {
            obj = new ServerResponse(-1, new ErrorInfo(601,
                    MainApplication.getContext().getString(R.string.msg_the_request_timed_out),
                    null));
        }
        // Like the other services here, it posts to notifier 10 under its own event number, 310
        // for this one.
        NotifierFactory
                .getInstance()
                .getNotifier(10)
                .eventNotify(310, obj);


    }
}
