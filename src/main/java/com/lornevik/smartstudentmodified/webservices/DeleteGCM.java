/*
 * Logs a student out on the server by posting the student's PRN, id and GCM id to the logout
 * endpoint. A 200 reply is forwarded as its raw JSON text, any other status as an ErrorInfo with
 * the server's code and message, and an unreadable reply as the 601 timeout error. Results are
 * posted on notifier 10 under event code 292.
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

public class DeleteGCM extends StudentService {
    private String _TAG = getClass().getSimpleName();
    String Stud_id = "", Stud_prn = "", Stud_GCM_id = "";
    //=============constructor to pass values===============//
    public DeleteGCM(String stud_id, String stud_prn, String stud_GCM_id) {
        // The constructor always overwrites the "" initial values, so a null argument stays null
        // here.
        Stud_id = stud_id;
        Stud_prn = stud_prn;
        Stud_GCM_id = stud_GCM_id;

    }

    @Override
    protected String formRequest() {
        return "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL
                + "core/Version3/logout_student_API_v1.php";
    }

    @Override
    protected JSONObject formRequestBody() {

        JSONObject jsonObject = new JSONObject();
        try {
            // With org.json, a null value removes the key, so a null GCM id, for example, sends a
            // body without "gcm_id".
            jsonObject.put("std_prn", Stud_prn);
            jsonObject.put("student_id", Stud_id);
            jsonObject.put("gcm_id", Stud_GCM_id);


        } catch (JSONException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();

        }

        return jsonObject;
    }

    @Override
    protected void parseResponse(String json) {
        int status;
        String message = null;

        Log.i(_TAG, json.toString());
        Log.i(_TAG, "In parseResponse");

        ServerResponse response = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A reply missing responseStatus or responseMessage throws here, and the catch reports
            // it as error 601.
            status = jsonObject.getInt("responseStatus");
            message = jsonObject.getString("responseMessage");
            Log.i(_TAG, json.toString());
            // Only 200 is success; for example, 200 yields ServerResponse(0, rawText) and 401
            // yields ServerResponse(-1, ErrorInfo(401, message, null)).
            if (status == 200)

            {
                Log.i(_TAG, json.toString());
                // The reply is forwarded unparsed, so listeners read any extra fields from the
                // string themselves.
                String responsedata = json.toString();
                response = new ServerResponse(0, responsedata);


            } else

            {
                response = new ServerResponse(-1, new ErrorInfo(status, message, null));

            }

            fireEvent(response);

        } catch (JSONException e) {

            e.printStackTrace();
            // Passing null makes fireEvent substitute the generic timeout error.
            fireEvent(null);

        } catch (Exception e) {

            e.printStackTrace();
            fireEvent(null);

        }


    }

    @Override
    public void fireEvent(Object attachment) {
        if (attachment == null) {
            // The timeout text is loaded from resources through the application context at the
            // moment of failure.
            String errorMessage = MainApplication.getContext().getString(
                    R.string.msg_the_request_timed_out);
            //timeout error
            attachment = new ServerResponse(-1, new ErrorInfo(
                    601, errorMessage, null));
        }
        // Code 292 on notifier 10 marks this logout result for its listeners.
        NotifierFactory.getInstance().getNotifier(10).eventNotify(292, attachment);
    }

}
