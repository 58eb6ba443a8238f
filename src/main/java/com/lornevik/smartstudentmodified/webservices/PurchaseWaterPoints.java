/*
 * Buys water points with a card number for a user of a given entity and broadcasts the raw result.
 * The constructor stores five strings that formRequestBody sends as card_no, school_id, user_id,
 * entity_id and point_color. parseResponse checks only responseStatus: 200 yields code 0 with the
 * whole reply text, and anything else yields -1 with the server's status and message. fireEvent
 * replaces a null result with a 601 error and notifies event 304 on notifier 11, not the notifier
 * 10 used by the sibling services.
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

public class PurchaseWaterPoints extends StudentService {

    String Stud_coupon_id = "";
    String Stud_User_id = "";
    String School_Id = "";
    String Entity_id = "";
    String Point_Color = "";


    private String _TAG = getClass().getSimpleName();

    public PurchaseWaterPoints(String couponid,String userid,String schoolid,String entityid,String pointcolor) {

        // The coupon id given to the constructor is the value sent as card_no.
        this.Stud_coupon_id = couponid;
        this.Stud_User_id = userid;
        this.School_Id = schoolid;
        this.Entity_id =  entityid;
        this.Point_Color = pointcolor;
    }


    @Override
    protected String formRequest() {

        String URL = "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version3/purchase_water_point_student_teacher_parent_school_admin.php";

        return URL;
    }

    @Override
    protected JSONObject formRequestBody() {

        JSONObject jsonRequest = new JSONObject();

        //add parameters

        try {
            // Each value goes out exactly as stored; no field is checked for being empty before
            // sending.
            jsonRequest.put("card_no", Stud_coupon_id);
            jsonRequest.put("school_id", School_Id);
            jsonRequest.put("user_id", Stud_User_id);
            jsonRequest.put("entity_id", Entity_id);
            jsonRequest.put("point_color", Point_Color);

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
            // A body that is not JSON, or one without responseStatus or responseMessage, throws
            // here and ends in the error event.
            int status = responseJSON.getInt("responseStatus");
            String message = responseJSON.getString("responseMessage");

            ServerResponse serverResponse;

            Log.i(_TAG, response.toString());

            String yesil = null;

            if (status == 200) {
                Log.i(_TAG, response.toString());
                // The success payload is the unparsed reply, so listeners must parse it themselves
                // to read any further fields.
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
        // Null comes only from the catch blocks in parseResponse and becomes code -1 with
        // ErrorInfo 601 and the timed-out message.
        if(parsedObject == null) {
            //set error code which indicates that the response is hitting an exception
            //or any other issue
            parsedObject = new ServerResponse(-1, new ErrorInfo(601,
                    MainApplication.getContext().getString(R.string.msg_the_request_timed_out), null));
        }

        // Listeners must be registered on notifier 11 for event 304 to receive this result; a
        // registration on notifier 10 would miss it.
        NotifierFactory.getInstance()
                .getNotifier(11)
                .eventNotify(304, parsedObject);
    }

}
