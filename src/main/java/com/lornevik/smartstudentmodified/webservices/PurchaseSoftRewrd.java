/*
 * Asks the server to buy a soft reward with a student's points and broadcasts whether the purchase
 * succeeded. The constructor stores the reward id, PRN and school id, which formRequestBody sends
 * as softreward_id, stud_prn and school_id. parseResponse reads responseStatus and
 * responseMessage, and a status other than 200 becomes code -1 with an ErrorInfo carrying them.
 * fireEvent replaces a null result from a parse failure with a 601 error and notifies event 325 on
 * notifier 10.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseSoftRewrd extends StudentService{

    private String _TAG = getClass().getSimpleName();

    private String reward_id ="";
    private String stud_prn ="";
    private String school_id="";

    /**
     * The three ids are stored as given, and none is checked for being empty before the request is
     * formed.
     */
    public PurchaseSoftRewrd(String rewid,String studprn,String schoolid) {

        this.reward_id = rewid;
        this.stud_prn = studprn;
        this.school_id = schoolid;


    }

    @Override
    protected String formRequest() {
        String URL = "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version3/purchase_soft_reward_point_stud_API.php";

        return URL;
    }

    @Override
    protected JSONObject formRequestBody() {
        JSONObject jsonRequest = new JSONObject();

        //add parameters


        try {
            // Key names, including softreward_id, must match the server's names exactly; a renamed
            // key would be sent without any local error.
            jsonRequest.put("softreward_id", reward_id);
            jsonRequest.put("stud_prn", stud_prn);
            jsonRequest.put("school_id", school_id);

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
            // A status other than 200 raises no exception: it is reported through the else branch
            // with the server's own code and message.
            int status = responseJSON.getInt("responseStatus");
            String message = responseJSON.getString("responseMessage");

            ServerResponse serverResponse;

            Log.i(_TAG, response.toString());

            List<Object> models = null;

            if (status == 200) {
                List<Object> softlist = new ArrayList<Object>();

                Log.i(_TAG, response.toString());

                Log.i(_TAG, "" + models);
                serverResponse = new ServerResponse(0, softlist);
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
        // Null here means parseResponse threw; listeners then see code -1 with ErrorInfo 601 and
        // the timed-out message string.
        if(parsedObject == null) {
            //set error code which indicates that the response is hitting an exception
            //or any other issue
            parsedObject = new ServerResponse(-1, new ErrorInfo(601,
                    MainApplication.getContext().getString(R.string.msg_the_request_timed_out), null));
        }

        // Listeners of event 325 on notifier 10 get this result whether the purchase succeeded or
        // failed.
        NotifierFactory.getInstance()
                .getNotifier(10)
                .eventNotify(325, parsedObject);
    }
}
