/*
 * Sends a like for a sponsor on behalf of a user and broadcasts the outcome. The constructor
 * stores the user id, sponsor id and entity, which formRequestBody sends as user_id, sp_id and
 * entity to the like_sponsor endpoint. parseResponse checks only responseStatus: 200 yields code 0
 * carrying the whole raw response string, and anything else yields -1 with the server's status and
 * message. fireEvent turns a null result into a 601 error and notifies event 295 on notifier 10.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class LikeSuggestedSponsor extends StudentService {

    String Stud_id = "";
    String Sponsor_id = "";
    String entity = "";


    private String _TAG = getClass().getSimpleName();

    /**
     * The entity value is passed through as given; this class neither checks it nor supplies a
     * default.
     */
    public LikeSuggestedSponsor(String id,String sponserid,String entity) {

        this.Stud_id = id;
        this.Sponsor_id = sponserid;
        this.entity = entity;

    }

    @Override
    protected String formRequest() {

        String URL = "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version3/like_sponsor.php";

        return URL;
    }

    @Override
    protected JSONObject formRequestBody() {

        JSONObject jsonRequest = new JSONObject();

        //add parameters

        try {
            jsonRequest.put("user_id", Stud_id);
            jsonRequest.put("sp_id", Sponsor_id);
            jsonRequest.put("entity", entity);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonRequest;

    }


    @Override
    protected void parseResponse(String response) {
        Log.i(_TAG, response.toString());
        Log.i(_TAG, "In parseResponse");
        try {
            JSONObject responseJSON = new JSONObject(response);
            int status = responseJSON.getInt("responseStatus");
            String message = responseJSON.getString("responseMessage");

            ServerResponse serverResponse;

            Log.i(_TAG, response.toString());

            String yesil = null;

            if (status == 200) {
                Log.i(_TAG, response.toString());
                // The payload is the unparsed reply text, so a listener that needs fields from it
                // must parse the JSON again.
                yesil = response.toString();
                serverResponse = new ServerResponse(0, yesil);

            } else {
                //in case of failure parse error code and error message
                ErrorInfo errorInfo = new ErrorInfo(status, message, null);
                serverResponse = new ServerResponse(-1, errorInfo);
            }

            fireEvent(serverResponse);


        } catch (JSONException e) {
            // A body that is not valid JSON, or one that lacks responseStatus or responseMessage,
            // ends here in the error event.
            e.printStackTrace();
            fireEvent(null);
        } catch (Exception e) {
            e.printStackTrace();
            fireEvent(null);
        }

    }

    @Override
    public void fireEvent(Object parsedObject) {
        // Null arrives only from the catch blocks in parseResponse and becomes code -1 with
        // ErrorInfo 601, so listeners get a ServerResponse in every case.
        if(parsedObject == null) {
            //set error code which indicates that the response is hitting an exception
            //or any other issue
            parsedObject = new ServerResponse(-1, new ErrorInfo(601,
                    MainApplication.getContext().getString(R.string.msg_the_request_timed_out), null));
        }

        // Every result of a like goes to event 295 on notifier 10, and the ServerResponse code
        // separates success from failure.
        NotifierFactory.getInstance()
                .getNotifier(10)
                .eventNotify(295, parsedObject);
    }
}
